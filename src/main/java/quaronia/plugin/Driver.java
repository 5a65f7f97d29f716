/*
 * Base for plugin-facing drivers: each accessor forwards to the Computer given through
 * setComputer. Until then those accessors throw NullPointerException, while getExpectedGroupList,
 * getDriverKey and init do not touch the computer.
 */
package quaronia.plugin;

import JSci.physics.RigidBody2D;

import quaronia.computer.Computer;
import quaronia.vehicle.module.ModuleGroup;

import java.util.ArrayList;
import java.util.List;

import obrolia.coords.IPosition;

/*
 * Gives plugins access to the vehicle's computer: its module
 * groups, body, position and velocity.
 */
public abstract class Driver {

	public final void setComputer(Computer c) {
		this.computer = c;
	}

	public ModuleGroup getModuleGroup(String groupName) {
		return computer.getModuleGroup(groupName);
	}

	public RigidBody2D getBody() {
		return computer.getBody();
	}

	public IPosition getPosition() {
		return computer.getPosition();
	}

	public IPosition getVelocity() {
		return computer.getVelocity();
	}

	public void addUpdateListener(UpdateListener updateListener) {
		computer.addUpdateListener(updateListener);
	}

	/**
	 * Returns a new mutable list on each call, and subclasses call super and add their own module
	 * groups to it.
	 */
	public List getExpectedGroupList() {
		return new ArrayList<>();
	}

	public abstract DriverKey getDriverKey();

	public void init() {}

	private Computer computer;
}
