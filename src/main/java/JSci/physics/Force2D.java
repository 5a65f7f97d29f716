package JSci.physics;

import java.io.Serializable;

/**
* A 2D-dimensional force.
*/
public class Force2D implements Serializable
{
	protected double xComponent;
	protected double yComponent;
	protected double torque;

	/**
	* Constucts a new force.
	* @param x the x component
	* @param y the y component
	*/
	public Force2D(double x, double y) {
		// Torque keeps its default of 0.
		xComponent = x;
		yComponent = y;
	}

	/**
	* Constucts a new torque force.
	* @param t the torque value
	*/
	public Force2D(double t)
	{
		// The x and y components keep their default of 0.
		torque = t;
	}

	/**
	* Constucts a new force.
	* @param x the x component
	* @param y the y component
	* @param t the torque value
	*/
	public Force2D(double x, double y, double t) {
		xComponent = x;
		yComponent = y;
		torque = t;
	}

	/**
	* Constucts a force applied at a point.
	* The linear part is the projection of (x, y) onto (f, g),
	* the torque is f*y - g*x.
	* @param x the x component of the applied force
	* @param y the y component of the applied force
	* @param f the x coordinate of the point of application
	* @param g the y coordinate of the point of application
	*/
	public Force2D(double x, double y, double f, double g) {
		// Torque is the 2D cross product of the application point (f, g) and the force (x, y). For
		// example, force (0, 2) at point (1, 0) gives 1*2 - 0*0 = 2.
		torque = f*y - g*x;
		// Scale factor for projecting the force onto the point's direction: dot product over
		// squared length. For example, force (3, 4) at point (2, 0) gives 6/4 = 1.5, so the
		// components become (3, 0). At point (0, 0) the force acts through the centre whole.
		if (f == 0 && g == 0) {
			xComponent = x;
			yComponent = y;
			return;
		}
		final double factor=(f*x + g*y)/(f*f + g*g);
		xComponent = factor*f;
		yComponent = factor*g;
	}

	/**
	* Adds a force to this force.
	* @param force the force to add
	* @return a new force
	*/
	public Force2D add(Force2D force)
	{
		// Builds a new force and leaves both operands unchanged. Subtract works the same way.
		return new Force2D(xComponent+force.xComponent, yComponent+force.yComponent, torque+force.torque);
	}

	/**
	* Subtracts a force from this force.
	* @param force the force to subtract
	* @return a new force
	*/
	public Force2D subtract(Force2D force)
	{
		return new Force2D(xComponent-force.xComponent, yComponent-force.yComponent, torque-force.torque);
	}

	/**
	* Returns the x component.
	*/
	public double getXComponent()
	{
		return xComponent;
	}

	/**
	* Returns the y component.
	*/
	public double getYComponent()
	{
		return yComponent;
	}

	/**
	* Returns the torque.
	*/
	public double getTorque()
	{
		return torque;
	}
}
