/*
 * Top-level window that holds the game Display and its control panel, and sets the static instance
 * returned by getDisplayFrame. The constructor builds an off-screen JFrame with a focus button. It
 * puts the display in a bordered pane and the ControlPanelPane beside it, in a GridBagLayout
 * inside a JDesktopPane. Key events from the frame, the button, this window and the display all go
 * to one EventManager. update and repaint do nothing until ready is set at the end of
 * construction; after that, repaint renders and copies a display frame, and update also refreshes
 * the control panel.
 */
package quaronia.display;

import quaronia.display.event.EventManager;
import quaronia.game.IMessageWindow;
import quaronia.game.PlayerManager;
import quaronia.game.ScreenManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JWindow;

import obrolia.message.MessagingHost;

public class DisplayFrame extends JWindow implements IMessageWindow {

    /**
     * Most recently constructed frame; creating a new one hides the previous instance first.
     */
    private static DisplayFrame instance;
    private Display display;
    private ControlPanelPane controlPanelPane;
    private GridBagConstraints constraints;
    /**
     * Stays false while the constructor builds the window, so update and repaint return at once
     * until then.
     */
    private boolean ready = false;

    public static DisplayFrame getDisplayFrame() {
        return instance;
    }

    public DisplayFrame(DisplayFrameConfig config, PlayerManager manager) throws Exception {
        super();
        if (instance != null) {
            instance.hide();
        }
        instance = this;
        // A zero-sized frame placed at the coordinates ScreenManager reports as its actual width
        // and height. It and its button serve here as extra key sources for the EventManager.
        frame = new JFrame();
        frame.setBounds(ScreenManager.getScreenManager().getWidthActual(), ScreenManager.getScreenManager().getHeightActual(), 0, 0);
        JButton keyFocusButton = new JButton("");
        frame.getContentPane().add(keyFocusButton);

        frame.setVisible(true);
        // getDisplay resets the shared Display, so this frame starts with a fresh view.
        display = Display.getDisplay();
        try {
            centerPanel = new JPanel();
            int cx = (config.getWidth() / 2) - config.getWidth() / 2;
            int cy = (config.getHeight() / 2) - config.getHeight() / 2;
            centerPanel.setBounds(cx, cy, config.getWidth(), config.getHeight());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        mainPanel = new JPanel();
        mainPanel.setDoubleBuffered(false);
        mainPanel.setBounds(0, 0, config.getWidth(), config.getHeight());
        mainPanel.setLayout(new GridBagLayout());
        displayPane = new JPanel();
        displayPane.setDoubleBuffered(false);
        displayPane.setLayout(new BorderLayout());
        displayPane.add(display, decodeString(""));

        displayPane.setBorder(BorderFactory.createLineBorder(new Color(153)));
        // One EventManager receives keys from every source. The overridden addKeyListener below
        // also adds it to the Display.
        eventManager = new EventManager();
        display.initEventManager(eventManager);
        frame.addKeyListener(eventManager);
        keyFocusButton.addKeyListener(eventManager);
        this.addKeyListener(eventManager);

        controlPanelPane = new ControlPanelPane(config.getControlPanelPaneConfig(), eventManager);
        constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.weightx = 1.0d;
        constraints.weighty = 1.0d;
        this.mainPanel.add(displayPane, constraints);

        GridBagConstraints controlConstraints = new GridBagConstraints();
        controlConstraints.fill = GridBagConstraints.VERTICAL;
        controlConstraints.weighty = 1.0f;
        controlConstraints.gridwidth = 150;
        controlConstraints.anchor = GridBagConstraints.EAST;
        mainPanel.add(controlPanelPane, controlConstraints);

        desktop = new JDesktopPane();
        desktop.add(mainPanel);
        getContentPane().add(desktop);
        this.addWindowListener(new DisplayFrame$CloseProgram());
        this.setVisible(true);
        // resize is not guarded by ready, so the display is laid out here. The first update
        // returns at once; the one after ready is set renders the first frame and refreshes the
        // control panel.
        this.resize();
        this.update();
        display.setVisible(true);
        display.resize();
        this.ready = true;
        this.update();
        EntryWindow.getEntryWindow().fireFocusLost();
    }
    private EventManager eventManager;
    private MessagingHost messagingHost;
    private JDesktopPane desktop;
    private JPanel mainPanel;
    private JPanel centerPanel;
    private JPanel displayPane;
    private JFrame frame;

    /**
     * Replaces the current overlay with the SelectVessel singleton; Eject's Y action calls this
     * after closing the prompt.
     */
    public void showSelectVessel() {
        this.display.setOverlay(SelectVessel.getSelectVessel());
    }

    public void showDisplay() {
    }

    public void hideDisplay() {
    }

    public void addToDesktop(SelectVesselFrame f) {
        addFrameIfAbsent(f);
        this.desktop.moveToFront(f);
        this.update();
    }

    /**
     * Compares the desktop's direct children by identity, so the same internal frame is never
     * added twice.
     */
    private void addFrameIfAbsent(JInternalFrame f) {
        for (Component c : this.desktop.getComponents()) {
            if (c == f) {
                return;
            }
        }
        this.desktop.add(f);
    }

    /**
     * Also passes the host on to the EventManager.
     */
    public void setHost(MessagingHost host) {
        this.messagingHost = host;
        this.eventManager.setMessagingHost(host);
    }

    /**
     * Writes the message to standard output between two decoded lines instead of showing a dialog.
     */
    public void doPopupMessage(String error) {
        System.out.println(decodeString(""));
        System.out.println(error);
        System.out.println(decodeString(""));
    }

    /**
     * Keeps the off-screen JFrame's visibility in step with this window; hide below does the same.
     */
    public void setVisible(boolean vis) {
        super.setVisible(vis);
        this.frame.setVisible(vis);
    }

    public void resize() {
        this.display.resize();
    }

    /**
     * Recreates only the display's back buffer; the surface and focus zone keep their sizes until
     * the next resize.
     */
    public void fireScreenSizeChangeEvent() {
        this.display.resetBackBuffer();
    }

    public void setBounds(int x, int y, int w, int h) {
        super.setBounds(x, y, w, h);
    }

    public Display getDisplay() {
        return this.display;
    }

    public Tracker getTracker() {
        return this.display.getTracker();
    }

    public ControlPanelPane getControlPanelPane() {
        return controlPanelPane;
    }

    public void update() {
        if (!ready) {
            return;
        }
        this.repaint();
        this.controlPanelPane.update();
        this.controlPanelPane.refresh();
    }

    /**
     * Overrides AWT repaint to draw a full frame into the back buffer and copy it out straight
     * away, rather than scheduling a paint.
     */
    public void repaint() {
        if (!ready) {

            return;
        }
        this.display.render();
        this.display.refresh();

    }

    public void hide() {
        this.frame.hide();
        super.hide();
    }

    /**
     * Registering on this window also registers on the Display, whose addKeyListener passes an
     * EventManager on to initEventManager.
     */
    public void addKeyListener(KeyListener key) {
        this.getDisplay().addKeyListener(key);
        super.addKeyListener(key);
    }

    /**
     * Same scheme as Display.decodeString but with different key values, so strings made for one
     * do not decode with the other.
     */
    private static String decodeString(final String encoded) {
        final char[] encodedChars = encoded.toCharArray();
        if (encodedChars.length == 0) return "";
        int encodedIndex = 0;
        // XOR every character with a repeating five-value key
        do {
            switch ((encodedIndex) % 0x5) {
                case 0:
                    encodedChars[encodedIndex] ^= 0x2E;
                    break;
                case 1:
                    encodedChars[encodedIndex] ^= 0x55;
                    break;
                case 2:
                    encodedChars[encodedIndex] ^= 0x16;
                    break;
                case 3:
                    encodedChars[encodedIndex] ^= 0x4B;
                    break;
                default:
                    encodedChars[encodedIndex] ^= 0x64;
                    break;
            }
            encodedIndex++;
        } while (encodedIndex < encodedChars.length);
        return new String(encodedChars);
    }
}
