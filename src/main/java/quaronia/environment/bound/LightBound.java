package quaronia.environment.bound;

/**
 * A bound of a light thing: it travels and is seen, and it tracks the bodies, but no body
 * tracks it for collisions.
 */
public class LightBound extends TravelBound
{
}
