package obrolia.locator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LocatorTest {

	@Test(timeout = 20000)
	public void locatorListsAndCountsOpenGames() throws Exception {
		System.setProperty(GameAnnouncer.LOCATOR_HOST_KEY, "localhost");
		new Locator(Locator.DEFAULT_SERVER_PORT, Locator.DEFAULT_CLIENT_PORT);

		assertTrue(new GameFinder().findGameSet().isEmpty());

		final int[] quantity = {-1};
		new QuantityRequest(new IQuantityRequester() {
			public void fireQuantityRequestUpdate(int q) {
				synchronized (quantity) { quantity[0] = q; quantity.notifyAll(); }
			}
		});
		synchronized (quantity) { while (quantity[0] < 0) quantity.wait(); }
		assertEquals(0, quantity[0]);
	}
}
