/*
 * A hull part that reports both its shape owner and its hull owner.
 */
package quaronia.environment.shape;

public interface IHullElement
{
    public IShapeElementOwner getOwner();

    public IHullOwner getHullOwner();
}
