package quaronia.vehicle;

/**
 * Immutable.
 */
public class SchematicChangeEvent {

    /**
     * This modification occurs when a new SchemaGraph is added to the Schematic.
     */
    final public static int ADD     = 1;

    /**
     * This modification occurs when an existing SchemaGraph moves or is rotated.
     */
    final public static int MOVE    = 2;

    /**
     * This modification occurs when two SchemaGraphs are connected.
     */
    final public static int JOIN    = 3;

    /**
     * This modification occurs when a SchemaGraph is removed.
     */
    final public static int REMOVE  = 4;


    private Schematic schematic;
    private SchemaGraph modified;
    private int change;

    protected SchematicChangeEvent(Schematic schematic,
                                   SchemaGraph modified, int change) {
        this.schematic = schematic;
        this.modified = modified;
        this.change = change;
    }

    public boolean isAdd() { return change == ADD; }

    public boolean isMove() { return change == MOVE; }

    public boolean isJoin() { return change == JOIN; }

    public boolean isRemove() { return change == REMOVE; }

    /**
     * Returns the type of modification.  One of ADD, MOVE, JOIN, or REMOVE.
     */
    public int getChange() { return change; }

    /**
     * Returns the SchemaGraph that was modified.
     */
    public SchemaGraph getModified() { return modified; }
}
