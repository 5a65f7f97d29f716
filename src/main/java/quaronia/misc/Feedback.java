/*
 * Shows a small window that asks for an email address and, on submit, sends it by opening a URL
 * built from a fixed prefix plus the entered text. showFeedback reads GuiProperties under
 * HAS_SUBSCRIBED_KEY and builds the window only when that property is absent. A successful request
 * stores the property, so later calls skip the window. Clicking either button ends the program.
 */
package quaronia.misc;

import quaronia.display.GuiProperties;
import quaronia.game.ScreenManager;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Feedback extends JFrame implements ActionListener {
    /** The name of a class, used as the property key that marks a finished subscription. */
    public static final String HAS_SUBSCRIBED_KEY = (Feedback.keyClass == null
            ? (Feedback.keyClass = classForName(decodeString(""))) : Feedback.keyClass).getName();
    public static final String SERVLET = "";
    /**
     * Read only when the submit command arrives, and its text becomes the tail of the request URL.
     */
    private JTextField emailField;
    private static boolean shouldShowPopup = true;
    /** Cache for the class looked up for {@link #HAS_SUBSCRIBED_KEY}. */
    static Class keyClass;

    /**
     * Opens the window directly, without the subscription check that showFeedback performs.
     */
    public static void main(String[] args) throws Exception {
        new Feedback();
    }

    /**
     * Shows the feedback window unless the user has already subscribed.
     *
     * @return true if the user has already subscribed
     */
    public static boolean showFeedback() {
        // A missing property means no earlier submission succeeded, so the window opens and false
        // is returned. Any stored value counts as subscribed.
        if (GuiProperties.getProperties().getProperty(HAS_SUBSCRIBED_KEY) == null) {
            shouldShowPopup = true;
            new Feedback();
            return false;
        } else {
            return true;
        }
    }

    /**
     * The constructor returns while the window stays open, and later input is handled in
     * actionPerformed.
     */
    public Feedback() {
        super(decodeString(""));
        getContentPane().setLayout(new BorderLayout());

        JPanel feedbackPanel = new JPanel();
        feedbackPanel.setLayout(new BorderLayout());
        JLabel feedbackLabel = new JLabel(decodeString(""));
        feedbackPanel.add(feedbackLabel, decodeString(""));

        JPanel emailPanel = new JPanel();
        emailField = new JTextField(15);
        emailPanel.add(new JLabel(decodeString("")));
        emailPanel.add(emailField);
        feedbackPanel.add(emailPanel, decodeString(""));

        JPanel buttonPanel = new JPanel();
        JButton submitButton = new JButton(decodeString(""));
        JButton noneButton = new JButton(decodeString(""));
        submitButton.addActionListener(this);
        // Only the submit button gets an explicit action command. The other button reports its
        // default command, so actionPerformed tells the two apart by comparing commands.
        submitButton.setActionCommand(decodeString(""));
        noneButton.addActionListener(this);
        buttonPanel.add(submitButton);
        buttonPanel.add(noneButton);

        getContentPane().add(feedbackPanel, decodeString(""));
        getContentPane().add(buttonPanel, decodeString(""));
        pack();
        int width = ScreenManager.getScreenManager().getWidthActual();
        int height = ScreenManager.getScreenManager().getHeightActual();
        // pack runs first, so getWidth and getHeight are real. For example, a 1024x768 screen and
        // a 300x120 frame give the location (362, 324).
        setLocation(width / 2 - getWidth() / 2, height / 2 - getHeight() / 2);
        setVisible(true);
    }

    public void actionPerformed(ActionEvent event) {
        if (decodeString("").equals(event.getActionCommand())) {
            try {
                String address = decodeString("") + emailField.getText();
                System.out.println(decodeString("") + address);
                URL test = new URL(address);
                // Opening the stream sends the request, and the response is not read. If building
                // the URL or connecting throws, the catch prints it and the property stays unset,
                // so showFeedback shows the window again next time.
                test.openStream();
                GuiProperties.getProperties().setProperty(HAS_SUBSCRIBED_KEY, decodeString(""));
                GuiProperties.cleanup();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs on every click, whether or not the submission succeeded, so either button closes
        // the whole program.
        System.exit(0);
    }

    /**
     * Turns the checked ClassNotFoundException into an error, so a missing class makes
     * initialization of HAS_SUBSCRIBED_KEY, and with it the Feedback class, fail.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /** Decodes an obfuscated string literal. */
    private static String decodeString(String q) {
        // XORs each character with one of five keys chosen by its index modulo 5. For example,
        // index 7 uses 0x1d.
        final char[] _q = q.toCharArray();
        for (int r = 0, k = _q.length; r < k; r++) {
            switch (r % 5) {
            case 0: _q[r] ^= 0xe; break;
            case 1: _q[r] ^= 0x60; break;
            case 2: _q[r] ^= 0x1d; break;
            case 3: _q[r] ^= 0x59; break;
            default: _q[r] ^= 0x8;
            }
        }
        return new String(_q);
    }
}
