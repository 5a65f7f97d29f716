package quaronia.vehicle;

/**
 * convenience datatype for coordinates of a vehicle
 */
public class Schematic$Point {
    public int x, y;
}
