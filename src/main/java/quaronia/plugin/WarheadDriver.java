/*
 * Driver for warheads: it declares one warhead module group and sets it off through detonate().
 * getExpectedGroupList adds that group after the base groups under a name built by decode, and
 * detonate looks the group up again by the same decoded name. The driver key is a single static
 * value shared by all instances. decode XORs each character with one of five constants that cycle
 * by position.
 */
package quaronia.plugin;

import quaronia.vehicle.module.ModuleGroup;
import quaronia.vehicle.module.WarheadGroup;

import java.util.List;

public class WarheadDriver extends Driver {
    public static final DriverKey DRIVER_KEY = new DriverKey(decode(""));
    
    public static final String WARHEAD_GROUP = "";
    
    public final DriverKey getDriverKey() {
        return DRIVER_KEY;
    }
    
    public List getExpectedGroupList() {
        List expected = super.getExpectedGroupList();
        
        ModuleGroup warhead = new WarheadGroup();
        warhead.setName(decode(""));
        expected.add(warhead);
        
        return expected;
    }
    
    /**
     * The lookup must find the group named in getExpectedGroupList, and the cast holds because a
     * WarheadGroup was put under that name.
     */
    public void detonate() {
        ((WarheadGroup)getModuleGroup(decode(""))).detonate();
    }
    
    // XOR-decodes an obfuscated string literal
    private static String decode(String s) {
        char[] buf = s.toCharArray();
        int l = buf.length;
        // Returns at once for empty input, since the do-while body always reads buf[0].
        if (l == 0) return "";
        int i = 0;
        
        do {
            int key;
            // Positions cycle through five constants; for example, index 9 gives 9 % 5 = 4 and so
            // uses 118, which is also the constant for index 1.
            switch (i % 5) {
                case 0:
                    key = 5;
                    break;
                case 1:
                    key = 118;
                    break;
                case 2:
                    key = 48;
                    break;
                case 3:
                    key = 72;
                    break;
                default:
                    key = 118;
                    break;
            }
            
            buf[i] = (char)((int)buf[i] ^ key);
            i++;
        } while (i < l);
        
        return new String(buf);
    }
}
