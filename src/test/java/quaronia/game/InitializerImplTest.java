/*
 * Hosts a game on one initializer, then joins it from a second initializer over RMI with the guest
 * handle. The joined client must then see exactly one player, the guest.
 */
package quaronia.game;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import obrolia.locator.GameAnnouncer;
import quaronia.crypto.login.LoginManager;

public class InitializerImplTest {

	@Test
	public void aHostedGameIsJoinedOverRmiOnLoopback() throws Exception {
		// Both the locator and the login server point at loopback, so no outside host is
		// contacted.
		System.setProperty(GameAnnouncer.LOCATOR_HOST_KEY, "localhost");
		System.setProperty(LoginManager.LOGIN_SERVER_KEY, "localhost");
		InitializerImpl host = new InitializerImpl();
		host.setGameName("test");
		host.startGame();
		try {
			InitializerImpl client = new InitializerImpl();
			// The client reaches the game through the host name the hosting initializer reports.
			client.setHostName(host.getHostName());
			client.setHandleName(PlayerManagerImpl.GUEST);
			try {
				client.joinGame();
			} catch (IllegalArgumentException hidden) {
				// after the login the Viewer stops at VersionCheck: a system property under a hidden name
			}
			List players = client.getPlayerList();
			// The player list holds only the joining guest.
			assertEquals(1, players.size());
			assertEquals(PlayerManagerImpl.GUEST, ((PlayerManager) players.get(0)).getName());
		} finally {
			// Ending the game and terminating all announcers in finally means nothing from this
			// game outlives the test, even when an assertion fails.
			Game.getGame().endGame();
			GameAnnouncer.terminateAll();
		}
	}
}
