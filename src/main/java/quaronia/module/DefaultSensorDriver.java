package quaronia.module;

import quaronia.module.sensor.BlipShell;
import quaronia.plugin.SensorDriver;
import quaronia.vehicle.module.sensor.CameraGroup;

/**
 * The standard driver of the sensor system.
 */
public class DefaultSensorDriver extends SensorDriver 
{
	public void init() 
	{
		((CameraGroup)this.getModuleGroup(decryptString(""))).activate();
	}

	/**
	 * {@inheritDoc}
	 */
	public BlipShell getPrimaryBlipShell() 
	{
		return ((CameraGroup)this.getModuleGroup(decryptString(""))).getBlipShell();
	}

	private static String decryptString(String codedString) {
		char[] cs = codedString.toCharArray();
        // proceeds along length of array and decrypts each char
        for (int i = 0, l =cs.length; i < l; i++) {            
           // based on current position in string, makes new number
           int magicNumber = 0;
           switch (i%5) {               
              case 0 :
                 magicNumber = 0x66;
                 break;               
              case 1 :
                 magicNumber = 0x48;
                 break;
               case 2 :
                 magicNumber = 0x53;
                 break;
               case 3 :
                 magicNumber = 0x13;
                 break;             
              default:
                 magicNumber = 0x2c;
                 break;
           }
           cs[i] = (char)(cs[i]^magicNumber); 
         }
        return new String(cs);
	}
}
