package quaronia.plugin.standard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import quaronia.module.DefaultPropulsionDriver;

/** A propulsion driver that notes the commands a plugin gives it (its groups' names are hidden). */
class RecordingPropulsion extends DefaultPropulsionDriver {
	final List calls = Collections.synchronizedList(new ArrayList());

	public void init() {}
	public void turnClockwise() { calls.add("turnClockwise"); }
	public void turnCounterClockwise() { calls.add("turnCounterClockwise"); }
	public void cancelAngularVelocity() { calls.add("cancelAngularVelocity"); }
	public void doPrimaryPropulsion() { calls.add("doPrimaryPropulsion"); }
	public void stopPrimaryPropulsion() { calls.add("stopPrimaryPropulsion"); }
}
