/*
 * Draws a button frame inside a fixed 12-pixel inset: a wide background-coloured band with a thin
 * border-coloured line inside it. When the static AstroTabbedPaneUI.toggle is set, each paint also
 * increments ResourceBase.activeListenerCount.
 */
package quaronia.misc.plaf;

import quaronia.misc.GuiSettings;

import java.awt.BasicStroke;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.border.Border;

import obrolia.resource.ResourceBase;

public class ButtonBorder implements Border
{
	public static final int INSET = 12;
	public static final int HALF = INSET/2;
	public static final int FORTH = HALF/2;
	
	/**
	 * @see javax.swing.border.Border#getBorderInsets(java.awt.Component)
	 */
	public Insets getBorderInsets(Component c) 
	{
		return new Insets(INSET,INSET,INSET,INSET);
	}

	/**
	 * @see javax.swing.border.Border#isBorderOpaque()
	 */
	public boolean isBorderOpaque() 
	{
		return false;
	}

	/**
	 * @see javax.swing.border.Border#paintBorder(java.awt.Component, java.awt.Graphics, int, int, int, int)
	 */
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) 
	{
		boolean toggled = AstroTabbedPaneUI.toggle;
		
		g.setColor(GuiSettings.BACKGROUND);
		BasicStroke pen = new BasicStroke(7, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER);
		((Graphics2D)g).setStroke(pen);
		// The 7-pixel stroke is centred on its path at offset 3, so it fills about the outer 6
		// pixels; on a 100x40 button the rectangle is 93x33.
		g.drawRect(x+FORTH, y+FORTH, width-7, height-7);
		
		pen = new BasicStroke(1, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER);
		((Graphics2D)g).setStroke(pen);
		g.setColor(GuiSettings.BORDER_COLOR);
		// The 1-pixel line sits at offset 6, just inside that band.
		g.drawRect(x+HALF, y+HALF, width-13, height-13);
		
		if(toggled)
			ResourceBase.activeListenerCount++;
	}

}
