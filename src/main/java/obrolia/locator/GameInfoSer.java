/*
 * Plain serializable carrier of one game's data, sent by the announcer to the locator and returned
 * by the locator to finders.
 */
package obrolia.locator;

import java.io.Serializable;
import java.net.InetAddress;
import java.util.Date;

public class GameInfoSer implements IGameInfo, Serializable
{
	private String name;
	/**
	 * Null until the locator sets it from the announcing socket's peer.
	 */
	private InetAddress address;
	
	/**
	 * Zero means no id is assigned yet; the locator hands out ids starting from 1.
	 */
	private long id;
	
	private Date date;
	
	private boolean valid;
	
	/**
	 * Stays -1 until setPing is called.
	 */
	private long ping = -1;
	
	public GameInfoSer(String name)
	{
		this.name = name;
		valid = true;
	}
	
	public String getName() throws Exception
	{
		return name;
	}
	
	public void setInetAddress(InetAddress address) throws Exception
	{
		this.address = address;
	}
	
	public InetAddress getInetAddress() throws Exception
	{
		return address;
	}
	
	public void setDate(Date date) throws Exception
	{
		this.date = date;
	}
	
	public Date getDate() throws Exception
	{
		return date;
	}

	public void setID(long id)
	{
		this.id = id;
	}
	
	public long getID()
	{
		return this.id;
	}

	public boolean isValid()
	{
		return valid;
	}
	
	public void setValid(boolean valid)
	{
		this.valid = valid;
	}

	public void setPing(long ping)
	{
		this.ping = ping;
	}
	
	public long getPing()
	{
		return ping;
	}
}
