/*
 * Stores a point as a double array of DIMENSIONS entries, indexed with the X and Y constants
 * inherited from Coords. Most constructors allocate a fresh array and fill it, but the double[]
 * constructor adopts the caller's array. All arithmetic mutates this array in place, and copy() is
 * the way to get an independent instance.
 */
package obrolia.coords;

public class CoordsDouble extends Coords
{

private double[] values;

public CoordsDouble()
{
	values = new double[DIMENSIONS];
}

public CoordsDouble(Coords coords)
{
	this();
	for(int i = 0; i < DIMENSIONS; i++)
	{
		values[i] = coords.position(i);
	}
}

/**
 * The array is kept by reference, so later writes by the caller show through this object.
 */
public CoordsDouble(double[] values)
{
	this.values = values;
}

public CoordsDouble(float[] values)
{
	this();
	for(int i = 0 ; i < DIMENSIONS; i++)
	{
		this.values[i] = values[i];
	}
}

public CoordsDouble(float x, float y)
{
	this((double)x, (double)y);
}

public CoordsDouble(long x, long y)
{
	this((double)x, (double)y);
}

public CoordsDouble(double x, double y)
{
	this();
	values[0] = x;
	values[1] = y;
}

public double position(int index)
{
	return values[index];
}

public double getX()
{
	return position(X);
}

public double getY()
{
	return position(Y);
}

public void set(long value, int index)
{
	values[index] = value;
}

public void set(double value, int index)
{
	values[index] = value;
}

public void add(double value, int index)
{
	values[index] += value;
}

public void add(long value, int index)
{
	add((double)value,index);
}

public void add(Coords coords)
{
	for(int i = 0; i < DIMENSIONS; i++)
	{
		values[i] += coords.position(i);
	}
}

/**
 * Same loop as add, but strictfp requires strict IEEE 754 evaluation of each sum, so results
 * repeat exactly across platforms.
 */
public strictfp void addStrictFP(Coords coords)
{
	for(int i = 0; i < DIMENSIONS; i++)
	{
		values[i] += coords.position(i);
	}
}

public void subtract(double value, int index)
{
	values[index] -= value;
}

public void copy(Coords coords)
{
	for(int i = 0; i < DIMENSIONS; i++)
	{
		values[i] = coords.position(i);
	}
}

public Coords copy()
{
	return new CoordsDouble(this);
}

}
