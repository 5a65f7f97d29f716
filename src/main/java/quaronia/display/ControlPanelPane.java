package quaronia.display;

import quaronia.display.event.EventManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * The column of ControlPanels beside the Display. Each panel gets a
 * ControlPanelContext on this pane, is initialised and fitted to the pane's
 * width. On update the registered updaters update and every panel renders;
 * on refresh the panels that need it copy their back buffers to the screen.
 */
public class ControlPanelPane extends JPanel {

    private ControlPanelContext context;

    private List panels = new ArrayList();

    private List updaters = new ArrayList();

    public ControlPanelPane(ControlPanelPaneConfig config, EventManager eventManager) {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setBackground(ControlPanelContext.BACKGROUND_COLOR);
        context = new ControlPanelContext(this, eventManager);
        for (Iterator i = config.getControlPanels().iterator(); i.hasNext();) {
            ControlPanel panel = (ControlPanel) i.next();
            panel.setContext(context);
            panel.init();
            panel.conformToSize(config.getWidth(), config.getHeight());
            panels.add(panel);
            add(panel);
        }
    }

    public synchronized void registerUpdater(ControlPanel controlPanel) {
        if (!updaters.contains(controlPanel)) {
            updaters.add(controlPanel);
        }
    }

    public synchronized void removeUpdater(ControlPanel controlPanel) {
        updaters.remove(controlPanel);
    }

    public synchronized void update() {
        for (Iterator i = new ArrayList(updaters).iterator(); i.hasNext();) {
            try {
                ((ControlPanel) i.next()).update();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        for (Iterator i = panels.iterator(); i.hasNext();) {
            try {
                ((ControlPanel) i.next()).render();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized void refresh() {
        for (Iterator i = panels.iterator(); i.hasNext();) {
            ControlPanel panel = (ControlPanel) i.next();
            if (panel.needsRefresh() && panel.isShowing()) {
                panel.refresh();
            }
        }
    }
}
