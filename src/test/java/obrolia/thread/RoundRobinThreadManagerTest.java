/*
 * Checks that RoundRobinThreadManager.update passes over a thread that has already finished and
 * still starts the next one created.
 */
package obrolia.thread;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RoundRobinThreadManagerTest {

	@Test
	public void aThreadThatHasFinishedIsPassedOverAndTheNextOneStillRuns() throws Exception {
		RoundRobinThreadManager manager = new RoundRobinThreadManager();
		RoundRobinThread finished = manager.createThread(new Runnable() {
			public void run() {
			}
		});
		finished.start();
		finished.join();
		final boolean[] ran = new boolean[1];
		RoundRobinThread next = manager.createThread(new Runnable() {
			public void run() {
				ran[0] = true;
			}
		});

		manager.update();

		// The one-second join limit makes a skipped thread fail the assertion instead of hanging
		// the test.
		next.join(1000);
		assertTrue(ran[0]);
	}
}
