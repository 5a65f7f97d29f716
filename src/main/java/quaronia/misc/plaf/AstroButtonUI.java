/*
 * Supplies a Metal button UI whose disabled-text, focus and select colours are fixed shades of
 * blue, returned from shared static constants instead of the Metal defaults.
 */
package quaronia.misc.plaf;

import java.awt.Color;

import javax.swing.plaf.metal.MetalButtonUI;

/**
 * The standard display ui for buttons
 * 
 */
public class AstroButtonUI extends MetalButtonUI
{
	private static final Color disabledTextColor = new Color(0,0,153);
	private static final Color focusColor = new Color(0,0,255);
	private static final Color selectColor = new Color(0,0,204);
		
	
	public Color getDisabledTextColor() 
	{
		return disabledTextColor;
	}
	
	public Color getFocusColor() {
		return focusColor;
	}
	
	public Color getSelectColor() {
		return selectColor;
	}
}
