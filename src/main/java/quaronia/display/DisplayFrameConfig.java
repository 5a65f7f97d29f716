/*
 * Abstract sizing and layout settings that DisplayFrame reads for its panels and its
 * ControlPanelPane.
 */
package quaronia.display;

public abstract class DisplayFrameConfig {

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract boolean hasControlPanelPane();

    public abstract ControlPanelPaneConfig getControlPanelPaneConfig();
}
