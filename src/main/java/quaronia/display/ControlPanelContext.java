package quaronia.display;

import quaronia.blip.MainBlip;
import quaronia.display.event.EventManager;

import java.awt.Color;
import java.awt.Font;

import obrolia.coords.Coords;

/**
 * This class is used to pass the ControlPanelContext to ControlPanels so that
 * they can do their job. It encapsulates the ControlPanelPane so that the
 * ControlPanel cannot change the ControlPanelPane directly. It allows access to
 * other internals such as the Display of the DisplayFrame.
 * 
 */
public class ControlPanelContext {
  /**
   * For now, all ControlPanels have same background color.
   */
  public static final Color BACKGROUND_COLOR = new Color(51);
  /**
   * Color to use for drawing the panel's border.
   */
  public static final Color BORDER_COLOR = new Color(153);
  /**
   * The default color to use for panel text.
   */
  public static final Color TEXT_COLOR = new Color(204);
  /**
   * The default font to use for ControlPanel.
   */
  public static final Font FONT = new Font(
      decodeString(""), Font.PLAIN, 10);
  /**
   * The ControlPane that this context can draw its panels onto.
   */
  private ControlPanelPane pane;
  /**
   * The EventManager in charge of this ControlPane.
   */
  private EventManager eventManager;

  /**
   * Construct a new ControlPanelContext.
   * 
   * @param pane
   *            The ControlPanelPane this ControlPanelContext gets from.
   * @param eventManager
   *            The EventManager in charge of the control panel
   */
  protected ControlPanelContext(ControlPanelPane pane,
      EventManager eventManager) {
    this.pane = pane;
    this.eventManager = eventManager;
  }

  /**
   * Gets the ControlPane this Context is in. The same ControlPane as just
   * constructed is returned.
   * 
   * @return The ControlPane the context was constructed with.
   */
  public ControlPanelPane getControlPanelPane() {
    return this.pane;
  }

  /**
   * Gets the EventManager object that was used to construct this context.
   * 
   * @return The EventManager controlling the ControlPabel this context is used
   *         by
   */
  public EventManager getEventManager() {
    return this.eventManager;
  }

  /**
   * Return the font to use when drawing the ControlPanel.
   * 
   * @return The Font to use for ControlPabels.
   */
  public Font getFont() {
    return ControlPanelContext.FONT;
  }

  /**
   * The default color to use for drawing text.
   * 
   * @return The Color to use for drawing text.
   */
  public Color getTextColor() {
    return ControlPanelContext.TEXT_COLOR;
  }

  /**
   * Alert the ControlPanelPane that the passed-in ControlPanel requires
   * updating.
   * 
   * @param controlPanel
   *            The ControlPane to alert the pane about.
   */
  public void registerUpdater(ControlPanel controlPanel) {
    this.pane.registerUpdater(controlPanel);
  }

  /**
   * Remove the updater from the pane.
   * 
   * @param controlPanel
   *            The ControlPane to remove from the pane's update list.
   */
  public void removeUpdater(ControlPanel controlPanel) {
    this.pane.removeUpdater(controlPanel);
  }

  /**
   * Gets the Tracker of the DisplayFrame.
   * 
   * @return The Tracker of the Display we are in
   */
  public Tracker getTracker() {
    return DisplayFrame.getDisplayFrame().getTracker();
  }

  /**
   * Gets the Display of the DisplayFrame this ControlPanel is in.
   * 
   * @return The Display we are in
   */
  public Display getDisplay() {
    return DisplayFrame.getDisplayFrame().getDisplay();
  }

  /**
   * Returns the Coords of our current vehicle, taken from the main blip.
   * 
   * @return The Coords of our vehicle
   */
  public Coords getVehicleLocation() {
    return MainBlip.getMainBlip().getLocation();
  }
  
  /**
   * Return the thickness of the panel's lines, in pixels.
   * 
   * @return the number of pixels between lines.
   */
  public int getThickness() {
    return 1;
  }

  /**
   * Return the background color of the ControlPanel.
   * 
   * @return the background color
   */
  public Color getBackgroundColor() {
    return BACKGROUND_COLOR;
  }

  /**
   * Return the color to use for the ControlPanel's borders.
   * 
   * @return the Color for borders
   */
  public Color getBorderColor() {
    return BORDER_COLOR;
  }

  /**
   * XORs every character with a key that repeats every five characters.
   */
  private static String decodeString(String s) {
	char[] chars = s.toCharArray();
	int length = chars.length;
	if (length == 0) return "";
	int i = 0;
	do {
		int key;
		switch (i % 5) {
		case 0:
			key = 24;
			break;
		case 1:
			key = 12;
			break;
		case 2:
			key = 45;
			break;
		case 3:
			key = 91;
			break;
		default:
			key = 17;
			break;
		}
		chars[i] = (char) (chars[i] ^ key);
		i++;
	} while (i < length);
	return new String(chars);
  }
}
