package quaronia.display.overlay;

import java.awt.event.MouseAdapter;

import obrolia.coords.Coords;
import obrolia.coords.CoordsDouble;
import obrolia.draw.DrawingSurface;

/**
 * Base class for the grounds drawn by the display, such as backgrounds and overlays.
 * It keeps the dimensions of the area it is drawn on.
 */
public abstract class AbstractGround extends MouseAdapter {

	// ********** INSTANCE VARIABLES *********
	private Coords dimensions;

public AbstractGround()
	{
		this(new CoordsDouble(100L, 100L));
	}

public AbstractGround(Coords dimensions)
	{
		super();
		this.setDimensions(dimensions);
	}

	/**
	 * Method getDimensions.
	 * @return Coords
	 */
	public Coords getDimensions()
		{
			return dimensions;
		}

	/**
	 * Method setDimensions.
	 * @param coords Coords
	 */
	protected void setDimensions(Coords coords)
		{
			dimensions= coords;
		}

	public void resize(Coords newDimensions)
		{
			setDimensions(newDimensions);
		}

	/**
	 * Method setVirtualDimensions.
	 * Does nothing here; subclasses may use the given virtual dimensions.
	 * @param dimensions Coords
	 */
	public void setVirtualDimensions(Coords dimensions)
    {}
	
	public abstract void paint( DrawingSurface dsurface );
}
