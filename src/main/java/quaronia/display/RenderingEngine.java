package quaronia.display;

import quaronia.blip.Blip;
import quaronia.blip.IBlipEventListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import obrolia.image.RenderLock;
import obrolia.task.TaskManager;

public class RenderingEngine implements IBlipEventListener {
	
	public static final int NORMAL_RENDER_PRIORITY = 4;
	
	private TaskManager taskManager;
	private Map locksByBlip;
	private int scale = Display.DEFAULT_SCALE;
	private boolean scaleChanged = false;
	
	public RenderingEngine() {
		this.locksByBlip = Collections.synchronizedMap(new HashMap());
		ViewZone.getViewZone().getFocusZone().addListener(this);
	}
	
	public synchronized void refresh(Display display) {
		DisplaySurface surface = display.getPrimarySurface();
		
		//check if the display's scale changed.
		if (surface.getScale() != this.getScale()) {
			this.fireScaleChangeEvent(surface.getScale());
		}
		
		//draw the displays background
		if (display.getBackgroundOverlay() != null)
			display.getBackgroundOverlay().paint(surface);
		
		Iterator iter = display.getFocusZone().getBlipIterator();
		while (iter.hasNext()) {
			try {
				//retrieve the next blip that needs to be displayed.
				Blip blip = (Blip)iter.next();
				//draw the blips surface info.
				surface.drawBlip(blip);
				//draw the blip's warning zones.
				blip.drawEnergyRenderers(surface);
				//pass the blip on again after a scale change.
				if (scaleChanged) this.onBlip(blip);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		//draw the display's foreground overlay, if any.
		if (display.hasOverlay())
			display.getOverlay().paint(surface);
		
		this.scaleChanged = false;
	}
	
	private void cacheLock(Blip blip, RenderLock lock) {
		Set set = (Set)this.locksByBlip.get(blip);
		if (set == null) {
			set = new HashSet(16);
			this.locksByBlip.put(blip, set);
		}
		
		//cache the lock object.
		set.add(lock);
	}
	
	public void fireBlipAddedEvent(Blip blip) {
		this.onBlip(blip);
	}
	
	// Per-blip hook; currently does nothing.
	private void onBlip(Blip blip) {
	}
	
	public synchronized void fireScaleChangeEvent(int newScale) {	
		scaleChanged = true;
		locksByBlip.clear();
		this.scale = newScale;
	}
	
	public int getScale() {
		return this.scale;
	}
	
	
	static void addLockTo(RenderingEngine re, Blip blip, RenderLock lock) {
		re.cacheLock(blip, lock);
	}
	
	static int scaleOf(RenderingEngine re) {
		return re.scale;
	}
	
}
