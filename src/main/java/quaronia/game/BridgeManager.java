/*
 * Assigns each registered bridge a sequential ID starting at 1 and looks bridges up by that ID;
 * both operations synchronize on the instance.
 */
package quaronia.game;

import quaronia.vehicle.module.Bridge;

import java.util.HashMap;
import java.util.Map;

public class BridgeManager
{
	private static BridgeManager instance = new BridgeManager();
	
	/** maps bridge ID's to bridge objects */
	private Map bridges;
	
	private long bridgeCounter;
	
	public BridgeManager()
	{
		// Each new instance replaces the static one returned by getBridgeManager.
		instance = this;
		bridges = new HashMap(100);
		bridgeCounter = 0;
	}
	
	public final static BridgeManager getBridgeManager()
	{
		return instance;
	}
	
	public synchronized void registerBridge(Bridge bridge)
	{
		bridgeCounter++;
		bridge.setBridgeID(bridgeCounter);
		bridges.put(new Long(bridgeCounter), bridge);
	}
		
	public synchronized Bridge find(long id) throws Exception
	{
		return (Bridge)bridges.get(new Long(id));
	}	
}
