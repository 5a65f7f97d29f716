/*
 * Base for work queued on a Computer and run on its plugin later.
 */
package quaronia.computer;

import quaronia.plugin.Plugin;

public abstract class PluginEvent {
    public abstract void execute(Plugin plugin);
}
