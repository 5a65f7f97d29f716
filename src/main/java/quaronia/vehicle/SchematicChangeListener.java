/*
 * Callback interface whose single method receives a SchematicChangeEvent.
 */
package quaronia.vehicle;

public interface SchematicChangeListener {
    public void schematicChangeEvent(SchematicChangeEvent e);
}
