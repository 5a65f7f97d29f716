/*
 * Pre-renders a blip's graphic at one scale for every compass point of the blip. Each render
 * returns a lock, which is handed to the engine to be filed under the blip.
 */
package quaronia.display;

import quaronia.blip.Blip;

import obrolia.image.Azimuth;
import obrolia.image.RenderKey;
import obrolia.image.RenderLock;
import obrolia.task.Task;
import obrolia.task.TaskKey;

public class RenderingEngine$PopulateCacheTask extends Task {

	public Blip blip;
	public int scale;
	private final RenderingEngine engine;
	
	public RenderingEngine$PopulateCacheTask(RenderingEngine re, Blip blip, int scale) {
		this.engine = re;
		this.blip = blip;
		this.scale = scale;
	}
	
	public void execute() throws Exception {
		Azimuth next = null;
		RenderLock lock = null;
		// Points run from 0 to getCompassPoints() minus one, so a count of zero renders nothing
		// and stores no lock.
		for (int i = 0; i < this.blip.getCompassPoints(); ++i) {	
			next = new Azimuth(blip.getGraphicRenderer(), i); 
			lock = this.blip.getGraphicRenderer().render(new RenderKey(this.scale, next));
			RenderingEngine.addLockTo(this.engine, this.blip, lock);
		}
	}

	public TaskKey getTaskKey() {
		return new RenderingEngine$PopulateTaskKey(this.engine, this);
	}
}
