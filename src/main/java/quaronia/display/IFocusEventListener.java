package quaronia.display;

import javax.swing.JInternalFrame;

/**
 * Notified when a frame that was opened on its behalf, such as the LoginFrame,
 * gives the focus back.
 */
public interface IFocusEventListener {

    void fireLostFocus(JInternalFrame frame);
}
