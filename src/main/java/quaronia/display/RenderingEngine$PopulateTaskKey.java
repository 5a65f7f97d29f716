/*
 * Keys a populate-cache task by its blip's graphic renderer and a scale. hashCode XORs the
 * renderer's hash with the engine's current scale. equals compares the renderers and each task's
 * own scale field.
 */
package quaronia.display;

import obrolia.task.TaskKey;

public class RenderingEngine$PopulateTaskKey extends TaskKey {

	public RenderingEngine$PopulateCacheTask task;
	private final RenderingEngine engine;
	
	public RenderingEngine$PopulateTaskKey(RenderingEngine re, RenderingEngine$PopulateCacheTask task) {
		this.engine = re;
		this.task = task;
	}
	
	public int hashCode() {
		return this.task.blip.getGraphicRenderer().hashCode() ^ RenderingEngine.scaleOf(this.engine);
	}
	
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (! (obj instanceof RenderingEngine$PopulateTaskKey)) return false;
		RenderingEngine$PopulateTaskKey key = (RenderingEngine$PopulateTaskKey) obj;
		return key.task.blip.getGraphicRenderer().equals(this.task.blip.getGraphicRenderer())
			&& key.task.scale == this.task.scale;
	}
	
}
