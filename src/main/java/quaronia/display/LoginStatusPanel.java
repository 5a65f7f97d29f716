package quaronia.display;

import quaronia.crypto.login.LoginManager;
import quaronia.game.ScreenManager;
import quaronia.misc.GuiSettings;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This class handles the login/logout functions through a GUI panel.
 */
public class LoginStatusPanel extends JPanel implements ActionListener {
    public static final String LOGIN = "";
    
    private static List instances = new ArrayList();
    
    private JLabel statusLabel;
    private JButton logoutButton;
    private ActionListener actionListener;
    
    
    public LoginStatusPanel() {
        JLabel status = new JLabel(decryptString(""));
        GuiSettings.init(status);
        statusLabel = new JLabel(decryptString(""));
        GuiSettings.init(statusLabel);
        statusLabel.setForeground(new Color(0xFF0000));
        GuiSettings.init(this);
        
        logoutButton = new JButton(decryptString(""));
        logoutButton.setActionCommand(decryptString(""));
        logoutButton.addActionListener(this);
        GuiSettings.init(logoutButton);
        
        add(status);
        add(statusLabel);
        add(logoutButton);
        
        instances.add(this);
    }

    /**
     * Refreshes all instances of this class and then
     * resets the vessel selection.
     */
    public static void resetAll() {
        Iterator i = instances.iterator();
        while (i.hasNext()) {
            ((LoginStatusPanel)i.next()).reset();
        }
        
        SelectVessel.getSelectVessel().reset();
    }
    
    /**
     * Updates the label and the button of this panel
     * according to the login state.
     */
    public void reset() {
        if (LoginManager.getLoginManager().isLoggedIn()) {
            statusLabel.setText(LoginManager.getLoginManager().getUsername());
            logoutButton.setText(decryptString(""));
        } else {
            statusLabel.setText(decryptString(""));
            logoutButton.setText(decryptString(""));
        }
    }
    
    /**
     * Sets the action listener for login events.
     * @param listener the action listener
     */
    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Implement the ActionListener interface.  This method is called when
     * a button on this panel is pressed.
     * @param event the event
     */
    public void actionPerformed(ActionEvent event) {
        LoginManager lm = LoginManager.getLoginManager();
        if (!lm.isLoggedIn()) {
            actionListener.actionPerformed(event);
        } else {
            try {
                LoginManager.getLoginManager().logout();
            } catch (Exception ex) {
                ScreenManager.showMessage(decryptString(""));
                ex.printStackTrace();
            }
            reset();
        }
    }
    
    private static String decryptString(String str) { 
        char[] data = str.toCharArray();
        
        int len = data.length;
        if (len == 0) return "";
        int i = 0; 
        do {
            data[i] = (char)(data[i] ^ decryptKeys[i % 5]);
            i++; 
        } while (i < len);
         
        return new String(data);
    } 
    
    private static int[] decryptKeys = { 54, 118, 38, 96, 10 };
}
