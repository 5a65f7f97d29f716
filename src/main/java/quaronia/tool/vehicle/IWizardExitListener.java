/*
 * A single no-argument callback, fireExitEvent, for listeners to implement.
 */
package quaronia.tool.vehicle;

public  interface IWizardExitListener
{

    public abstract void fireExitEvent();

}
