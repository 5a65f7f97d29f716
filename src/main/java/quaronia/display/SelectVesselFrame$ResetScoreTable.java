/*
 * Each time the frame gains focus, this listener prints a line and then asks the frame to refresh
 * through the package-level refreshFrame hook, because refresh itself is private.
 */
package quaronia.display;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

public class SelectVesselFrame$ResetScoreTable extends FocusAdapter {
	private final SelectVesselFrame frame;
	public SelectVesselFrame$ResetScoreTable(SelectVesselFrame svf) {
		super();
		frame=svf;
	}
	public void focusGained(FocusEvent fe) {
		System.out.println(decodeString(""));
		SelectVesselFrame.refreshFrame(frame);
	}
	/**
	 * Same position-keyed XOR decoding as the frame's, with this class's own five-value key.
	 */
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
				case 0 : yield 111;
				case 1 : yield 100;
				case 2 : yield 26;
				case 3 : yield 61;
				default : yield 72;
			}));
			j++;
			if (i!=0) {
				z=true;
			}
		} 
	}
}
