/*
 * Torpedo state that counts down runs before expiring.
 */
package quaronia.plugin.standard;

public class DefaultTorpedoPlugin$WaitState extends State {

	private final DefaultTorpedoPlugin plugin;
	private int ticks;
	
	public DefaultTorpedoPlugin$WaitState(DefaultTorpedoPlugin plugin, int ticks) {
		this.plugin = plugin;
		this.ticks = 20;
		this.ticks = ticks;
	}
	

	public void execute() {
		// The comparison uses the value before the decrement, so with ticks 10 the state expires
		// on its twelfth run.
		if(ticks-- < 0) {
			plugin.fireStateExpired();
		}
	}
}
