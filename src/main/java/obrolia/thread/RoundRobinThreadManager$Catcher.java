/*
 * Helper-thread loop: each notify on this object triggers wakeManager, which sets the manager's
 * pending flag and notifies it.
 */
package obrolia.thread;

public class RoundRobinThreadManager$Catcher implements Runnable {
	private final RoundRobinThreadManager manager;

	public RoundRobinThreadManager$Catcher(RoundRobinThreadManager mgr) {
		this.manager = mgr;
	}

	public void run() {
		try {
			while(true) {
				synchronized(this) {
					this.wait();
				}
				RoundRobinThreadManager.wakeManager(manager);
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
}
