/*
 * Declares an interface that has no methods for implementers to provide.
 */
package quaronia.environment.shape;

public interface IEdgeOwner
{
}
