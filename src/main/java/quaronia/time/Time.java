/*
 * Runs the game loop on one background thread. begin starts the thread, end stops it and waits for
 * it, and each cycle takes at least CYCLE_PERIOD. The cycle count and the latest instance are
 * static. The environment and manager lists are guarded by the instance lock and copied before
 * each pass, so other threads may change them while a cycle runs.
 */
package quaronia.time;

import quaronia.computer.ComputerManager;
import quaronia.environment.Environment;

import java.util.ArrayList;
import java.util.List;

import obrolia.message.MessageManager;

/**
 * The game clock. Its thread runs the cycles: each one is counted, updates each environment,
 * lets the computers run, and has each live MessageManager send its messages.
 */
public class Time implements Runnable
{
	/** milliseconds between the starts of two cycles */
	public static final long CYCLE_PERIOD = 100;

	/**
	 * Each constructor call replaces it, so getTime returns the last Time built.
	 */
	private static Time time;
	private static volatile long cycle = 0;

	private List environments = new ArrayList();
	private List messageManagers = new ArrayList();
	private Thread thread;
	private volatile boolean running;

	public Time()
	{
		time = this;
	}

	public static Time getTime()
	{
		return time;
	}

	public static long getCycle()
	{
		return cycle;
	}

	public synchronized void addEnvironment(Environment environment)
	{
		environments.add(environment);
	}

	public synchronized void addMessageManager(MessageManager manager)
	{
		messageManagers.add(manager);
	}

	public synchronized void removeMessageManager(MessageManager manager)
	{
		messageManagers.remove(manager);
	}

	public synchronized void begin()
	{
		if (thread != null)
			return;
		running = true;
		thread = new Thread(this);
		thread.start();
	}

	public void end()
	{
		Thread stopped;
		synchronized (this)
		{
			running = false;
			stopped = thread;
			thread = null;
		}
		// Joining from the clock thread itself, as from inside a cycle, would wait forever.
		if (stopped == null || stopped == Thread.currentThread())
			return;
		try
		{
			stopped.join();
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}

	public void run()
	{
		while (running)
		{
			long start = System.currentTimeMillis();
			update();
			// An update that takes 30 ms leaves a 70 ms sleep; one that takes over 100 ms starts
			// the next cycle at once, with no catch-up.
			long rest = CYCLE_PERIOD - (System.currentTimeMillis() - start);
			if (rest > 0)
			{
				try
				{
					Thread.sleep(rest);
				}
				catch (InterruptedException e)
				{
					return;
				}
			}
		}
	}

	private void update()
	{
		cycle++;

		Object[] current;
		synchronized (this)
		{
			current = environments.toArray();
		}
		for (int i = 0; i < current.length; i++)
		{
			try
			{
				((Environment)current[i]).update();
			}
			catch (Exception e)
			{
				// A failing environment does not stop the others or the rest of the cycle.
				e.printStackTrace();
			}
		}

		ComputerManager.getComputerManager().update();

		synchronized (this)
		{
			current = messageManagers.toArray();
		}
		for (int i = 0; i < current.length; i++)
		{
			MessageManager manager = (MessageManager)current[i];
			// Dead managers are dropped here, on the first cycle that finds them dead.
			if (!manager.isAlive())
			{
				removeMessageManager(manager);
				continue;
			}
			try
			{
				manager.update();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
}
