/*
 * Driver for weapons: it declares a primary and a secondary weapon module group and leaves firing
 * to subclasses. getExpectedGroupList adds both groups after the groups of the base Driver, each
 * under a name built by decode. Subclasses provide matching start and stop methods for each group,
 * all of which may throw. One static key, returned by a final getter, identifies the driver type.
 * decode XORs each character with a constant chosen by its position modulo five.
 */
package quaronia.plugin;

import quaronia.vehicle.module.ModuleGroup;
import quaronia.vehicle.module.WeaponGroup;

import java.util.List;

public abstract class WeaponDriver extends Driver {
    public static final DriverKey DRIVER_KEY = new DriverKey(decode(""));
    
    public static final String PRIMARY_WEAPON_GROUP = "";
    public static final String SECONDARY_WEAPON_GROUP = "";

    public final DriverKey getDriverKey() {
        return DRIVER_KEY;
    }
    
    public List getExpectedGroupList() {
        List expected = super.getExpectedGroupList();
        
        // Two separate WeaponGroup objects are made so that each name goes to its own group.
        ModuleGroup primary = new WeaponGroup();
        primary.setName(decode(""));
        ModuleGroup secondary = new WeaponGroup();
        secondary.setName(decode(""));
        
        // The primary group is added before the secondary, so it comes earlier in the list.
        expected.add(primary);
        expected.add(secondary);
        
        return expected;
    }

    /**
     * Each fire method has a stop method for the same group, which ends what the fire method
     * started.
     */
    public abstract void firePrimary() throws Exception;
    
    public abstract void fireSecondary() throws Exception;
    
    public abstract void stopFirePrimary() throws Exception;
    
    public abstract void stopFireSecondary() throws Exception;
    
    // XOR-decodes an obfuscated string literal
    private static String decode(String s) {
        char[] buf = s.toCharArray();
        int l = buf.length;
        // Empty input returns early because the do-while would otherwise index buf[0].
        if (l == 0) return "";
        int i = 0;
        
        do {
            int key;
            // For example, index 6 gives 6 % 5 = 1, so that character is XORed with 84.
            switch (i % 5) {
                case 0:
                    key = 35;
                    break;
                case 1:
                    key = 84;
                    break;
                case 2:
                    key = 56;
                    break;
                case 3:
                    key = 86;
                    break;
                default:
                    key = 105;
                    break;
            }
            
            buf[i] = (char)((int)buf[i] ^ key);
            i++;
        } while (i < l);
        
        return new String(buf);
    }
}
