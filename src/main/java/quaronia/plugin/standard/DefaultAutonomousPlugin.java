/*
 * Autonomous plugin that does nothing: needsExecution always returns false and execute is empty.
 */
package quaronia.plugin.standard;

import quaronia.plugin.Plugin;

public class DefaultAutonomousPlugin extends Plugin {

	public boolean needsExecution() {
		return false;
	}

	@Override
	public void execute() throws Exception {
	}

}
