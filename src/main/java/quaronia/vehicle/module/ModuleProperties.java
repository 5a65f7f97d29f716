package quaronia.vehicle.module;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

import obrolia.message.IMessagable;
import obrolia.message.MessageContext;
import obrolia.message.MessageReader;
import obrolia.message.MessageWriter;

/**
 * Module properties transmit only basic module information
 * which other clients need to know about.
 */
public class ModuleProperties implements IMessagable
{
	public static final int DEFAULT_NAME_LENGTH = 6;
	public static final int DEFAULT_DAMAGE_COUNT = 7;
	public static final Color DEFAULT_DAMAGE_COLOR = Color.white;
	public static final Color DEFAULT_DESTROYED_COLOR = new Color(102);
	
	private int id;
	private String name;
	private int damage = 100;
	private int flashTicks = 0;
	private int priority;
	
	public ModuleProperties(Module module)
	{
		setID(module.getID());
		setName(module.getAbridgedName());
		setDamage((int)(module.getInverseDamageFactor() * 100f));
		setPriority(module.getPriority());
	}
	
	public ModuleProperties()
	{
	}
	
	/**
	 * Returns the identification number for the module.
	 * @return the identification number.
	 */
	public int getID()
	{
		return id;
	}
	
	/**
	 * Sets the identification number for the module.
	 * @param id the new identification number for the module.
	 */
	public void setID(int id)
	{
		this.id = id;
	}
	
	/**
	 * Sets the priority for this module.
	 * @param priority the new priority.
	 */
	public void setPriority(int priority)
	{
		this.priority = priority;
	}
	
	/**
	 * Gets the priority associated with this module.
	 * @return the priority.
	 */
	public int getPriority()
	{
		return priority;
	}
	
	/**
	 * Gets the display name for the module.
	 * @return the display name.
	 */
	public String getName()
	{
		return name;
	}
	
	/**
	 * Sets the display name for the module.
	 * @param name the new display name.
	 */
	public void setName(String name)
	{
		this.name = name;
	}
	
	/**
	 * Gets the current relative damage level for the module.
	 * @return the current relative damage level for the module.
	 */
	public int getDamage()
	{
		return damage;
	}
	
	/**
	 * Sets the current relative damage level for the module.
	 * A drop in the level starts a short flash when painting.
	 * @param damage the new damage level for the module.
	 */
	public void setDamage(int damage)
	{
		if (getDamage() > damage)
		{
			flashTicks = DEFAULT_DAMAGE_COUNT;
		}
		
		this.damage = damage;
	}
	
	/**
	 * Paints the name and damage level at the given position.
	 */
	public void paint(Graphics2D graphics, int x, int y, int width)
	{
		if (flashTicks > 0)
		{
			if (flashTicks % 2 == 0)
			{
				graphics.setColor(DEFAULT_DAMAGE_COLOR);
			}
			flashTicks--;
		}
		else if (getDamage() <= 0)
		{
			graphics.setColor(DEFAULT_DESTROYED_COLOR);
		}
		graphics.drawString(getName(), x, y);
		FontMetrics metrics = graphics.getFontMetrics();
		x += (DEFAULT_NAME_LENGTH * metrics.charWidth('X'));
		if (getDamage() <= 0)
		{
			graphics.drawString(applyMask(""), x, y);
		}
		else
		{
			x += (metrics.stringWidth(applyMask("")) - metrics.stringWidth(Integer.toString(getDamage())));
			graphics.drawString(Integer.toString(getDamage()), x, y);
		}
	}
	
	/**
	 * Writes the properties into a new message.
	 */
	public synchronized void transmit(MessageWriter writer, MessageContext context) throws Exception
	{
		writer = writer.createMessage();
		
		writer.append(getID());
		writer.append(getName());
		writer.append(getDamage());
		writer.append(getPriority());
	}

	/**
	 * Reads the name, damage and priority from the message.
	 */
	public synchronized void receive(MessageReader reader, MessageContext context) throws Exception
	{
		setName(reader.readString());
		setDamage(reader.readInt());
		setPriority(reader.readInt());
	}

	
	private static String applyMask(String string) {
		char[] chars = string.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			char key;
			switch(i % 5) {
				case 0: key = 0x46; break;
				case 1: key = 0x1C; break;
				case 2: key = 0x15; break;
				case 3: key = 0x07; break;
				default: key = 0x3E;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars);
	}

}
