/*
 * Starts one Locator on its default ports before all tests and checks it over real sockets. With
 * no games announced, the finder's set is empty and a quantity request reports zero. Repeatedly
 * connecting to and closing the alert and server ports leaves the process's count of open files
 * close to where it started.
 */
package obrolia.locator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.Socket;

import org.junit.BeforeClass;
import org.junit.Test;

public class LocatorTest {

	@BeforeClass
	public static void startLocator() throws Exception {
		System.setProperty(GameAnnouncer.LOCATOR_HOST_KEY, "localhost");
		new Locator(Locator.DEFAULT_SERVER_PORT, Locator.DEFAULT_CLIENT_PORT);
	}

	@Test(timeout = 20000)
	public void locatorListsAndCountsOpenGames() throws Exception {
		assertTrue(new GameFinder().findGameSet().isEmpty());

		// -1 means no reply yet. The callback arrives on another thread, so both sides use the
		// array's monitor, and the loop guards against spurious wakeups.
		final int[] quantity = {-1};
		new QuantityRequest(new IQuantityRequester() {
			public void fireQuantityRequestUpdate(int q) {
				synchronized (quantity) { quantity[0] = q; quantity.notifyAll(); }
			}
		});
		synchronized (quantity) { while (quantity[0] < 0) quantity.wait(); }
		assertEquals(0, quantity[0]);
	}

	@Test(timeout = 20000)
	public void alertRegistrationsAndDroppedAnnouncementsLeaveNoSocketOpen() throws Exception {
		int before = openFiles();
		for (int i = 0; i < 20; i++) {
			new Socket("localhost", Locator.DEFAULT_ALERT_SERVER_PORT).close();
			new Socket("localhost", Locator.DEFAULT_SERVER_PORT).close();
		}
		long end = System.currentTimeMillis() + 3000;
		// The sockets may close after a delay, so this polls for up to 3 s and allows two extra
		// descriptors.
		while (openFiles() > before + 2 && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		assertTrue(openFiles() <= before + 2);
	}

	private static int openFiles() {
		// Counts the entries in /proc/self/fd, one for each descriptor this process has open, so
		// it needs Linux.
		return new File("/proc/self/fd").list().length;
	}
}
