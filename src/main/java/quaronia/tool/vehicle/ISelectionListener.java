package quaronia.tool.vehicle;

/**
 * Implemented by something that wants to listen for selection events from the DesignPanel.
 */
public interface ISelectionListener
{

    public abstract void fireSelection( final DesignComponent component );

}
