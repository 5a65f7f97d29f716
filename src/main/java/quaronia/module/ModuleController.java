package quaronia.module;

import quaronia.plugin.Driver;

import obrolia.coords.Coords;
import obrolia.coords.IPosition;
import obrolia.image.GraphicRenderer;

public interface ModuleController
{	
	public abstract String getName();
	public abstract int getID();
	public abstract IPosition getPosition();
	public abstract Coords getLocation();
	public abstract double getAzimuth();
	public abstract GraphicRenderer getGraphicRenderer();
	/**
	 * Gets a default driver which should be used as some parent
	 * to all drivers using this module
	 */
	public abstract Driver getDefaultDriver();
}
