/*
 * Base for plugins. A PluginContext is set through the final setContext, and getDriver and
 * getVehicleName delegate to it, so they need the context set first. Subclasses must implement
 * execute, while init, needsExecution (true by default) and fireCollisionEvent are optional hooks.
 */
package quaronia.plugin;

public abstract class Plugin {
	private PluginContext context;

	public final void setContext(PluginContext context) {
		this.context = context;
	}

	public PluginContext getContext() {
		return this.context;
	}

	public void init() throws Exception {}

	public boolean needsExecution() {
		return true;
	}

	public abstract void execute() throws Exception;

	public void fireCollisionEvent() {}

	public Driver getDriver(DriverKey driverKey) {
		return getContext().getDriver(driverKey);
	}

	public String getVehicleName() {
		return getContext().getVehicleName();
	}
}
