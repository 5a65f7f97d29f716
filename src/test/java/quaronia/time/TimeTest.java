/*
 * Starts a clock holding one message manager whose transmitter only counts its calls. It then
 * checks that the count grows by at least two over three cycles. The messaging host needs a
 * listening socket, which a loopback ServerSocket provides.
 */
package quaronia.time;

import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;

import obrolia.message.IMessageTransmitter;
import obrolia.message.MessageContext;
import obrolia.message.MessageManager;
import obrolia.message.MessageWriter;
import obrolia.message.MessagingHost;
import obrolia.task.TaskManager;

public class TimeTest
{
	/**
	 * Written on the clock's thread and read on the test thread, hence volatile.
	 */
	private static volatile int transmissions;

	/**
	 * Polls every 10 ms until the cycle counter has moved on by count, or ten seconds pass. A
	 * timeout returns quietly and leaves the failure to the assertion.
	 */
	private static void waitCycles(int count) throws InterruptedException
	{
		long end = Time.getCycle() + count;
		long deadline = System.currentTimeMillis() + 10000;
		while (Time.getCycle() < end && System.currentTimeMillis() < deadline)
			Thread.sleep(10);
	}

	@Test
	public void clockHasEachLiveMessageManagerTransmitEveryCycle() throws Exception
	{
		// Port 0 gives a free loopback port, and a backlog of 1 is enough for the single host
		// connection.
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		MessagingHost host = new MessagingHost("127.0.0.1", server.getLocalPort());
		host.activate();
		MessageManager manager = new MessageManager(host, new TaskManager());
		manager.registerTransmitter(new IMessageTransmitter() {
			public void transmit(MessageWriter writer, MessageContext context) {
				transmissions++;
			}
		});

		Time time = new Time();
		time.addMessageManager(manager);
		time.begin();
		// Waiting one cycle first makes the count start only once the clock is running.
		waitCycles(1);
		int before = transmissions;
		waitCycles(3);
		int after = transmissions;
		time.end();

		// Requiring two rather than three allows for a cycle cut off at either end of the window.
		assertTrue(after - before >= 2);
	}
}
