/*
 * A segment belonging to a hull, whose hull owner can be set after creation.
 */
package quaronia.environment.shape;

public interface IHullSegment extends IHullElement, ISegment
{
	public void setHullOwner(IHullOwner hullOwner);

    public IHullOwner getHullOwner();
}
