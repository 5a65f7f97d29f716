package quaronia.environment.kinetic;

import JSci.physics.Force2D;
import JSci.physics.RigidBody2D;

import quaronia.entity.Entity;
import quaronia.entity.PhysicalEntity;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import obrolia.coords.Coords;
import obrolia.coords.CoordsDouble;
import obrolia.coords.IPosition;
import obrolia.coords.Position;

/**
* Note that mass is taken from the Entity's body object.
*/
public class Kinetic {
    // *** Variables *****************************************************************************************

    private Set forces = null;
    private Entity entity;

    // *** Construction **************************************************************************************

    /**
    * Creates a Kinetic object
    */
    public Kinetic() {
        this.forces = new HashSet(5);
    }

    // *** Information ***************************************************************************************

    public void setEntity(Entity entity) {
        this.entity = entity;
    }

    public synchronized void addForce(Force f) {
        forces.add(f);
    }


    /**
    * Indicates if the Entity has any forces acting upon it.
    *
    * @return true if has forces, false if not
    */
    public boolean hasForces() {
        return (forces.size() > 0);
    }


    // *** Updating ******************************************************************************************

    public synchronized void update(Entity entity) {
        applyForces(entity);
        forces.clear();
    }

    // *** Private methods ***********************************************************************************

    private synchronized void applyForces(Entity entity) {
        // update velocity based on forces
        // step 1: calculate net force acting on center of mass
        if (forces.size() < 1) return;
        if (!(entity instanceof PhysicalEntity)) return;

        RigidBody2D b = ((PhysicalEntity) entity).getBody();
        Iterator it = forces.iterator();
        Force2D totalForce = new Force2D(0,0);

        while (it.hasNext()) {
            Force f = (Force)it.next();
            totalForce = totalForce.add(f);
        }

        b.applyForce(totalForce, 1.0); // always will update to 1 second. Could add variable for delta time change

        IPosition velocity = entity.getVelocity();
        Coords location = velocity.getLocation().getMutable();

	//location += the velocity of the body
        location.add(new CoordsDouble(b.getXVelocity(), b.getYVelocity()));

	//set the new entity angle to be ang + delta ang
        double newAngle = -b.getAngularVelocity() + velocity.getAzimuth();
        entity.setVelocity(new Position(location, newAngle));

        if (Force.constructionCount == 0) entity.fireVelocityChangeEvent();
    }
}
