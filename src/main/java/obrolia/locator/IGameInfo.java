/*
 * Contract for a game's data shared by announcer, locator and finder; the name, address and date
 * accessors declare Exception, while the id, validity and ping accessors do not.
 */
package obrolia.locator;

import java.net.InetAddress;
import java.util.Date;

public interface IGameInfo
{
	public String getName() throws Exception;
	
	public void setInetAddress(InetAddress address) throws Exception;
	
	public InetAddress getInetAddress() throws Exception;
	
	public void setDate(Date date) throws Exception;
	
	public Date getDate() throws Exception;

	public void setID(long id);
	
	public long getID();

	public boolean isValid();
	
	public void setValid(boolean valid);
	
	public void setPing(long ping);
	
	public long getPing();
}
