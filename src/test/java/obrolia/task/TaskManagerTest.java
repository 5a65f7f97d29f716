/*
 * Checks that TaskManager keeps a task in its queue once every worker is busy.
 */
package obrolia.task;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class TaskManagerTest
{
	@Test
	public void tasksQueueWhileEveryWorkerIsBusy() throws Exception
	{
		final CountDownLatch release = new CountDownLatch(1);
		final TaskManager manager = new TaskManager();
		for (int i = 0; i <= ThreadPool.DEFAULT_POOL_SIZE; i++)
			manager.addTask(new Task() {
				public void execute() throws InterruptedException { release.await(); }
			});
		// Gives the blocking tasks time to be taken up by workers before the probe runs.
		Thread.sleep(300);

		ExecutorService caller = Executors.newSingleThreadExecutor();
		// Adds the task on another thread with a 5 s limit, so a blocking addTask fails the test
		// instead of hanging it.
		Future queued = caller.submit(() -> {
			manager.addTask(new Task() { public void execute() {} });
			return Integer.valueOf(manager.getTaskQueueSize());
		});
		try {
			// the eleventh task waits for a worker; the twelfth waits in the queue
			assertEquals(Integer.valueOf(1), queued.get(5, TimeUnit.SECONDS));
		} finally {
			// Releasing the latch in finally lets the workers finish even when the assertion
			// fails; shutdownNow interrupts the caller if it is still blocked.
			release.countDown();
			caller.shutdownNow();
		}
	}
}
