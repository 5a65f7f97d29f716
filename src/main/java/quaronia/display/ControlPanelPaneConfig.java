package quaronia.display;

import java.util.ArrayList;
import java.util.List;

/**
 * The size of the ControlPanelPane and the ControlPanels it shows, from top to
 * bottom.
 */
public class ControlPanelPaneConfig {

    private int width;

    private int height;

    private List controlPanels = new ArrayList();

    public ControlPanelPaneConfig(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void addControlPanel(ControlPanel controlPanel) {
        controlPanels.add(controlPanel);
    }

    public List getControlPanels() {
        return controlPanels;
    }
}
