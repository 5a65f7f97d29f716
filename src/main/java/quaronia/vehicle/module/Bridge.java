/*
 * Controller sensor module that links a vehicle to the remote-control messaging system and to a
 * server blip zone. The constructor registers the bridge with the BridgeManager if one exists, and
 * setVehicle adds a main blip for the vehicle. setMessagingHost installs a
 * DefaultRemoteControlPlugin on the vehicle's computer and on the host's
 * BridgeCommandMessageHandler. scuttle undoes that wiring, charges a score penalty and uses up one
 * life. destroy scuttles through the computer and removes the bridge from the vehicle before the
 * inherited destroy runs.
 */
package quaronia.vehicle.module;

import quaronia.blip.BlipZone;
import quaronia.blip.MainBlipFactory;
import quaronia.blip.ServerBlipZone;
import quaronia.computer.BridgeCommandMessageHandler;
import quaronia.entity.Entity;
import quaronia.entity.MultiPartEntity;
import quaronia.entity.Vehicle;
import quaronia.environment.bound.BoundBox;
import quaronia.environment.bound.VisualBoundBox;
import quaronia.game.BridgeManager;
import quaronia.game.Game;
import quaronia.plugin.standard.DefaultRemoteControlPlugin;
import quaronia.vehicle.module.sensor.AreaSensor;

import obrolia.message.MessageHandler;
import obrolia.message.MessagingHost;

public class Bridge extends Sensor implements AreaSensor {
  
  /**
   * Starting number of lives, decremented once on each scuttle.
   */
  private static final int INITIAL_COUNT = 50;
  private static final int SCUTTLE_PENALTY = 5;
  public static final int VISUAL_RANGE = 20000;
  public static final int DEFAULT_REPAIRS_PER_CYCLE = 1;
  private int lives = INITIAL_COUNT;
  private IBridgeEventListener bridgeEventListener;
  private long bridgeID;
  private BlipZone blipZone;
  private MessagingHost messagingHost;
  
  public Bridge() {
    BridgeManager bg = BridgeManager.getBridgeManager();
    if(bg != null)
      bg.registerBridge(this);
    blipZone = new ServerBlipZone();
  }
  
  public int getPriority() {
    return Integer.MAX_VALUE; // very first
  }
  
  public int getPointValue() {
    return 10;
  }
  
  public boolean isController() { return true; }
  public int getRepairsPerCycle() { return DEFAULT_REPAIRS_PER_CYCLE; }
  
  public void setVehicle(MultiPartEntity vehicle) {
    super.setVehicle(vehicle);
    // Only Vehicle instances get a blip, because the blip factory takes a Vehicle; other
    // multi-part entities are attached without one.
    if (vehicle instanceof Vehicle)
      blipZone.addBlip(MainBlipFactory.getMainBlipFactory().create((Vehicle)getVehicle()));
  }
  
  public void updateSensor() {
    // no maintenance necessary
  }
  
  public void setMessagingHost(MessagingHost host) throws Exception {
    messagingHost = host;
    // The same plugin instance is given to both the computer and the command handler, so the two
    // share it.
    DefaultRemoteControlPlugin plugin = new DefaultRemoteControlPlugin();
    ((Vehicle)getVehicle()).getComputer().setPlugin(plugin);
    // The handler class is loaded by name on first use and cached in handlerClass; the handler
    // returned for that name must be a BridgeCommandMessageHandler.
    MessageHandler handler = messagingHost.getHandlerForClass((handlerClass == null ? (handlerClass = loadClass(xorDecode(""))) : handlerClass).getName());
    ((BridgeCommandMessageHandler)handler).setRemoteControlPlugin(plugin);
  }
  
  public void setBridgeID(long id) { bridgeID = id; }
  public long getBridgeID() { return bridgeID; }
  public BlipZone getBlipZone() { return blipZone; }
  /**
   * There is no collision box; only a visual bound box is built, and a new one is made on each
   * call.
   */
  public BoundBox getBoundBox() { return null; }
  public VisualBoundBox getVisualBoundBox() { return new VisualBoundBox(getVehicle(), this); }
  public String getName() { return xorDecode(""); }
  
  public double visualRange() { return VISUAL_RANGE; }
  public void setBridgeEventListener(IBridgeEventListener listener) { bridgeEventListener = listener; }
  
  public void scuttle() {
    try {
      // Any exception in this block ends it early and is discarded, but the listener notification
      // and the life decrement below still run.
      deActivate();
      Game.getGame().getScoreTracker().removePoints(getVehicle(), SCUTTLE_PENALTY);
      ((Vehicle)getVehicle()).getComputer().sendBridgeDestroyedMessage();
      ((Vehicle)getVehicle()).removeRepair();
      ((BridgeCommandMessageHandler)messagingHost.getHandlerForClass((handlerClass == null ? (handlerClass = loadClass(xorDecode(""))) : handlerClass).getName())).setRemoteControlPlugin(null);
      messagingHost = null;
      deActivate();
    } catch(Exception e) {}
    if(bridgeEventListener != null)
      bridgeEventListener.fireBridgeDestructionEvent(this);
    lives--;
  }
  public void destroy(Entity destroyer) throws Exception {
    try {
      getVehicle();
      getVehicle().getComputer().scuttle();
      getVehicle().destroyBridge(this);
      // The penalty here applies only to an online bridge destroyed with no destroyer. Exceptions
      // are printed, and the inherited destroy still runs.
      if(destroyer == null && isOnline())
        Game.getGame().getScoreTracker().removePoints(getVehicle(), SCUTTLE_PENALTY);
    } catch(Exception e) {
      e.printStackTrace();
    }
    super.destroy(destroyer);
  }
  static Class handlerClass;
  
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  private static String xorDecode(final String s)
  {
    char[] array = s.toCharArray();
    for(int i = 0, n = array.length; i < n; i++)
    {
      switch(i % 5)
      {
        case 0:
          array[i] ^= 0x78;
          break;
        case 1:
          array[i] ^= 0x33;
          break;
        case 2:
          array[i] ^= 0x73;
          break;
        case 3:
          array[i] ^= 0x37;
          break;
        default:
          array[i] ^= 0x25;
      }
    }
    
    return new String(array);
  }
}
