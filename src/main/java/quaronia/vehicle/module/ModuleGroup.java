/*
 * Base for a module controller made of other modules' controllers: addModule takes a module's
 * controller and addController appends it to a shared synchronized list, which subclasses walk
 * through controllerIterator. The size cap is off by default and turns on only when a subclass
 * overrides hasMaximumGroupSize, with getMaximumGroupSize giving the limit. The per-position
 * getters from ModuleController all throw UnsupportedOperationException, so a group answers only
 * for its name and its members.
 */
package quaronia.vehicle.module;

import quaronia.module.ModuleController;
import quaronia.plugin.Driver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import obrolia.coords.Coords;
import obrolia.coords.IPosition;
import obrolia.image.GraphicRenderer;

public abstract class ModuleGroup implements ModuleController
{
	private String name;
	/**
	 * Wrapped with Collections.synchronizedList so single add and size calls are atomic;
	 * addController also locks the group itself so the size check and the add happen as one step.
	 */
	private List controllers = Collections.synchronizedList(new ArrayList());
	
	public ModuleGroup(String name)
	{
		this();
		
		setName(name);
	}
	
	public ModuleGroup()
	{
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public void addModule(Module module)
	{
		addController(module.getModuleController());
	}
	
	/**
	 * The check uses ==, so the list fills exactly to the limit: with a maximum of 2, the first
	 * two adds succeed and the third throws a RuntimeException.
	 */
	protected synchronized void addController(ModuleController moduleController)
	{
		if (hasMaximumGroupSize() && (controllers.size() == getMaximumGroupSize()))
		{
			throw new RuntimeException(applyMask("") + getMaximumGroupSize() + applyMask(""));
		}
		
		controllers.add(moduleController);
	}
	
	/**
	 * Returns the list's own iterator, so it sees the live contents and fails fast if the list
	 * changes while it is being walked.
	 */
	protected Iterator controllerIterator()
	{
		return controllers.iterator();
	}
	
	public void throwNotImplementedException()
	{
		throw new UnsupportedOperationException(applyMask(""));
	}
	
	public String getName()
	{
		return name;
	}
	
	public int getID()
	{
		// The return after this call only satisfies the compiler; the call always throws. The same
		// holds for the other getters below.
		throwNotImplementedException();
		
		return 0;
	}
	
	public IPosition getPosition()
	{
		throwNotImplementedException();
		
		return null;
	}
	
	public Coords getLocation()
	{
		throwNotImplementedException();
		
		return null;
	}

	public double getAzimuth()
	{
		throwNotImplementedException();
		
		return 0f;
	}

	public GraphicRenderer getGraphicRenderer()
	{
		throwNotImplementedException();
		
		return null;
	}
	
	public Driver getDefaultDriver()
	{
		throwNotImplementedException();
		
		return null;
	}
	
	public boolean hasMaximumGroupSize()
	{
		return false;
	}
	
	public int getMaximumGroupSize()
	{
		return 1;
	}

	
	private static String applyMask(String string) {
		char[] chars = string.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			char key;
			switch(i % 5) {
				case 0: key = 0x25; break;
				case 1: key = 0x6D; break;
				case 2: key = 0x0F; break;
				case 3: key = 0x46; break;
				default: key = 0x35;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars);
	}
	
}
