package quaronia.display;

import quaronia.game.ScreenManager;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * A simple label to render a line of text.
 * 
 * 
 */
public class AstroLabel extends AstroGui {
  
  /**
   * The x-offset from the label's border where text will be drawn
   */
  public static final int TEXT_OFFSET_X = 4;

  /**
   * The text to show
   */
  private String text;
  
  /**
   * The back buffer used to draw this object.
   */
  private BufferedImage backBuffer;
  
  /**
   * True if this object is marked as selected.
   */
  private boolean selected = false;
  
  /**
   * Construct a new AstroLabel.
   * 
   * 
   * @param text
   *            The text string.
   */
  public AstroLabel(String text) {
    this.text = text;
  }
  public String getText(){
	  return text;
  }
  
  /**
   * Set the bounds of this label.
   * 
   * @param x
   *            The x location of the text.
   * @param y
   *            The y location of the text.
   * @param width
   *            The width.
   * @param height
   *            The height.
   */
  public void setBounds(int x, int y, int width, int height) {
    super.setBounds(x, y, width, height);
    this.backBuffer = ScreenManager.getScreenManager()
        .createCompatibleImage(width, height);
  }

  /**
   * Returns the back buffer used to draw this object
   * 
   * @return the back buffer
   */
  public BufferedImage getBackBuffer() {
    return this.backBuffer;
  }
  
  /**
   * Returns true if this label is selected
   * 
   * @return if this object is selected
   */
  public boolean getSelected() {
    return this.selected;
  }
  
  /**
   * Recalculate what image needs to be printed on this item. We use the back
   * buffer to do this, so if you do not see the change you may need to call
   * repaint.
   */
  public void refresh()
  {
	  int mode = AstroGui.renderMode;
	  Graphics2D graphics = (Graphics2D) this.backBuffer.getGraphics();
	  if(mode == 0){
		  if (this.selected) {
			  graphics.setColor(TEXT_HIGHLIGHT_BGCOLOR);
		  } else {
			  graphics.setColor(BGCOLOR);
		  }
	  }
	  if(mode == 0) {
		  graphics.fillRect(0, 0, this.width, this.height);

		  if (this.selected) {
			  graphics.setColor(TEXT_HIGHLIGHT_COLOR);
		  } else {
  			  graphics.setColor(TEXT_COLOR);
		  }
	  }else {
		  graphics.setColor(TEXT_COLOR);
	  }
	  // Print out the text.
	  FontMetrics metrics = graphics.getFontMetrics();
	  graphics.drawString(this.text, TEXT_OFFSET_X, metrics.getHeight());
	  	 
	  if(mode == 0) {
		  if (!this.selected) {
			  return;
		  }
		  graphics.drawLine(0, 0, this.width, 0);
	  }
	  graphics.drawLine(0, this.height - 1, this.width, this.height - 1);
  }

  /**
   * Paint the back buffer onto the passed in graphics. The image is drawn by
   * refresh.
   * 
   * @param graphics
   *            The graphics to render the text to.
   */
  public void draw(Graphics2D graphics) {
    graphics.drawImage(this.backBuffer, this.getX(), this.getY(), null);
  }
  
  /**
   * {@inheritDoc}
   */
  public boolean isWithin(int pointX, int pointY) {
    return (pointX > this.x) && (pointX < this.x + this.width)
        && (pointY > this.y) && (pointY < this.y + this.height);
  }
  
  /**
   * Mark this AstroLabel as the currently selected item or as no longer
   * selected. If you mark this object as selected, it will be drawn as
   * highlighted text.
   * 
   * You should call refresh after calling this method.
   * 
   * @param select
   *            true if the item is selected, false if not
   */
  public void setSelect(boolean select) {
    this.selected = select;
  }
}
