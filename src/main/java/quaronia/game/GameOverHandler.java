/*
 * On the server, fireGameOverEvent composes one text summary naming the given player and every
 * listed player's score. It sends that summary to each distinct owning player's host and then
 * terminates the connection. On the client, receive handles the message by focusing the entry
 * window, hiding the display frame, showing the text and calling StartAstro.exit(). The message
 * symbol comes from a class looked up by name once and cached in a static field shared by all
 * calls.
 */
package quaronia.game;

import quaronia.display.DisplayFrame;
import quaronia.display.EntryWindow;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import obrolia.message.MessageContext;
import obrolia.message.MessageHandler;
import obrolia.message.MessageReader;
import obrolia.message.MessageWriter;
import obrolia.message.MessagingHost;
import obrolia.message.SymbolTable;

/**
 * Handles messages that correspond to the game over events. The event is
 * sent to every player's host and shown on the receiving side.
 */
public class GameOverHandler extends MessageHandler
{
    public static void fireGameOverEvent(PlayerManagerImpl player)
    {
        StringBuffer sb = new StringBuffer();

        // A failure while reading names or scores is printed, and the summary is sent with
        // whatever was appended so far.
        try
        {
            sb.append(decryptString(""));
            sb.append(player.getName().trim());
            sb.append(decryptString(""));

            for (Iterator playerIterator = PlayerManagerHomeImpl.getInstance().getPlayerList().iterator(); playerIterator.hasNext();)
            {
                PlayerManagerImpl currentPlayer = (PlayerManagerImpl) playerIterator.next();

                sb.append(decryptString(""));
                sb.append(currentPlayer.getName().trim());

                sb.append(decryptString(""));
                sb.append(currentPlayer.getScore());
                sb.append(decryptString(""));
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        sb.append(decryptString(""));

        String gameOverMessage = sb.toString();

        MessageWriter writer = new MessageWriter();
        MessageWriter message = writer.createMessage();
        message.append(gameOverMessage);

        // Loop through players and notify each once, however many entities it owns.
        Map map = Game.getGame().getOwnerMap();

        for (Iterator it = new HashSet(map.values()).iterator(); it.hasNext();)
        {
            // Each player is handled in its own try, so one failing host does not stop the rest
            // from being notified.
            try
            {
                PlayerManagerImpl playerManager = (PlayerManagerImpl) it.next();
                MessagingHost host = playerManager.getHost();
                SymbolTable serverSymbolTable = host.getServerSymbolTable();

                // Resolved lazily for the first player and kept for later calls; the static field
                // is not synchronized.
                if (messageClass == null)
                {
                    messageClass = loadClass(decryptString(""));
                }

                // The same writer is reused for every host; only its symbol is reset to that
                // host's server symbol table entry.
                message.setSymbol(serverSymbolTable.getSymbol(messageClass.getName()));

                host.transmit(writer);

                // The connection is terminated right after transmitting, so this message is the
                // last thing sent on it.
                host.terminate();
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    public void receive(MessageReader reader, MessageContext context)
    {
        // Bring the focus on the game context and remove the app window.
        EntryWindow entryWindow = EntryWindow.getEntryWindow();

        entryWindow.fireFocusEvent();

        DisplayFrame frame = DisplayFrame.getDisplayFrame();
        frame.hide();

        // Show the message received from the message writer.
        String message = reader.readString();
        ScreenManager.showMessage(message);

        StartAstro.exit();
    }

    /**
     * Loads a class by name, reporting a missing class as NoClassDefFoundError.
     */
    static Class loadClass(String name)
    {
        try
        {
            return Class.forName(name);
        } catch (ClassNotFoundException e)
        {
            // Rethrowing as an Error keeps the checked exception out of callers; it is not an
            // Exception, so the per-player catch in fireGameOverEvent does not stop it.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // Reverses the XOR encoding of a string constant.
    private static String decryptString(String s)
    {
        char[] chars = s.toCharArray();
        int iLen = chars.length;
        // Empty input returns at once, since the do-while would otherwise index an empty array.
        if (iLen == 0) return "";
        int i = 0;

        do
        {
            int iBits;
            switch (i % 5)
            {
            case 0:
                iBits = 0x75;
                break;
            case 1:
                iBits = 0x53;
                break;
            case 2:
                iBits = 0x50;
                break;
            case 3:
                iBits = 0x2A;
                break;
            default:
                iBits = 0x21;
            }

            chars[i] ^= iBits;
            i++;
        }
        while (i < iLen);

        return new String(chars);
    }

    static Class messageClass;
}
