/*
 * Server-side remote object for one player, exported as a UnicastRemoteObject when constructed; it
 * holds the player's name, score, vehicle and messaging host. A verification request at creation
 * decides whether later vehicle entries skip the schematic permission check. enter turns XML into
 * a Schematic, checks it, then builds and deploys a Vehicle. It registers this object as listener
 * and owner of that vehicle's bridge, and getBridgeID then reads from that vehicle.
 */
package quaronia.game;

import quaronia.crypto.login.VerifyRequest;
import quaronia.crypto.permission.SchematicPermission;
import quaronia.entity.Vehicle;
import quaronia.environment.CreationManager;
import quaronia.environment.DeployManager;
import quaronia.environment.EnvironmentProperties;
import quaronia.tool.xml.XMLUtil;
import quaronia.vehicle.Schematic;
import quaronia.vehicle.SchematicBuilder;
import quaronia.vehicle.module.Bridge;
import quaronia.vehicle.module.IBridgeEventListener;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import obrolia.message.MessagingHost;

public class PlayerManagerImpl extends UnicastRemoteObject implements PlayerManager, IBridgeEventListener {
   public static final String GUEST = "";
   private MessagingHost host;
   private Vehicle vehicle;
   private String name;
   private int score;
   /**
    * Stays false unless the constructor's VerifyRequest reports success.
    */
   private boolean verified = false;

   protected PlayerManagerImpl(String name) throws RemoteException { 
	   this.name = name;
	   this.score = 0;

	   // Names equal to the decoded constant skip verification.
	   if(!decodeText("").equals(name)) {
		   try {
			   VerifyRequest request = new VerifyRequest(name);
			   request.doRequest();
			   this.verified = request.isVerified();
		   } catch(Exception e) {
			   // Verification errors are logged rather than thrown, so the player is still
			   // created, unverified.
			   e.printStackTrace();
		   }
	   }
   }

   public EnvironmentProperties getEnvironmentProperties() throws RemoteException {
      return DeployManager.getDeployManager().getEnvironmentProperties();
   }

   public void setHost(MessagingHost host) {
      this.host = host;
   }

   public MessagingHost getHost() {
	   return this.host;
   }

   public String getName() throws RemoteException {
	   return this.name;
   }

   public int getScore() throws RemoteException {
	   return this.score;
   }
   
   public void addPoints(int points) {
	   this.score += points;
   }

   /**
    * Score is clamped at zero: a score of 3 minus 5 points gives -2, which becomes 0.
    */
   public void removePoints(int points) {
	   this.score -= points;
	   if(this.score < 0) {
		   this.score = 0;
	   }
   }
   
   public void enter(String schematicXml) throws RemoteException, Exception {
	   try {
		   Schematic schematic = (Schematic)(new SchematicBuilder()).create(XMLUtil.getDocument(schematicXml));
		   // Verified players skip the permission check; the cost limit below applies to every
		   // player.
		   if(!this.verified && !SchematicPermission.isAllowed(schematic)) {
			   throw new Exception(decodeText(""));
		   }
		   if(schematic.getCost() > Game.getGame().getCostLimit()) {
			   throw new Exception(decodeText(""));
		   }

		   // A failed check above throws before this point, leaving the stored vehicle unchanged.
		   // The listener and owner are set only after the bridge is activated.
		   schematic.center();
		   Vehicle vehicle = CreationManager.getCreationManager().createVehicle(schematic);
		   this.setVehicle(vehicle);
		   DeployManager.getDeployManager().unFold(vehicle);
		   vehicle.getBridge().activate();
		   vehicle.getBridge().setBridgeEventListener(this);
		   Game.getGame().setOwner(vehicle, this);
	   } catch(Exception e) {
		   // Logged on the server, then rethrown so the remote caller receives it.
		   e.printStackTrace();
		   throw e;
	   }
   }

   public int getCostLimit() throws RemoteException {
       return Game.getGame().getCostLimit();
   }

    public void setVehicle(Vehicle vehicle) throws RemoteException {
       this.vehicle = vehicle;
    }

    public Vehicle getVehicle() {
       return this.vehicle;
    }

    /**
     * Requires a vehicle set by enter or setVehicle; until then this.vehicle is null.
     */
    public long getBridgeID() throws RemoteException {
        return this.vehicle.getBridge().getBridgeID();
    }

    public void fireBridgeDestructionEvent(Bridge bridge) {
    }

    // XOR-decodes a string with a five-value repeating key.
    private static String decodeText(String text) {
       char[] chars = text.toCharArray();
       int length = chars.length;
       if (length == 0) return "";
       int index = 0;
       do {
          int key;
          switch(index % 5) {
          case 0:
             key = 78;
             break;
          case 1:
             key = 119;
             break;
          case 2:
             key = 77;
             break;
          case 3:
             key = 46;
             break;
          default:
             key = 104;
          }

          chars[index] = (char)(chars[index] ^ key);
          ++index;
       } while(index < length);

       return new String(chars);
    }
}
