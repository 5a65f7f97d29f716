/*
 * Gives the number of discrete directions that a full turn is split into.
 */
package obrolia.image;

public interface ICompassPoints {
    public int getPoints();
}
