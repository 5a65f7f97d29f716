/*
 * A common supertype with no methods for owners of shape segments and vertices.
 */
package quaronia.environment.shape;

public interface IShapeElementOwner
{
}
