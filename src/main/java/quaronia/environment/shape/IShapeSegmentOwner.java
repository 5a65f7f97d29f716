/*
 * A shape element owner subtype that adds no methods; HullSegment takes one.
 */
package quaronia.environment.shape;

public interface IShapeSegmentOwner extends IShapeElementOwner
{
}
