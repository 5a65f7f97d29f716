/*
 * Describes a body whose position and velocity are both IPosition values and that moves itself
 * through move, which may throw.
 */
package quaronia.motion;

import obrolia.coords.IPosition;

public interface IMotionBody {
	public IPosition getPosition();
	public IPosition getVelocity();
	public void setPosition(IPosition iPosition);
	public void setVelocity(IPosition iPosition);
	public void move() throws Exception;
}
