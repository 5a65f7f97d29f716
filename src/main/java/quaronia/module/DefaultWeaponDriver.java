/*
 * Weapon driver that activates two weapon groups found by name and forwards primary and secondary
 * fire and stop-fire calls to groups looked up the same way. Fire calls let any exception from the
 * group reach the caller.
 */
package quaronia.module;

import quaronia.plugin.WeaponDriver;
import quaronia.vehicle.module.WeaponGroup;

public class DefaultWeaponDriver extends WeaponDriver 
{
	public void init() 
	{
		// Any exception ends init at once, so if the first activation fails the second group is
		// never activated.
		try
		{
			((WeaponGroup)this.getModuleGroup(decryptString(""))).activate();
			((WeaponGroup)this.getModuleGroup(decryptString(""))).activate();
		}
		catch(Exception e)
		{
			return;
		}
	}
	
	public void firePrimary() throws Exception
	{
		((WeaponGroup)this.getModuleGroup(decryptString(""))).fire();
	}
	
	public void fireSecondary() throws Exception
	{
		((WeaponGroup)this.getModuleGroup(decryptString(""))).fire();
	}
	
	public void stopFirePrimary() throws Exception
	{
		((WeaponGroup)this.getModuleGroup(decryptString(""))).stopFire();
	}
	
	public void stopFireSecondary() throws Exception
	{
		((WeaponGroup)this.getModuleGroup(decryptString(""))).stopFire();
	}
	/**
	 * XORs each char with one of five keys picked by index modulo 5; index 3 and index 8 share the
	 * case-3 key.
	 */
	private static String decryptString(String codedString) {
		char[] cs = codedString.toCharArray();
        // proceeds along length of array and decrypts each char
        for (int i = 0, l =cs.length; i < l; i++) {            
           // based on current position in string, makes new number
           int magicNumber = 0;
           switch (i%5) {               
              case 0 :
                 magicNumber = 0x78;
                 break;               
              case 1 :
                 magicNumber = 0x59;
                 break;
               case 2 :
                 magicNumber = 0x4a;
                 break;
               case 3 :
                 magicNumber = 0x7c;
                 break;             
              default:
                 magicNumber = 0x3f;
                 break;
           }
           cs[i] = (char)(cs[i]^magicNumber); 
         }
        return new String(cs);
	}
}
