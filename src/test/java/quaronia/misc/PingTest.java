/*
 * Starts an in-process ping server and checks that a request to localhost records a non-negative
 * round-trip delay.
 */
package quaronia.misc;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PingTest {

	@Test
	public void pingMeasuresTheRoundTripToThePingServer() throws Exception {
		new PingServer();
		Ping ping = new Ping("localhost");
		ping.doRequest();
		assertTrue(ping.getDelay() >= 0);
	}
}
