/*
 * Pairs a schematic with a Coords offset, both fixed at construction and exposed only through
 * plain getters.
 */
package quaronia.vehicle;

import obrolia.coords.Coords;

public class SubSchematic {

    private Schematic schematic;
    private Coords offset;

    public SubSchematic(Schematic schematic, Coords offset) {
        this.schematic = schematic;
        this.offset = offset;
    }

    public Schematic getSchematic() { return schematic; }

    public Coords getOffset() { return offset; }
}
