package quaronia.environment.shape;

import java.io.Serializable;

import obrolia.coords.Coords;
import obrolia.coords.CoordsDouble;

/**
 * Shape is the abstract base class of the collision shapes.
 */
public abstract class Shape
	implements Serializable
{
	public static final int 		THETA_LEAST = 0,
									THETA_MOST = 1;
	
	protected Coords				primaryCoords,
									secondaryCoords;
	public static int activeCount;

	/**
	 * @return radius of the shape
	 */
	public abstract double getRadius();

	/**
	 * Returns the angle that the Shape's extent spans as seen from the given coords.
	 * 
	 * @param illum
	 * @return absolute theta difference between the two edge points
	 */
	public double thetaSpreadDiffFrom( Coords illum )
	{
            Coords 					primary = new CoordsDouble(),
                                                                    secondary = new CoordsDouble();
      
            double 				alpha = Coords.getTheta( Coords.CENTER, illum ),
                                            beta = alpha;

            alpha += Math.PI / 2;
            beta -= Math.PI / 2;

            primary.increase( alpha, getRadius() );
            secondary.increase( beta, getRadius() );

            return Math.abs( Coords.getTheta( illum, primary ) 
                                                    - Coords.getTheta( illum, secondary ));

	}
        
}
