/*
 * A Force subtype whose constructor passes both Coords straight to Force.
 */
package quaronia.environment.kinetic;

import obrolia.coords.Coords;

public class CollisionForce extends Force {
    private Coords position;

    public CollisionForce(Coords source, Coords position) {
        super(source, position);
    }

}
