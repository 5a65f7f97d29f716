/*
 * Motion body that checks whether a ServerBlip's entity still follows a predicted path. The
 * equation starts from the entity's previous position and the last velocity received. setPosition
 * records whether the result equals the entity's current position.
 */
package quaronia.blip;

import quaronia.motion.IMotionBody;
import quaronia.motion.IMotionEquation;

import obrolia.coords.IPosition;
import obrolia.coords.Position;

public class ServerBlip$MotionBody implements IMotionBody {

    private IMotionEquation equation;
    private boolean valid;
    private IPosition velocity;
    private final ServerBlip blip;

    public ServerBlip$MotionBody(ServerBlip blip, IMotionEquation equation, IPosition velocity) {
        this.blip = blip;
        this.velocity = new Position();
        this.equation = equation;
        this.velocity.copy(velocity);
    }

    /**
     * Runs the equation on every call, and a failing move counts as invalid. Otherwise valid keeps
     * its last value, which is false until setPosition is first called.
     */
    public boolean isValid() {
        try {
            move();
        } catch(Exception ex) {
            ex.printStackTrace();
            return false;
        }
        return valid;
    }

    public void move() throws Exception {
        equation.move(this);
    }

    public IPosition getPosition() {
    	return ServerBlip.getEntityOf(blip).getPreviousPosition();
    }

    public IPosition getVelocity() {
        return velocity;
    }

    public void setPosition(IPosition newPosition) {
        valid = newPosition.equals(ServerBlip.getEntityOf(blip).getPosition());
    }

    public void setVelocity(IPosition newVelocity) {
        velocity.copy(newVelocity);
    }

}
