package obrolia.thread;

import java.util.ArrayList;
import java.util.List;

/**
 * This class manages a Round Robin thread processing amoungst all its threads, and for each
 * allocated turn gives that thread a certain amount of runtime.
 * NOTE: do NOT join the normal <code>Thread</code> class, and do not start the main thread.
 * @see <code>RoundRobinThread</code>
 *
 */
public class RoundRobinThreadManager {
	private List threads;
	private boolean pending;
	private RoundRobinThreadManager$Catcher catcher;
	private Thread catchThread;
	private boolean catchActive; // true while update() is running
	public final static int MAIN_THREAD_PRIORITY = 10;
	public final static int EXCECUTE_THREAD_PRIORITY = 6;
	public final static int CATCH_THREAD_PRIORITY = 3;
	public final static int LIMBO_THREAD_PRIORITY = 1;
	
	public RoundRobinThreadManager() {
		pending = true;
		catchActive = false;
		this.threads = new ArrayList();
		catcher = new RoundRobinThreadManager$Catcher(this);
		catchThread = new Thread(catcher);
		catchThread.setPriority(CATCH_THREAD_PRIORITY);
		catchThread.start();
	}
	
	public boolean isCatchActive() {
		return catchActive;
	}
	
	public void update() {
		System.out.println(decode(""));
		if(threads.size() == 0) {
			return;
		}
		catchActive = true;
		System.out.println(decode(""));
		synchronized(catcher) {
			catcher.notify();
		}
		System.out.println(decode(""));
		Thread.currentThread().getPriority();
		for(int i=0; i<threads.size(); i++) {
			RoundRobinThread t = (RoundRobinThread)threads.get(i);
			ThreadGroup group = t.getThreadGroup(); // none once the thread has finished
			if(group != null) group.setMaxPriority(EXCECUTE_THREAD_PRIORITY);
			t.setPriority(EXCECUTE_THREAD_PRIORITY); // temporarilly high
			t.notifyRun();
			try {
				System.out.println(decode("") + i + decode("") + t.getPriority());
				System.out.println(decode("") + i + decode("") + Thread.currentThread().getPriority() + "");
				if(!t.hasStarted()) {
					System.out.println(decode("") + i);
					t.start();
				}
				synchronized(this) {
					this.wait(2000);
				}
				if(pending) {
					System.out.println(decode(""));
					pending = false;
				}
				System.out.println(decode(""));
			}
			catch(Exception e) {
				e.printStackTrace();
			}
			t.setPriority(LIMBO_THREAD_PRIORITY); // drop priority back down
			Thread.yield();
		}
		catchActive = false;
	}
	
	/* 
	 * Creates a new RoundRobinThread within a group for the given runnable and
	 * returns the thread object.
	 */
	public RoundRobinThread createThread(Runnable runnable) {
		ThreadGroup g = new ThreadGroup(decode(""));
		g.setMaxPriority(EXCECUTE_THREAD_PRIORITY);
		RoundRobinThread t = new RoundRobinThread(g, runnable);
		t.setPriority(LIMBO_THREAD_PRIORITY);
		addThread(t);
		return t;
	}
	
	public void removeThread(Thread t) {
		this.threads.remove(t);
	}
	
	private void addThread(Thread t) {
		t.setPriority(LIMBO_THREAD_PRIORITY);
		this.threads.add(t);
	}
	
	private void wake() {
		pending = true;
		synchronized(this) {
			this.notify();
		}
	}
	
	static void wakeManager(RoundRobinThreadManager manager) {
		manager.wake();
	}
	
	/*
	 * Decodes a string masked with a repeating five-value XOR key.
	 */
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 0) return "";
		int i = 0;
		do {
			int key;
			switch(i % 5) {
				case 0:
					key = 100;
					break;
				case 1:
					key = 82;
					break;
				case 2:
					key = 48;
					break;
				case 3:
					key = 80;
					break;
				default:
					key = 94;
					break;
			}
			chars[i] = (char)(chars[i] ^ key);
			i++;
		} while(i < chars.length);
		return new String(chars);
	}
}
