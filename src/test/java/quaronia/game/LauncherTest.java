/*
 * Starts a full server through Launcher.main before each test, passing a temporary resource root
 * and two free ports, and ends it afterwards. The tests check that the clock cycle advances, and
 * that RMI logins give unique names and report the message port. They also check that a messaging
 * host can fetch server handlers on the message port, and that ending the game unbinds the RMI
 * name and stops listening on that port. The game kept in the field is the same one the launcher
 * started, so each test works against it.
 */
package quaronia.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.rmi.NotBoundException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import obrolia.message.MessageHandler;
import obrolia.message.MessagingHost;
import obrolia.message.ServerSymbolTable;
import quaronia.crypto.login.LoginManager;
import quaronia.time.Time;

public class LauncherTest {

	private int registryPort;
	private int messagePort;
	private Game game;

	/**
	 * Binds port 0 so the operating system picks a free port. The socket is closed before
	 * returning so that the launcher can bind the same number.
	 */
	private static int freePort() throws Exception {
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		return port;
	}

	@Before
	public void startGame() throws Exception {
		// the login's verify request goes to the loopback, where no login server answers
		System.setProperty(LoginManager.LOGIN_SERVER_KEY, "localhost");
		registryPort = freePort();
		// A separate call gives the message port, so the two numbers are picked independently.
		messagePort = freePort();
		// as the README's start: resource root, registry port, message port
		String root = Files.createTempDirectory("resources").toString();
		Launcher.main(new String[] { root, "" + registryPort, "" + messagePort });
		// Keeps the game the launcher created so the @After method can end it.
		game = Game.getGame();
	}

	@After
	public void endGame() {
		game.endGame();
	}

	@Test
	public void theServerStartsAndItsClockAdvances() throws Exception {
		long cycle = Time.getCycle();
		Thread.sleep(500);
		// Half a second must cover at least one clock cycle.
		assertTrue(Time.getCycle() > cycle);
	}

	@Test
	public void playersLogInOverRmiAndSeeThePlayerListAndTheMessagePort() throws Exception {
		Registry registry = LocateRegistry.getRegistry("localhost", registryPort);
		PlayerManagerHome home = (PlayerManagerHome) registry.lookup(PlayerManagerHome.NAME);
		home.login("alpha");
		home.login("beta");
		// A third login under an already used name comes back with a 0 suffix, as "alpha0".
		assertEquals("alpha0", home.login("alpha").getName());
		List names = new ArrayList();
		for (Iterator i = home.getPlayerList().iterator(); i.hasNext();) {
			names.add(((PlayerManager) i.next()).getName());
		}
		// The player list keeps login order, including the renamed login.
		assertEquals(Arrays.asList(new String[] { "alpha", "beta", "alpha0" }), names);
		// The home reports the message port given on the command line.
		assertEquals(messagePort, home.getMessagePort());
	}

	@Test
	public void aMessagingHostExchangesSymbolTablesOnTheMessagePort() throws Exception {
		ServerSymbolTable table = new ServerSymbolTable();
		// The client-side table must register the bridge handler before the host activates.
		table.registerHandler(new BridgeConnectionHandler());
		MessagingHost host = new MessagingHost("localhost", messagePort, table);
		host.activate();
		MessageHandler handler = null;
		// getHandlerForClass throws NullPointerException until the server's symbol table has
		// arrived. The loop retries up to 50 times at 100 ms, about five seconds.
		for (int i = 0; handler == null && i < 50; i++) {
			try {
				handler = host.getHandlerForClass(GameOverHandler.class.getName());
			} catch (NullPointerException notYet) {
				Thread.sleep(100);
			}
		}
		// The connection is closed before the assertion so it does not stay open.
		host.remoteTerminated();
		assertTrue(handler instanceof GameOverHandler);
	}

	@Test
	public void endingTheGameUnbindsTheNameAndClosesTheMessagePort() throws Exception {
		game.endGame();
		try {
			// NotBoundException shows that the registry still answers but the home's name is gone.
			LocateRegistry.getRegistry("localhost", registryPort).lookup(PlayerManagerHome.NAME);
			fail("still bound");
		} catch (NotBoundException expected) {
		}
		try {
			// ConnectException shows that nothing listens on the message port any more.
			new Socket("localhost", messagePort).close();
			fail("message port still open");
		} catch (ConnectException expected) {
		}
	}
}
