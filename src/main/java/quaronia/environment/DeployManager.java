/*
 * Routes entities into an Environment. It wraps each entity in DeployInfo, or accepts a prepared
 * AbstractDeployInfo, and hands it to environment.add. It also removes entities and places
 * folded-in entities at random spots.
 */
package quaronia.environment;

import quaronia.entity.Entity;
import quaronia.entity.Fold;

import obrolia.coords.CoordsDouble;
import obrolia.coords.IPosition;
import obrolia.coords.Position;

public class DeployManager {

	private static DeployManager instance;
	private Environment environment;

	/**
	 * Every construction replaces the static instance, so getDeployManager returns the most recent
	 * manager, or null before any is built.
	 */
	public DeployManager(Environment environment) {
		this.environment = environment;
		instance = this;
	}

	public static DeployManager getDeployManager() {
		return instance;
	}

	public EnvironmentProperties getEnvironmentProperties() {
		return environment.getEnvironmentProperties();
	}

	public synchronized void deploy(Entity e) {
		deploy(new DeployInfo(e));
	}

	/**
	 * Each axis is drawn from [0, 8000) and negated half the time. For example, 0.25 gives 2000,
	 * which may become -2000. The heading is 0. The fold is deployed before the entity itself.
	 */
	public synchronized void unFold(Entity e) {
		double x = Math.random() * 8000D;
		double y = Math.random() * 8000D;
		if (Math.random() < .5D)
			x = -x;
		if (Math.random() < .5D)
			y = -y;
		IPosition pos = new Position(new CoordsDouble(x, y), 0.0D);
		e.setPosition(pos);
		Fold f = new Fold(e);
		deploy(new DeployInfo(f));
		deploy(new DeployInfo(e));
	}

	public synchronized void deploy(AbstractDeployInfo info) {
		environment.add(info);
	}

	/**
	 * Ejection goes through the same path as deploy.
	 */
	public void eject(AbstractDeployInfo info) {
		deploy(info);
	}

	public void remove(Entity e) {
		environment.remove(e);
	}

}
