package quaronia.motion;

import obrolia.coords.Coords;
import obrolia.coords.Position;

/*
 * The most basic motion equation.  Objects that extend
 * IMotionBody are moved by adding their velocity to their
 * location and azimuth.
 */
public class LinearMotionEquation implements IMotionEquation {

	public strictfp void move(IMotionBody motionBody) throws Exception {
		Coords newLocation = motionBody.getPosition().getLocation().getMutable();
		newLocation.addStrictFP(motionBody.getVelocity().getLocation());
		double azimuth = motionBody.getPosition().getAzimuth() +
		                 motionBody.getVelocity().getAzimuth();
		motionBody.setPosition(new Position(newLocation, azimuth));
	}
}
