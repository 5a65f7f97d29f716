/*
 * Holds a quadratic curve's start, end and control points, storing copy() results of the
 * constructor arguments.
 */
package quaronia.environment;

import obrolia.coords.Coords;

public class RegionCurve {
    public Coords startPoint;
    public Coords endPoint;
    public Coords controlPoint;

    public RegionCurve(Coords s, Coords e, Coords c) {
	startPoint = s.copy();
	endPoint = e.copy();
	controlPoint = c.copy();
    }
}
