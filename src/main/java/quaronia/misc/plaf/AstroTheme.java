/*
 * Defines a Metal colour theme in which every palette colour is a shade of blue, each returned by
 * a getter overriding the DefaultMetalTheme one. The ColorUIResource type marks these as
 * look-and-feel values, so Swing may replace them when a component's UI is reinstalled.
 */
package quaronia.misc.plaf;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

public class AstroTheme extends DefaultMetalTheme 
{
	/**
	 * Primary shades step from dark (51) to light (153) in the blue channel only.
	 */
	private static final ColorUIResource primary1 = new ColorUIResource(0,0,51);
	private static final ColorUIResource primary2 = new ColorUIResource(0,0,102);
	private static final ColorUIResource primary3 = new ColorUIResource(0,0,153);
	
	private static final ColorUIResource secondary1 = new ColorUIResource(0,0,51);
	private static final ColorUIResource secondary2 = new ColorUIResource(0,0,51);
	private static final ColorUIResource secondary3 = new ColorUIResource(0,0,102);
	
	/**
	 * White is the darkest blue and black the full blue, so whatever Metal paints with these
	 * colours comes out with light and dark roles reversed.
	 */
	private static final ColorUIResource white = new ColorUIResource(0,0,51);
	private static final ColorUIResource black = new ColorUIResource(0,0,255);
	
	/*************************************************************
	 * *******************************************************
	 *   Color Specification
	 ********************************************************
	 ********************************************************/
	
	/** Returns the Black colour. */
  public ColorUIResource getBlack() {
    return black;
  }

  /** Returns the White colour. */
  public ColorUIResource getWhite() {
    return white;
  }

  /** Returns the Primary 1 colour. */
  public ColorUIResource getPrimary1() {
    return primary1;
  }

  /** Returns the Primary 2 colour. */
  public ColorUIResource getPrimary2() {
    return primary2;
  }

  /** Returns the Primary 3 colour. */
  public ColorUIResource getPrimary3() {
    return primary3;
  }

  /** Returns the Secondary 1 colour. */
  public ColorUIResource getSecondary1() {
    return secondary1;
  }

  /** Returns the Secondary 2 colour. */
  public ColorUIResource getSecondary2() {
    return secondary2;
  }

  /** Returns the Secondary 3 colour. */
  public ColorUIResource getSecondary3() {
    return secondary3;
  }

}
