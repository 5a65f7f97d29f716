package quaronia.display;

import quaronia.display.controlpanel.EventPanel;
import quaronia.display.controlpanel.LongRangeVisual;
import quaronia.display.controlpanel.QuaroNiaPanel;
import quaronia.display.controlpanel.VehiclePropertiesPanel;
import quaronia.game.ScreenMode;

/**
 * The fixed layout of the DisplayFrame for a screen mode: the whole screen,
 * with a control pane holding the title button, the long range radar, the
 * vehicle properties and the event panel.
 */
public class HackDisplayFrameConfig extends DisplayFrameConfig {

    public static final int CONTROL_PANEL_PANE_WIDTH = 150;

    private ScreenMode screenMode;

    public HackDisplayFrameConfig(ScreenMode screenMode) {
        this.screenMode = screenMode;
    }

    public int getWidth() {
        return screenMode.getWidth();
    }

    public int getHeight() {
        return screenMode.getHeight();
    }

    public boolean hasControlPanelPane() {
        return true;
    }

    public ControlPanelPaneConfig getControlPanelPaneConfig() {
        ControlPanelPaneConfig config = new ControlPanelPaneConfig(CONTROL_PANEL_PANE_WIDTH, getHeight());
        config.addControlPanel(new QuaroNiaPanel());
        config.addControlPanel(new LongRangeVisual());
        config.addControlPanel(new VehiclePropertiesPanel());
        config.addControlPanel(new EventPanel());
        return config;
    }
}
