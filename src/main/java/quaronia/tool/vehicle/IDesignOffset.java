/*
 * Something with a width, a height and a coordinate offset given as Coords.
 */
package quaronia.tool.vehicle;

import obrolia.coords.Coords;

public  interface IDesignOffset
{

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract Coords getOffset();

}
