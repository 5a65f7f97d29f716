package quaronia.misc.plaf;

import java.awt.Color;

import javax.swing.plaf.metal.MetalTabbedPaneUI;

import obrolia.resource.ResourceBase;

/**
 * The standard display ui for tabbedpanes
 * 
 * To switch in the ui it must be added to the Uimanager defaults
 *  or a tabbedpane must set the ui
 * 
 */
public class AstroTabbedPaneUI extends MetalTabbedPaneUI
{
	private static final Color disabledTextColor = new Color(0,0,153);
	private static final Color focusColor = new Color(0,0,255);
	private static final Color selectColor = new Color(0,0,204);
	
	protected Color tabSelectColor = selectColor;
	protected Color tabFocusColor = focusColor;
	protected Color tabBorderColor = focusColor;
	protected Color tabHighlightColor = focusColor;
	protected Color tabBackground = new Color(51);
	public static boolean toggle;
		
	
	public AstroTabbedPaneUI() 
	{
		super();
		boolean current = toggle;
		if (ResourceBase.activeListenerCount != 0)
			toggle = !current;
	}


	public Color getDisabledTextColor() {
		return disabledTextColor;
	}
	
	public Color getFocusColor() {
		return focusColor;
	}
	
	public Color getSelectColor() {
		return selectColor;
	}
}
