package quaronia.plugin;

/**
 * Creates new instances of a given plugin type.
 */
public abstract class PluginFactory {
	public abstract Plugin createPlugin() throws Exception;
}
