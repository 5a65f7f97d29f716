/*
 * Lists the games a GameFinder reports in a lazily created internal frame and joins the one
 * selected. The lookup runs on its own thread when the frame is built and on each Refresh. The
 * results are handed to the event thread, which replaces both the list of game infos and the shown
 * names at once. Join reads the selected row, points the shared Initializer at that game's host
 * address and name with the login username, and joins. Cancel hands the focus back to the entry
 * frame, and any other action source opens the login frame with this frame registered to be called
 * back.
 */
package quaronia.display;

import quaronia.crypto.login.LoginManager;
import quaronia.game.Initializer;
import quaronia.game.ScreenManager;
import quaronia.game.StartAstro;
import quaronia.misc.GuiSettings;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import obrolia.locator.GameFinder;
import obrolia.locator.IGameInfo;

/**
 * The frame on the EntryWindow's desktop that lists the open games the
 * locator knows of and joins the one chosen, with the login handle.
 */
public class JoinGameFrame extends JInternalFrame implements ActionListener, IFocusEventListener, Runnable {

    private static JoinGameFrame instance;

    private LoginStatusPanel loginStatusPanel;

    private JList gameList;

    /**
     * Holds the game infos in the same order as the names shown, so the selected list index picks
     * the matching game here.
     */
    private List games = new ArrayList();

    private JButton refreshButton;

    private JButton joinButton;

    private JButton cancelButton;

    public static JoinGameFrame getJoinGameFrame() {
        if (instance == null) {
            instance = new JoinGameFrame();
            EntryWindow.getEntryWindow().addToDesktop(instance);
        }
        return instance;
    }

    private JoinGameFrame() {
        super("Join game");
        getContentPane().setLayout(new BorderLayout());
        loginStatusPanel = new LoginStatusPanel();
        loginStatusPanel.setActionListener(this);
        loginStatusPanel.reset();
        getContentPane().add(loginStatusPanel, BorderLayout.NORTH);
        gameList = new JList();
        getContentPane().add(new JScrollPane(gameList), BorderLayout.CENTER);
        JPanel buttonPanel = new JPanel();
        refreshButton = new JButton("Refresh");
        joinButton = new JButton("Join");
        cancelButton = new JButton("Cancel");
        refreshButton.addActionListener(this);
        joinButton.addActionListener(this);
        cancelButton.addActionListener(this);
        buttonPanel.add(refreshButton);
        buttonPanel.add(joinButton);
        buttonPanel.add(cancelButton);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        GuiSettings.init(this);
        pack();
        // The first lookup starts as soon as the frame is built, so the list stays empty until it
        // completes.
        new Thread(this).start();
    }

    /**
     * Lists the open games from the locator.
     */
    public void run() {
        try {
            // The found set is copied into a list to fix one order. The names are then built from
            // that same list in that order.
            final List found = new ArrayList(new GameFinder().findGameSet());
            final Vector names = new Vector();
            for (Iterator i = found.iterator(); i.hasNext();) {
                names.add(((IGameInfo) i.next()).getName());
            }
            // The games and the names are swapped together on the event thread, which keeps their
            // indices aligned. A lookup that throws leaves the previous list in place.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    games = found;
                    gameList.setListData(names);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ScreenManager.showMessage(e.getMessage());
        }
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == refreshButton) {
            // Each Refresh starts another lookup thread. If two overlap, the one that posts its
            // update last sets the list.
            new Thread(this).start();
        } else if (e.getSource() == joinButton) {
            join();
        } else if (e.getSource() == cancelButton) {
            setVisible(false);
            EntryFrame.getEntryFrame().fireFocusEvent();
        } else {
            // the LoginStatusPanel asks for a login
            LoginFrame.getLoginFrame().addFocusListener(this);
            LoginFrame.getLoginFrame().fireFocusEvent();
        }
    }

    public void fireLostFocus(JInternalFrame frame) {
        loginStatusPanel.reset();
        EntryWindow.getEntryWindow().moveToFront(this);
    }

    private void join() {
        int index = gameList.getSelectedIndex();
        // With no row selected the index is -1, and nothing happens.
        if (index < 0) {
            return;
        }
        try {
            IGameInfo gameInfo = (IGameInfo) games.get(index);
            Initializer initializer = StartAstro.getInitializer();
            // The host is passed as the numeric address text of the game's InetAddress.
            initializer.setHostName(gameInfo.getInetAddress().getHostAddress());
            initializer.setGameName(gameInfo.getName());
            initializer.setHandleName(LoginManager.getLoginManager().getUsername());
            initializer.joinGame();
            // The frame hides only after joinGame returns normally. On failure it stays open and
            // the error is shown.
            setVisible(false);
        } catch (Exception e) {
            e.printStackTrace();
            ScreenManager.showMessage(e.getMessage());
        }
    }
}
