/*
 * Creates plugins by reflection from a class given directly or by name, with a new instance on
 * each createPlugin call.
 */
package quaronia.plugin;

public class ClassPluginFactory extends PluginFactory {
	private Class pluginClass;
	private String className;

	public ClassPluginFactory(String className) {
		this.className = className;
		this.init();
	}

	public ClassPluginFactory(Class pluginClass) {
		this.pluginClass = pluginClass;
	}

	public void init() {
		try {
			// A failed lookup is only printed; pluginClass then stays null.
			this.pluginClass = Class.forName(className);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Plugin createPlugin() throws Exception {
		// Needs an accessible no-argument constructor, and throws ClassCastException if the class
		// is not a Plugin.
		return (Plugin)this.pluginClass.newInstance();
	}
}
