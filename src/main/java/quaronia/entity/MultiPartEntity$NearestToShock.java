/*
 * Orders modules nearest first by the distance from a shockwave's location to each module's
 * absolute position on the vehicle; it is used to sort modules in a TreeSet in applyShock.
 */
package quaronia.entity;

import quaronia.vehicle.module.Module;

import java.util.Comparator;

public class MultiPartEntity$NearestToShock implements Comparator
{

    private Shockwave shockwave;

	private final MultiPartEntity vehicle;

    public MultiPartEntity$NearestToShock( final MultiPartEntity vehicle, Shockwave shockwave )
    {
		this.vehicle = vehicle;
		this.shockwave = shockwave;
    }

    public int compare( Object o1, Object o2 )
    {
        Module m1 = (Module)o1;
        Module m2 = (Module)o2;
        double r1 = vehicle.findAbsoluteModuleLocation( m1 ).range(
          shockwave.getLocation() );
        double r2 = vehicle.findAbsoluteModuleLocation( m2 ).
		  range( shockwave.getLocation() );
        if ( r1 < r2 ) {
            return -1;
        } else if ( r1 > r2 ) {
            return 1;
        }
        // Equal ranges fall back to the ID difference, so distinct modules at the same distance
        // both stay in the TreeSet instead of collapsing into one entry.
        return m1.getID() - m2.getID();
    }

    public boolean equals( Object obj )
    {
        return ( obj == this );
    }

}
