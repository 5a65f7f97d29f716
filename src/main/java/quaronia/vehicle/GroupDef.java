/*
 * Named group of module nodes that also carries a class name. Membership is a set, so adding a
 * node twice keeps one entry.
 */
package quaronia.vehicle;

import quaronia.vehicle.module.ModuleNode;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class GroupDef {

	private String name;
	private String className;
	private Set nodes;

	public GroupDef(String name, String className) {
		this.name = name;
		this.className = className;
		nodes = Collections.synchronizedSet( new HashSet() );
	}

	public synchronized void addModuleNode(ModuleNode moduleNode) {
		nodes.add( moduleNode );
	}

	public synchronized void removeModuleNode(ModuleNode moduleNode) {
		nodes.remove(moduleNode);
	}

	public synchronized boolean hasModuleNode(ModuleNode moduleNode) {
		return nodes.contains( moduleNode );
	}

	/**
	 * Iterates over an array snapshot taken under the lock, so later adds or removes don't disturb
	 * it. Its remove throws UnsupportedOperationException.
	 */
	public synchronized Iterator getNodeIterator() {
		return Arrays.asList( nodes.toArray() ).iterator();
	}

	public String getName() {
		return name;
	}

	public String getClassName() {
		return className;
	}
}
