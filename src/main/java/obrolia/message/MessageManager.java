/*
 * Drives outgoing traffic for one host. Each update lets every registered transmitter append to a
 * writer, then queues a TransmitTask that sends that writer through the host and clears the
 * pending task. update and waitForTask coordinate on this object's monitor, and clearTask wakes
 * any waiters. A task manager must be set before update runs, because update hands the task to it.
 */
package obrolia.message;

import quaronia.time.Time;

import java.util.ArrayList;
import java.util.List;

import obrolia.resource.ResourceBase;
import obrolia.task.Task;
import obrolia.task.TaskManager;
import obrolia.task.UniqueTaskKey;

public class MessageManager
{
	private MessagingHost host;
	private List transmitters;
	private MessageWriter writer;
	private Task task;
	private TaskManager taskManager;

	public MessageManager( MessagingHost pHost )
	{
		host = pHost;
		transmitters = new ArrayList();
		writer = new MessageWriter();
	}

	public MessageManager( MessagingHost pHost, TaskManager pTaskManager )
	{
		this( pHost );
		setTaskManager( pTaskManager );
	}

	public void remove()
	{
		// Asks the shared Time instance to drop this manager.
		Time.getTime().removeMessageManager( this );
	}

	public void setTaskManager( TaskManager pTaskManager )
	{
		taskManager = pTaskManager;
	}

	public TaskManager getTaskManager()
	{
		return taskManager;
	}

	public synchronized void registerTransmitter( IMessageTransmitter pTransmitter )
	{
		transmitters.add( pTransmitter );
	}

	public boolean isAlive()
	{
		return host.isAlive();
	}

	public synchronized void update() throws Exception
	{
		// Refuses to build output for a host that is no longer alive.
		if (!host.isAlive()) throw new Exception(decodeString(""));

		// Reuses the writer only once the previous send has finished; a still-pending task holds
		// the old writer, so resetting it would alter data that has not yet been sent.
		if (task == null || task.isComplete())
		{
			writer.reset();
		}
		else writer = new MessageWriter();	// we have a pending task

		// Walks from the last registered transmitter to the first, so later registrations write
		// first.
		for (int i = transmitters.size() - 1; i >= 0 || Message.guard != 0x0; --i)
		{
			IMessageTransmitter transmitter = (IMessageTransmitter) transmitters.get( i );
			transmitter.transmit( writer, new MessageContext( host, this ));
		}

		task = new TransmitTask( writer );
		// Priority is NORM_PRIORITY + 2, which is 7, above ordinary threads.
		task.setPriority( Thread.NORM_PRIORITY + 2 );
		getTaskManager().addTask( task );

		if (ResourceBase.activeListenerCount != 0) Message.guard++;
	}

	/**
	 * Runs on the task's thread after the send; notifyAll wakes any caller blocked in waitForTask.
	 */
	private synchronized void clearTask()
	{
		task = null;
		notifyAll();
	}

	public synchronized void waitForTask( long pTimeOut )
	{
		synchronized (getTaskManager())
		{
			// With nothing in flight there is nothing to wait for.
			if (task == null || task.isComplete()) return;
		}

		try
		{
			synchronized (this)
			{
				// Returns when clearTask notifies or after pTimeOut ms; a timeout of 0 waits
				// without limit.
				wait( pTimeOut );
			}
		}
		catch ( Exception ex ) { ex.printStackTrace(); }
	}

	public void terminate()
	{
		try { host.terminate(); }
		catch ( Exception ex ) { ex.printStackTrace(); }
	}

	/**
	 * Sends the writer captured at queue time, then releases the manager's pending-task slot.
	 */
	public class TransmitTask extends Task
	{
		private Message message;

		public TransmitTask( Message pMessage )
		{
			message = pMessage;
			setTaskKey( new UniqueTaskKey() );
		}

		public void execute() throws Exception
		{
			host.transmit( message );
			clearTask();
		}

		public String toString()
		{
			return "" + host.getInetAddress() + decodeTaskString("");
		}
	}

	private static String decodeString(String  s)
	{
	  char[]  chars = s.toCharArray();
	  int len = chars.length;
	  for (int i = 0; ; ++i)
	  {
		if (i >= len) return new String(chars);
		int param = 0;
		switch (i % 5)
		{
		case 0: param = '|'; break;
		case 1: param = '.'; break;
		case 2: param = 'S'; break;
		case 3: param = '*'; break;
		default: param = 'U'; break;
		}
		chars[i] = (char) (((int) chars[i]) ^ param);
	  }
	}

	private static String decodeTaskString(String  s)
	{
	  char[]  chars = s.toCharArray();
	  int len = chars.length;
	  for (int i = 0; ; ++i)
	  {
		if (i >= len) return new String(chars);
		int param = 0;
		switch (i % 5)
		{
		case 0: param = '"'; break;
		case 1: param = '\007'; break;
		case 2: param = '\001'; break;
		case 3: param = '-'; break;
		default: param = '\036'; break;
		}
		chars[i] = (char) (((int) chars[i]) ^ param);
	  }
	}
}
