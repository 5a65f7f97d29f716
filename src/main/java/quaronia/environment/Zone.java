/*
 * Abstract zone whose subclasses define a single move step.
 */
package quaronia.environment;

public abstract class Zone {
    public abstract void move();
}
