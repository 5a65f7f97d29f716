package quaronia.plugin.standard;

/**
 * One state of a plugin's state machine: each execution of the plugin
 * executes its current state.
 */
public abstract class State {

	public State() {
	}

	public abstract void execute() throws Exception;
}
