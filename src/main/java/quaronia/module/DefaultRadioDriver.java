/*
 * Radio driver that, on init, activates a radio group found by name through getModuleGroup and
 * passes each transmit message on to that group. Both methods look the group up again on every
 * call, so no reference is cached.
 */
package quaronia.module;

import quaronia.plugin.RadioDriver;
import quaronia.vehicle.module.RadioGroup;

/**
 * A default radio driver.
 * 
 */
public class DefaultRadioDriver extends RadioDriver 
{

	/**
	 * {@inheritDoc}
	 */
	public void init() 
	{
		((RadioGroup)this.getModuleGroup(decryptString(""))).activate();
	}

	/**
	 * {@inheritDoc}
	 */
	public void transmit(String message) 
	{
		((RadioGroup)this.getModuleGroup(decryptString(""))).transmit(message);
	}

	/**
	 * Applies a per-position XOR: each char is XORed with one of five keys chosen by index modulo
	 * 5, so index 5 reuses the case-0 key.
	 */
	private static String decryptString(String codedString) {
		char[] cs = codedString.toCharArray();
        // proceeds along length of array and decrypts each char
        for (int i = 0, l =cs.length; i < l; i++) {            
           // based on current position in string, makes new number
           int magicNumber = 0;
           switch (i%5) {               
              case 0 :
                 magicNumber = 0x64;
                 break;               
              case 1 :
                 magicNumber = 0x4d;
                 break;
               case 2 :
                 magicNumber = 0x23;
                 break;
               case 3 :
                 magicNumber = 0x48;
                 break;             
              default:
                 magicNumber = 0x1e;
                 break;
           }
           cs[i] = (char)(cs[i]^magicNumber); 
         }
        return new String(cs);
	}
}
