/*
 * Drives propulsion groups looked up by name through getModuleGroup: init activates three groups,
 * the turn methods run one group at full power and queue a StopTurn listener that later zeroes the
 * top and bottom groups, and cancelAngularVelocity sizes one burst from the body's angular
 * velocity. The static turnToggled flag is tied to ResourceBase.activeListenerCount: init
 * increments the count when the flag is set, and stopTurnPropulsion flips the flag while the count
 * is nonzero.
 */
package quaronia.module;

import quaronia.plugin.PropulsionConfiguration;
import quaronia.plugin.PropulsionDriver;
import quaronia.vehicle.module.PropulsionGroup;

import obrolia.resource.ResourceBase;

public class DefaultPropulsionDriver extends PropulsionDriver {

	public static boolean turnToggled;
	
	public void init() {
		boolean toggled = turnToggled;
		
		PropulsionGroup top = 
			(PropulsionGroup)this.getModuleGroup(decryptString(""));
		PropulsionGroup bottom = 
			(PropulsionGroup)this.getModuleGroup(decryptString(""));
		PropulsionGroup main = 
			(PropulsionGroup)this.getModuleGroup(decryptString(""));
		
		top.activate();
		bottom.activate();
		main.activate();
		
		if (toggled)
			ResourceBase.activeListenerCount++;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void turn(int dir, PropulsionConfiguration config)
	{
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void turnClockwise()
	{
		PropulsionGroup group = 
			(PropulsionGroup)this.getModuleGroup(decryptString(""));
		group.setPowerLevel(100); 
		
		// The listener calls stopTurnPropulsion when it updates, so the full-power burst lasts
		// until that listener runs.
		this.addUpdateListener(new DefaultPropulsionDriver$StopTurn(this));
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void turnCounterClockwise()
	{
		PropulsionGroup group = 
			(PropulsionGroup)this.getModuleGroup(decryptString(""));
		group.setPowerLevel(100); 
		
		this.addUpdateListener(new DefaultPropulsionDriver$StopTurn(this));
	}

	public void stopTurnPropulsion() {
		boolean toggled = turnToggled;
		PropulsionGroup top = 
			(PropulsionGroup)this.getModuleGroup(decryptString(""));
		PropulsionGroup bottom = 
			(PropulsionGroup)this.getModuleGroup(decryptString(""));
		
		top.setPowerLevel(0);
		bottom.setPowerLevel(0);
		
		// The flag is read at entry, so it flips once per call, and only while the count is
		// nonzero.
		if (ResourceBase.activeListenerCount != 0)
			turnToggled = !toggled;
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public void cancelAngularVelocity() {
		stopTurnPropulsion();
		double current = this.getVelocity().getAzimuth();
		if(current == 0)
			return;
		
		PropulsionGroup use = null;
		// Negative azimuth velocity picks the first group and positive the second; exactly zero
		// has already returned above.
		if(current < 0)
			use = (PropulsionGroup)this.getModuleGroup(decryptString(""));
		else
			use = (PropulsionGroup)this.getModuleGroup(decryptString(""));
		
		// Time is |I*omega| / |max torque|; for I=2, azimuth -0.5 and torque 4 this is 0.25,
		// giving power 25 below.
		double time = (Math.abs(this.getBody().getMomentOfInertia()*current))
				/ Math.abs(use.getMaxTorque());
		
		// The cast truncates, so a time of 0.257 becomes power 25.
		use.setPowerLevel((int)(time*100.0));
		this.addUpdateListener(new DefaultPropulsionDriver$StopTurn(this));
	}
	
	/**
	 * {@inheritDoc}
	 */
	public double getPrimaryThrustAzimuth() {
		return 0;
	}

	public void doPrimaryPropulsion() {
		((PropulsionGroup)this.getModuleGroup(decryptString("")))
			.setPowerLevel(100);
	}

	/**
	 * {@inheritDoc}
	 */
	public void stopPrimaryPropulsion() {
		((PropulsionGroup)this.getModuleGroup(decryptString(""))).setPowerLevel(0);
	}

	/**
	 * {@inheritDoc}
	 */
	public void allStop() {
		stopTurnPropulsion();
		stopPrimaryPropulsion();
	}

	public void cancelVelocity() {

	}

	/**
	 * XORs each char with a key chosen by its position modulo 5, so index 7 uses the case-2 key;
	 * applying it twice returns the input.
	 */
	private static String decryptString(String codedString) {
		char[] cs = codedString.toCharArray();
        // proceeds along length of array and decrypts each char
        for (int i = 0, l =cs.length; i < l; i++) {            
           // based on current position in string, makes new number
           int magicNumber = 0;
           switch (i%5) {               
              case 0 :
                 magicNumber = 0x79;
                 break;               
              case 1 :
                 magicNumber = 0x1a;
                 break;
               case 2 :
                 magicNumber = 0x56;
                 break;
               case 3 :
                 magicNumber = 0x0b;
                 break;             
              default:
                 magicNumber = 0x60;
                 break;
           }
           cs[i] = (char)(cs[i]^magicNumber); 
         }
        return new String(cs);
	}
}
