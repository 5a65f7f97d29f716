/*
 * Builds the single login window that lives on the EntryWindow desktop: a status line, a username
 * and password form with a remember box, and a row of three buttons. On construction the form is
 * filled from GuiProperties, and each button's action command sends actionPerformed to a threaded
 * login, a browser launch or closing. A login runs doLogin on a new thread through TriggerLogin;
 * success refreshes every LoginStatusPanel and closes the frame, which notifies and then drops the
 * one focus listener. Every label, command and property key is passed through decryptString, which
 * XORs characters against decryptKeys, so that array must be set before the instance is built.
 */
package quaronia.display;

import quaronia.crypto.login.LoginException;
import quaronia.crypto.login.LoginManager;
import quaronia.game.ScreenManager;
import quaronia.misc.GuiSettings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Internal frame in which the user logs in.
 */
public class LoginFrame 
        extends JInternalFrame implements GuiConstants, ActionListener {
    public static final String CREATE = "";
    public static final String CANCEL = "";
    public static final String LOGIN = "";
    public static final String JOIN_HOST_KEY = "";
    public static final String DEFAULT_JOIN_HOST = "";
    public static final String JOIN_HTML_PAGE = "";
    public static final String USERNAME_KEY = "";
    public static final String PASSWORD_KEY = "";
    public static final String REMEMBER_KEY = "";
        
    /**
     * Shared five-pixel padding for the label and field cells of the form; the remember box gets
     * its own padding with no top or bottom space.
     */
    public static final Insets INSETS = new Insets(5,5,5,5);
    /**
     * Holds at most one listener: addFocusListener replaces it, and doClose clears it after
     * notifying, so each registration is told of a close at most once.
     */
    private IFocusEventListener focusListener;
    private JTextField usernameField;
    private JPasswordField passwordField;
    private JLabel statusLabel;
    private JCheckBox rememberBox;
    
    // must be initialized before the instance, whose constructor decrypts strings
    private static int[] decryptKeys = { 102, 101, 2, 43, 2 };
    
    /**
     * Created during class initialization, so first use of LoginFrame already adds the frame to
     * the EntryWindow desktop; getLoginFrame never makes another.
     */
    private static LoginFrame instance = new LoginFrame();
    
    /**
     * Returns the singleton instance of the LoginFrame.
     * @return the LoginFrame
     */
    public static LoginFrame getLoginFrame() {
        return instance;
    }
    
    private LoginFrame() {
        putClientProperty(decryptString(""), Boolean.TRUE);
        getContentPane().setLayout(new BorderLayout());
        // The string passed to add selects the BorderLayout region, so it must be one of
        // BorderLayout's region names or add throws IllegalArgumentException.
        getContentPane().add(createStatusLabel(), 
                decryptString(""));
        getContentPane().add(createFormPanel(), 
                decryptString(""));
        getContentPane().add(createButtonPanel(), 
                decryptString(""));
        GuiSettings.init(this);
        
        // Sizes the frame to the preferred sizes of its three panels before it is placed at the
        // desktop origin and added.
        pack();
        setLocation(0,0);
        EntryWindow.getEntryWindow().addToDesktop(this);
    }

    /**
     * Sets the IFocusEventListener of this frame.  The listener is notified
     * when this frame is closed.
     * @param support the event support
     */
    public void addFocusListener(IFocusEventListener support) {
        this.focusListener = support;
    }
    
    /**
     * Shows this frame and moves it to the front of the desktop.
     */
    public void fireFocusEvent() {
        // Only shows and raises the frame; unlike doClose it does not call the focus listener.
        setVisible(true);
        EntryWindow.getEntryWindow().moveToFront(LoginFrame.this);
    }
    
    private JComponent createStatusLabel() {
        // A single space rather than empty text keeps one line of text height reserved, so the
        // layout need not grow when a message appears.
        statusLabel = new JLabel(" ");
        GuiSettings.init(statusLabel);
        // Dark red; triggerLogin sets this colour again before each attempt.
        statusLabel.setForeground(new Color(0xCC0000));
        return statusLabel;
    } 
    
    private JPanel createFormPanel() {        
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        
        JLabel usernameLabel = new JLabel(decryptString(""));
        usernameField = new JTextField(10);
        
        JLabel passwordLabel = new JLabel(decryptString(""));
        passwordField = new JPasswordField(10);
        
        // Checked by default; loadSavedCredentials unchecks it only for one stored value.
        rememberBox = new JCheckBox(decryptString(""), true);
        rememberBox.setSelectedIcon(
                new ImageIcon(decryptString("")));
        rememberBox.setIcon(new ImageIcon(
                decryptString("")));
        
        JLabel fillerLabel = new JLabel(decryptString(""));
        
        GuiSettings.init(panel);
        GuiSettings.init(usernameLabel);
        GuiSettings.init(usernameField);
        
        GuiSettings.init(passwordLabel);
        GuiSettings.init(passwordField);
        
        GuiSettings.init(fillerLabel);
        GuiSettings.init(rememberBox);
        
        GridBagConstraints usernameLabelConstraints = new GridBagConstraints();
        GridBagConstraints usernameFieldConstraints = new GridBagConstraints();
        GridBagConstraints passwordLabelConstraints = new GridBagConstraints();
        GridBagConstraints passwordFieldConstraints = new GridBagConstraints();
        GridBagConstraints rememberBoxConstraints = new GridBagConstraints();
        new GridBagConstraints();
        
        // Two-column grid: labels in column 0, fields in column 1, rows 0 and 1, with the remember
        // box in row 2 under the fields.
        usernameLabelConstraints.gridx = 0;
        usernameLabelConstraints.gridy = 0;
        usernameLabelConstraints.insets = INSETS;
        
        usernameFieldConstraints.gridx = 1;
        usernameFieldConstraints.gridy = 0;
        usernameFieldConstraints.insets = INSETS;
        
        passwordLabelConstraints.gridx = 0;
        passwordLabelConstraints.gridy = 1;
        passwordLabelConstraints.insets = INSETS;
        
        passwordFieldConstraints.gridx = 1;
        passwordFieldConstraints.gridy = 1;
        passwordFieldConstraints.insets = INSETS;
        
        rememberBoxConstraints.gridx = 1;
        rememberBoxConstraints.gridy = 2;
        rememberBoxConstraints.insets = new Insets(0,5,0,5);
        
        panel.add(usernameLabel, usernameLabelConstraints);
        panel.add(usernameField, usernameFieldConstraints);
        
        panel.add(passwordLabel, passwordLabelConstraints);
        panel.add(passwordField, passwordFieldConstraints);
        
        panel.add(rememberBox, rememberBoxConstraints);
        
        // Must run after the fields and remember box exist, since it writes into them; running
        // here fills the form before pack measures it.
        loadSavedCredentials();
        
        return panel;
    }
    
    private JPanel createButtonPanel() { 
        JPanel panel = new JPanel();
        
        JButton createButton = new JButton(decryptString(""));
        JButton loginButton = new JButton(decryptString(""));
        JButton cancelButton = new JButton(decryptString(""));
        
        // These command strings are what actionPerformed compares against to choose its branch.
        createButton.setActionCommand(decryptString(""));
        createButton.addActionListener(this);
        
        loginButton.setActionCommand(decryptString(""));
        loginButton.addActionListener(this);
        
        cancelButton.setActionCommand(decryptString(""));
        cancelButton.addActionListener(this);
        
        panel.add(createButton);
        panel.add(loginButton);
        panel.add(cancelButton);
        
        GuiSettings.init(panel);
        GuiSettings.init(createButton);
        GuiSettings.init(loginButton);
        GuiSettings.init(cancelButton);
        
        return panel;
    }
    
    /**
     * Fields are filled only when both stored values are present; one alone leaves both empty. A
     * missing remember value, or any value but the one tested, leaves the box checked.
     */
    private void loadSavedCredentials() {
        String username = GuiProperties. 
            getProperties().getProperty(decryptString(""));
        
        String password = GuiProperties. 
            getProperties().getProperty(decryptString(""));
        
        String rememberStr = 
            GuiProperties.getProperties().getProperty(decryptString(""));
        
        if (decryptString("").equals(rememberStr)) {
            rememberBox.setSelected(false);
        }
        
        if ((username != null) && (password != null)) {
            usernameField.setText(username);
            passwordField.setText(password);
        }
    }
    
    /**
     * When the box is checked it stores the current field texts and one remember value; otherwise
     * it removes two entries and stores a remember value instead. Changes go to the GuiProperties
     * object only.
     */
    private void saveCredentials() {
        if (rememberBox.isSelected()) {
            GuiProperties.getProperties().
                setProperty(decryptString(""), usernameField.getText());
            
            GuiProperties.getProperties().
                setProperty(decryptString(""), passwordField.getText());
            
            GuiProperties.getProperties().setProperty(decryptString(""),
                    decryptString(""));
        } else {
            GuiProperties.getProperties().remove(decryptString(""));
            GuiProperties.getProperties().remove(decryptString(""));
            GuiProperties.getProperties().setProperty(decryptString(""),
                    decryptString(""));
        }
    }
    
    /**
     * Tries to login with the stored username and password.
     */
    public void autoLogin() {
        // Logs in only when both required properties are present; any exception is printed, not
        // rethrown. triggerLogin returns at once, so the result appears later in the status label.
        try {
            // only do auto-login if the data is available
            if (GuiProperties.getProperties().
                    getProperty(decryptString(""))!=null) {
                if (GuiProperties.getProperties().
                        getProperty(decryptString(""))!=null) {
                    triggerLogin();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Implement the ActionListener interface.  This method is called when
     * a button on this panel is pressed.
     * @param event the event
     */
    public void actionPerformed(ActionEvent event) {
        // After triggerLogin the credentials are saved straight away, before the login thread has
        // finished, so they are stored whether or not the login succeeds. The close command is the
        // only branch that saves nothing.
        if (decryptString("").equals(event.getActionCommand())) {
            triggerLogin();
            saveCredentials();
        } else if (decryptString("").equals(event.getActionCommand())) {  
            doBrowse(); 
            saveCredentials();
        } else if (decryptString("").equals(event.getActionCommand())) {
            doClose();
        } else {
            saveCredentials();
        }
    }

    /**
     * Closes the panel.
     */
    public void doClose() {
        // Hides rather than disposes, so the singleton can be shown again with fireFocusEvent.
        setVisible(false);
        if (focusListener != null) {
            focusListener.fireLostFocus(LoginFrame.this);
            // Cleared so a second close does not notify the same listener again.
            focusListener = null;
        }
    }

    /**
     * Executes the login in a new thread.
     */
    public void triggerLogin() {
        // Resets colour and shows a progress text on the calling thread; constructing TriggerLogin
        // is enough to start the background login.
        statusLabel.setForeground(new Color(0xCC0000));
        statusLabel.setText(decryptString(""));
        new TriggerLogin(this);
    }
    
    /**
     * The method does the actually login.  Not to be called by user 
     * directly - use triggerLogin() instead.
     */
    public synchronized void doLogin() {
        // Synchronized on the frame, so logins started by repeated clicks run one after another
        // instead of overlapping.
        try {
            LoginManager.getLoginManager().login(usernameField.getText(),
                    passwordField.getText());
            statusLabel.setText(" ");
        } catch (LoginException le) {
            try {
                // A rejected login holds the lock for at least 750 ms before its message is shown,
                // so queued attempts are answered no faster than that; the frame stays open.
                Thread.sleep(750);
            } catch (Exception e) {
                e.printStackTrace();
            }
            statusLabel.setText(le.getMessage());
            repaint();
            return;
        } catch (Exception e) {
            // Any other failure shows a message dialog; the status label keeps its progress text
            // and the frame stays open.
            ScreenManager.showMessage(
                    decryptString(""));
            return;
        }
        
        // Reached only on success: refreshes all status panels and the vessel selection, then
        // closes, which notifies the focus listener.
        LoginStatusPanel.resetAll();
        doClose();
    }
    
    /**
     * Runs a command to open a page in a browser, trying two fallback
     * commands before showing a message.
     */
    public void doBrowse() {    
        // The page is a system property, or its default, followed by a fixed suffix. Each later
        // command is tried only if exec of the one before throws; a successful exec only means the
        // process started, not that the page opened.
        String prefix = System.getProperty(decryptString(""), 
                decryptString(""));
        String page = prefix + decryptString("");
            
        try {
            Runtime.getRuntime().exec(decryptString("") + page);
        } catch (Exception ex) {
            try {
                Runtime.getRuntime().exec(decryptString("") + page);
            } catch (Exception ex2) {
                try {
                    Runtime.getRuntime().exec(decryptString("") + page);
                } catch (Exception ex3) {
                    ScreenManager.showMessage(
                   decryptString(""));
                }
            }
        }
    }
    
    /**
     * Each character i is XORed with decryptKeys[i % 5], so index 7 uses decryptKeys[2]; length is
     * preserved and applying it twice returns the input. Empty input returns before the do-while,
     * which would otherwise read data[0].
     */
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
    
    /**
     * Runs the login of a frame in a new thread.
     */
    public static class TriggerLogin implements Runnable {

        private final LoginFrame frame;
        
        public TriggerLogin(LoginFrame frame) {
            // The field is set before the thread starts, so run always sees the frame.
            this.frame = frame;
            (new Thread(this)).start();
        }
        
        public void run() {
            try {
                // Exceptions escaping doLogin are printed and the thread ends; nothing is reported
                // to the user.
                frame.doLogin();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
