/*
 * Stand-in for JSci.physics.RigidBody2D (JSci, outside code). The served JSci 1.2 does not fit the
 * Force2D the project bundles and lacks applyForce(Force2D,double), so this small replacement
 * holds only the members the project calls.
 */
package JSci.physics;

/**
 * A rigid body in two dimensions: mass, moment of inertia, position, velocity and angular velocity.
 */
public class RigidBody2D
{
	protected double mass;
	protected double momentOfInertia;
	protected double x;
	protected double y;
	protected double xVelocity;
	protected double yVelocity;
	protected double angularVelocity;

	public void setMass(double mass)
	{
		this.mass = mass;
	}

	public void setMomentOfInertia(double momentOfInertia)
	{
		this.momentOfInertia = momentOfInertia;
	}

	public double getMomentOfInertia()
	{
		return momentOfInertia;
	}

	public void setPosition(double x, double y)
	{
		this.x = x;
		this.y = y;
	}

	public void setVelocity(double xVelocity, double yVelocity)
	{
		this.xVelocity = xVelocity;
		this.yVelocity = yVelocity;
	}

	public double getXVelocity()
	{
		return xVelocity;
	}

	public double getYVelocity()
	{
		return yVelocity;
	}

	public void setAngularVelocity(double angularVelocity)
	{
		this.angularVelocity = angularVelocity;
	}

	public double getAngularVelocity()
	{
		return angularVelocity;
	}

	/**
	 * Kinetic energy, of translation and of rotation.
	 */
	public double energy()
	{
		return (mass * (xVelocity * xVelocity + yVelocity * yVelocity)
			+ momentOfInertia * angularVelocity * angularVelocity) / 2.0;
	}

	/**
	 * Applies a force for a time: the velocity changes by F/m*dt, the angular velocity by torque/I*dt.
	 */
	public void applyForce(Force2D force, double dt)
	{
		xVelocity += force.getXComponent() / mass * dt;
		yVelocity += force.getYComponent() / mass * dt;
		angularVelocity += force.getTorque() / momentOfInertia * dt;
	}

	/**
	 * Collision with another body along the line of their centres; e is the coefficient of
	 * restitution (1 elastic, 0 plastic). Momentum is kept; bodies moving apart are left alone.
	 */
	public void collide(RigidBody2D body, double e)
	{
		double nx = body.x - x;
		double ny = body.y - y;
		double distance = Math.sqrt(nx * nx + ny * ny);
		if (distance == 0)
		{
			// centres at one place: the impact is along the relative velocity
			nx = xVelocity - body.xVelocity;
			ny = yVelocity - body.yVelocity;
			distance = Math.sqrt(nx * nx + ny * ny);
			if (distance == 0)
				return;
		}
		nx /= distance;
		ny /= distance;

		double closingSpeed = (xVelocity - body.xVelocity) * nx + (yVelocity - body.yVelocity) * ny;
		if (closingSpeed <= 0)
			return;

		double impulse = (1.0 + e) * closingSpeed / (1.0 / mass + 1.0 / body.mass);
		xVelocity -= impulse / mass * nx;
		yVelocity -= impulse / mass * ny;
		body.xVelocity += impulse / body.mass * nx;
		body.yVelocity += impulse / body.mass * ny;
	}
}
