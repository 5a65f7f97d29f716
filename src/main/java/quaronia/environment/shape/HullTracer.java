/*
 * Declares an abstract class with no members, so it cannot be instantiated directly.
 */
package quaronia.environment.shape;

public abstract class HullTracer
{
}
