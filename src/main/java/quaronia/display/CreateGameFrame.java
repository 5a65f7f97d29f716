/*
 * Collects a game name and an optional chart id in a lazily created internal frame. On Create, the
 * frame hides and a new thread configures the shared Initializer, hosts the game and joins it
 * under the logged-in username. Cancel hands the focus back to the entry frame. Any other action
 * source is the login status panel: the frame opens the login frame and registers itself to be
 * called back when the login frame gives the focus up, so the status panel can be reloaded.
 */
package quaronia.display;

import quaronia.crypto.login.LoginManager;
import quaronia.environment.Chart;
import quaronia.game.Initializer;
import quaronia.game.ScreenManager;
import quaronia.game.StartAstro;
import quaronia.misc.GuiSettings;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import obrolia.resource.ResourceManager;

/**
 * The frame on the EntryWindow's desktop that hosts a game: it names the
 * game, takes a chart (a resource id; none gives an empty chart), starts the
 * game through the Initializer and joins it with the login handle.
 */
public class CreateGameFrame extends JInternalFrame implements ActionListener, IFocusEventListener, Runnable {

    /**
     * Created on the first request and added to the desktop then; later calls return the same
     * frame.
     */
    private static CreateGameFrame instance;

    private LoginStatusPanel loginStatusPanel;

    private JTextField gameNameField;

    private JTextField chartField;

    private JButton createButton;

    private JButton cancelButton;

    public static CreateGameFrame getCreateGameFrame() {
        if (instance == null) {
            instance = new CreateGameFrame();
            EntryWindow.getEntryWindow().addToDesktop(instance);
        }
        return instance;
    }

    private CreateGameFrame() {
        super("Create game");
        getContentPane().setLayout(new BorderLayout());
        loginStatusPanel = new LoginStatusPanel();
        loginStatusPanel.setActionListener(this);
        loginStatusPanel.reset();
        getContentPane().add(loginStatusPanel, BorderLayout.NORTH);
        JPanel fieldPanel = new JPanel(new GridLayout(2, 2));
        gameNameField = new JTextField(15);
        chartField = new JTextField(15);
        fieldPanel.add(new JLabel("Game"));
        fieldPanel.add(gameNameField);
        fieldPanel.add(new JLabel("Chart"));
        fieldPanel.add(chartField);
        getContentPane().add(fieldPanel, BorderLayout.CENTER);
        JPanel buttonPanel = new JPanel();
        createButton = new JButton("Create");
        cancelButton = new JButton("Cancel");
        createButton.addActionListener(this);
        cancelButton.addActionListener(this);
        buttonPanel.add(createButton);
        buttonPanel.add(cancelButton);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        GuiSettings.init(this);
        pack();
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == createButton) {
            // The frame hides first. Hosting and joining then run on their own thread, so the
            // event thread is not held while they work.
            setVisible(false);
            new Thread(this).start();
        } else if (e.getSource() == cancelButton) {
            setVisible(false);
            EntryFrame.getEntryFrame().fireFocusEvent();
        } else {
            // the LoginStatusPanel asks for a login
            LoginFrame.getLoginFrame().addFocusListener(this);
            LoginFrame.getLoginFrame().fireFocusEvent();
        }
    }

    /**
     * Called back by the login frame. The status panel reloads to show the current login, and this
     * frame returns to the front.
     */
    public void fireLostFocus(JInternalFrame frame) {
        loginStatusPanel.reset();
        EntryWindow.getEntryWindow().moveToFront(this);
    }

    /**
     * Hosts the game and joins it.
     */
    public void run() {
        try {
            Initializer initializer = StartAstro.getInitializer();
            initializer.setGameName(gameNameField.getText());
            // The username is read when hosting starts, not when the frame opened.
            initializer.setHandleName(LoginManager.getLoginManager().getUsername());
            String chartID = chartField.getText().trim();
            // A blank or whitespace-only field gives a new empty Chart. Otherwise the trimmed text
            // is restored as a resource and cast to Chart. A failure here is caught below, and
            // startGame is then never reached.
            initializer.setChart(chartID.length() == 0 ? new Chart() : (Chart) ResourceManager.restore(chartID));
            // startGame runs before joinGame. If startGame throws, the join is skipped.
            initializer.startGame();
            initializer.joinGame();
        } catch (Exception e) {
            // The frame is already hidden, so on failure the message is shown and the focus goes
            // back to the entry frame.
            e.printStackTrace();
            ScreenManager.showMessage(e.getMessage());
            EntryFrame.getEntryFrame().fireFocusEvent();
        }
    }
}
