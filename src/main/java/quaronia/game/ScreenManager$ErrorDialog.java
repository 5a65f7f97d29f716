/*
 * A dialog that hides itself on any action event and on window closing, closed, iconified or
 * deactivated events. Activated, deiconified and opened events are ignored. It keeps the
 * ScreenManager it was built with in a final field.
 */
package quaronia.game;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JDialog;

/**
 * A dialog that hides itself on any action and when it is closed,
 * iconified or deactivated.
 */
public class ScreenManager$ErrorDialog extends JDialog
        implements ActionListener, WindowListener {
    private final ScreenManager screenManager;

    public ScreenManager$ErrorDialog(ScreenManager screenManager) {
        this.screenManager = screenManager;
    }

    public void actionPerformed(ActionEvent evt) {
        hide();
    }

    public void windowClosed(WindowEvent e) {
        hide();
    }

    public void windowClosing(WindowEvent e) {
        hide();
    }

    public void windowIconified(WindowEvent e) {
        hide();
    }

    public void windowActivated(WindowEvent e) {
    }

    /**
     * Deactivation also hides it, so focusing another window dismisses the dialog.
     */
    public void windowDeactivated(WindowEvent e) {
        hide();
    }

    public void windowDeiconified(WindowEvent e) {
    }

    public void windowOpened(WindowEvent e) {
    }
}
