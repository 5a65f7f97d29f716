/*
 * Driver for sensors: it adds one camera module group to the groups that the base Driver expects
 * and leaves the blip shell to subclasses. One static key, returned by a final getter, identifies
 * every instance. The group name and the key are built by decode, which XORs each character with
 * one of five constants chosen by its position.
 */
package quaronia.plugin;

import quaronia.module.sensor.BlipShell;
import quaronia.vehicle.module.ModuleGroup;
import quaronia.vehicle.module.sensor.CameraGroup;

import java.util.List;

public abstract class SensorDriver extends Driver {
    public static final DriverKey DRIVER_KEY = new DriverKey(decode(""));
    
    public static final String PRIMARY_SENSOR_GROUP = "";
    
    public final DriverKey getDriverKey() {
        return DRIVER_KEY;
    }
    
    public List getExpectedGroupList() {
        // Adds to the list returned by super rather than copying it, so the base groups come
        // first.
        List expected = super.getExpectedGroupList();
        
        ModuleGroup primary = new CameraGroup();
        primary.setName(decode(""));
        expected.add(primary);
        
        return expected;
    }
    
    public abstract BlipShell getPrimaryBlipShell();
    
    // XOR-decodes an obfuscated string literal
    private static String decode(String s) {
        char[] buf = s.toCharArray();
        int l = buf.length;
        // The early return is needed because the do-while would otherwise read buf[0] of an empty
        // array.
        if (l == 0) return "";
        int i = 0;
        
        do {
            int key;
            
            // The constant repeats every five characters; for example, index 7 gives 7 % 5 = 2 and
            // so XORs with 109, and applying decode twice returns the input because XOR undoes
            // itself.
            switch (i % 5) {
                case 0:
                    key = 90;
                    break;
                case 1:
                    key = 61;
                    break;
                case 2:
                    key = 109;
                    break;
                case 3:
                    key = 120;
                    break;
                default:
                    key = 81;
                    break;
            }
            
            buf[i] = (char)((int)buf[i] ^ key);
            i++;
        } while (i < l);
        
        return new String(buf);
    }
}
