package quaronia.display;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Base class for AstroGUI responding to the size information.
 * 
 */
public abstract class AstroGui {
  /**
   * The color to use for panel backgrounds.
   */
  public static final Color BGCOLOR = new Color(51);
  /**
   * The color to use for lines.
   */
  public static final Color BORDER_COLOR = new Color(204);
  /**
   * The color to use for normal text that is not highlighted.
   * 
   */
  public static final Color TEXT_COLOR = new Color(204);
  /**
   * The color to use for highlighted text.
   */
  public static final Color TEXT_HIGHLIGHT_COLOR = new Color(255);
  /**
   * The color to use for the text highlight background.
   */
  public static final Color TEXT_HIGHLIGHT_BGCOLOR = new Color(153);
  /**
   * The x location of the item.
   */
  protected int x;
  /**
   * The y location of the item.
   */
  protected int y;
  /**
   * The height of this component.
   */
  protected int height;
  /**
   * The width of this component.
   */
  protected int width;
  /**
   * Mode flag checked by the drawing and command code; 0 is the normal mode.
   */
  public static int renderMode;

  /**
   * Set the bounds of the item.
   * 
   * @param x
   *            The x location, which is the left side of the item.
   * @param y
   *            The y location, which is the upper side of the item.
   * @param width
   *            The width in pixels.
   * @param height
   *            The height in pixels.
   */
  public void setBounds(int x, int y, int width, int height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  /**
   * Set the x of the item, leaving everything else untouched.
   * 
   * @param x
   *            The x location, which is the left side of the item.
   */
  public void setX(int x) {
    this.x = x;
  }

  /**
   * Set the y of the item, leaving everything else untouched.
   * 
   * @param y
   *            The y location, which is the upper side of the item.
   */
  public void setY(int y) {
    this.y = y;
  }

  /**
   * Set the width of the item, leaving everything else untouched.
   * 
   * @param width
   *            The width of the item.
   */
  public void setWidth(int width) {
    this.width = width;
  }

  /**
   * Set the height of the item, leaving everything else untouched.
   * 
   * @param height
   *            The height of the item.
   */
  public void setHeight(int height) {
    this.height = height;
  }

  /**
   * Returns the x position of the item.
   * 
   * @return The x for the Item.
   */
  public int getX() {
    return this.x;
  }

  /**
   * Returns the y position of the item.
   * 
   * @return The y for the Item.
   */
  public int getY() {
    return this.y;
  }

  /**
   * Returns the width of this item.
   * 
   * @return The width.
   */
  public int getWidth() {
    return this.width;
  }

  /**
   * Returns the height of this item.
   * 
   * @return The height.
   */
  public int getHeight() {
    return this.height;
  }

  /**
   * Returns the background color to use when drawing the GUI item.
   * 
   * @return BGCOLOR
   */
  public Color getBackground() {
    return BGCOLOR;
  }

  /**
   * Returns the border color to use when drawing the GUI item.
   * 
   * @return BORDER_COLOR
   */
  public Color getBorderColor() {
    return BORDER_COLOR;
  }

  /**
   * Returns the color to use for text.
   * 
   * @return TEXT_COLOR
   */
  public Color getTextColor() {
    return TEXT_COLOR;
  }

  /**
   * Recalculate how this AstroGui looks in its current state.
   */
  public abstract void refresh();
  
  /**
   * Paint the item onto the graphics. The item should be bounded by its given
   * width and height.
   * 
   * @param graphics
   *            The graphics to render to.
   */
  public abstract void draw(Graphics2D graphics);

  /**
   * Returns true if the given point (pointX, pointY) is "within" the item. This
   * method is used for determining what gets clicked by the user. This should
   * typically just be a bounding box.
   * 
   * @param pointX
   *            The x if the point to check.
   * @param pointY
   *            The y of the point to check.
   * @return true if the point is within, false if not.
   */
  public boolean isWithin(int pointX, int pointY) {
    return (pointX > this.x) && (pointX < this.x + this.width)
        && (pointY > this.y) && (pointY < this.y + this.height);
  }
}
