package quaronia.environment.collision;

import quaronia.entity.BodyChangeEvent;
import quaronia.entity.BodyObserver;
import quaronia.entity.Entity;
import quaronia.environment.Environment;

public class ExclusionPair extends CollisionTestPair implements BodyObserver {

	private boolean valid;
	private Environment environment;

	public ExclusionPair(Environment environment, Entity a, Entity b) {
		super(a, b);
		a.addObserver(this);
		b.addObserver(this);
		valid = true;
		this.environment = environment;
	}

	@Override
	public boolean isExclusion() { return true; }

	public void setValid(boolean valid) { this.valid = valid; }

	public Environment getEnvironment() { return environment; }

	/**
	 * The expiration has reached a point where this pair is no
	 * longer valid or useful, this entity should be removed.
	 */
	public boolean isExpired() { return !valid; }

	/**
	 * Revoke the object's special status and return it to normal.
	 * Remove our listeners from the body that we've claimed.
	 */
	public void removePair() {
		getEntityA().removeObserver(this);
		getEntityB().removeObserver(this);
		environment.removeExclusion(this);
	}

	/** Nothing to do. */

	@Override
	public void receiveBodyChangeEvent(BodyChangeEvent event) { }

	@Override
	public void fireGraphicRendererChanged() { }

	public void fireDestructionEvent() { valid = false; removePair(); }

	public void fireVelocityChangeEvent() { valid = false; removePair(); }

}
