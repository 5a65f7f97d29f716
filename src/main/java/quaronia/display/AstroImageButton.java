package quaronia.display;

import java.awt.Graphics2D;
import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * This class is an AstroButton that uses a single image to depict itself. The
 * button takes the size of its image.
 * 
 */
public class AstroImageButton extends AstroButton {
  /**
   * The image of the button.
   */
  private Image image;

  /**
   * Construct a new AstroImageButton using the image at the location
   * indicated.
   * 
   * @param filename
   *            The filename for the image.
   */
  public AstroImageButton(String filename) {
    this.image = (new ImageIcon(filename)).getImage();
    this.setWidth(this.image.getWidth(null));
    this.setHeight(this.image.getHeight(null));
  }

  public void refresh() {
  }
  /**
   * Render the image at the button's location.
   * 
   * @param graphics
   *            The graphics to render with.
   */
  public void draw(Graphics2D graphics) {
    graphics.drawImage(this.image, this.x, this.y, null);
  }
}
