/*
 * Splits its first argument into a property name and value around the first separator and sends
 * them as a directive through the shell's event manager. With no arguments, it walks MainBlip's
 * vehicle properties and prints each name joined to its value. Arguments after the first are
 * ignored.
 */
package quaronia.display;

import quaronia.blip.MainBlip;
import quaronia.plugin.standard.SetPropertyDirective;
import quaronia.vehicle.VehicleProperties;
import quaronia.vehicle.VehicleProperty;

import java.util.Iterator;

/**
 * A Built in to transmit <code>SetPropertyDirective</code>s. Without
 * arguments it prints the current vehicle properties.
 */
public class SetBuiltIn extends BuiltIn {
	public SetBuiltIn() {
		super(decodeString(""));
	}
	/**
	 * Lets a subclass pass a different string to BuiltIn while reusing exec.
	 */
	protected SetBuiltIn(String s) {
		super(s);
	}
	public String getUsage() {
		return decodeString("");
	}
	public void exec(Shell shell, String[] args) throws Exception {
		String name,
			value;
		if (args.length>0) {
			name=parseName(args[0]);
			value=parseValue(args[0]);
			VehicleProperty p=new VehicleProperty(name, value);
			SetPropertyDirective d=new SetPropertyDirective(p);
			shell.getEventManager().transmitDirective(d);
			return;
		}
		VehicleProperties props=MainBlip.getVehicleProperties();
		Iterator ii=props.getPropetyKeyIterator();
		while (ii.hasNext()) {
			String key=(String)ii.next();
			VehicleProperty prop=props.getVehicleProperty(key);
			shell.println(new StringBuffer().append(prop.getName()).append("").append(prop.getValue()).toString());
		}
	}
	/**
	 * Returns the text before the first separator; if there is no separator, the usage text is
	 * thrown as the message.
	 */
	public String parseName(String args) throws Exception {
		int i=args.indexOf("");
		if (i<0)
			throw new Exception(getUsage());
		return args.substring(0, i);
	}
	/**
	 * Starts one character past the first separator and returns the rest. Without a separator, i
	 * becomes 0 and the whole argument is returned, though exec never gets there because parseName
	 * throws first.
	 */
	private String parseValue(String args) throws Exception {
		int i=args.indexOf("");
		i++;
		if (i<0||i>args.length())
			throw new Exception(getUsage());
		return args.substring(i, args.length());
	}
	private static String decodeString(String s) {
		char[] cArray=s.toCharArray();
		int i=cArray.length;
		if (i==0) return "";
		boolean z=i>1;
		int j=0;
		while (true) {
			if (z) {
				if (j<i)
					z=false;
				else
					return new String(cArray);
			}
			cArray[j]=(char)(cArray[j]^(switch(j%5) {
				case 0 : yield 125;
				case 1 : yield 9;
				case 2 : yield 21;
				case 3 : yield 119;
				default : yield 97;
			}));
			j++;
			if (i!=0) {
				z=true;
			}
		} 
	}
}
