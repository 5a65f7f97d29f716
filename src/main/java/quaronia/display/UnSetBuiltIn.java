/*
 * Shell command that clears a vehicle property by sending a set-property directive for the named
 * property with an empty string as its value.
 */
package quaronia.display;

import quaronia.plugin.standard.SetPropertyDirective;
import quaronia.vehicle.VehicleProperty;

public class UnSetBuiltIn extends SetBuiltIn {

    public UnSetBuiltIn() {
        super(decode(""));
    }
    
    public String getUsage() {
        return decode("");
    }
    
    public void exec(Shell shell, String[] args) throws Exception {
        // At least one argument is required; with none, the usage text becomes the exception
        // message and no directive is sent.
        if (args.length < 1) throw new Exception(getUsage());
        
        
        
        // set the given property
        VehicleProperty property  = new VehicleProperty(args[0], "");
        
        SetPropertyDirective directive = new SetPropertyDirective(property);
        
        shell.getEventManager().transmitDirective(directive);
    }
    
    private final static String decode(String s) {
        char[] ar = s.toCharArray();
        int i = 0;
        int l = ar.length;
        if (l == 0) return "";
        do {
            // Each character is XORed with one of five constants picked by its index mod 5, so
            // applying the routine twice restores the input; empty input returns at once.
            ar[i] = (char)(ar[i]^(i%5==0?0x0E:i%5==1?0x2A:i%5==2?0x15:i%5==3?0x21:0x78));
            i++;
        } while (i < l);
        return new String(ar);
    }
}
