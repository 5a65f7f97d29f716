package quaronia.vehicle;

/**
 * Convenience data type for containing the corners of a schematic
 */
public class Schematic$Corners {
    public Schematic$Point least;
    public Schematic$Point most;
}
