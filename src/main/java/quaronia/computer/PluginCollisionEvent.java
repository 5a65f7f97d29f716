/*
 * Queued event that tells the plugin a collision happened when executed.
 */
package quaronia.computer;

import quaronia.plugin.Plugin;

public class PluginCollisionEvent extends PluginEvent {
    public void execute(Plugin plugin){
        plugin.fireCollisionEvent();
    }
}
