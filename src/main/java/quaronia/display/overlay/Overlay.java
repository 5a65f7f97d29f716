package quaronia.display.overlay;

import quaronia.display.Display;

import obrolia.coords.Coords;

/**
 * The Overlay class represents an object which can be drawn on top of a normal display.
 * See AbstractGround and the classes which extend it for more information.
 */
public abstract class Overlay extends AbstractGround
{
	public Overlay() {}
	
	public Overlay(Coords dimensions) {
		super(dimensions);
	}

	private Display display;

	public void setDisplay(Display display)
	{
		this.display = display;
	}

	public Display getDisplay()
	{
		return this.display;
	}
}
