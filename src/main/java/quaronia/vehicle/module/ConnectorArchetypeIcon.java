package quaronia.vehicle.module;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

import javax.swing.JComponent;

/**
 * Icon for ConnectorArchetype.
 * Subclasses to set particular paths.
 */

public abstract class ConnectorArchetypeIcon extends JComponent {
  public static final float INCREMENT      =   3.0f;
  public static final float HALF_INCREMENT =   INCREMENT / 2.0f;

  public static final Color DEFAULT_COLOR  =   new Color(51, 51, 255);

  public static final float ALPHA_VALUE    =   0.8f;

  private GeneralPath path;
  private int scale = 1;
  private int counter;


	/** constructor
	 */
	public ConnectorArchetypeIcon(ConnectorArchetype ca) {
    path = new GeneralPath();

    setConnectorArchetype(ca);
    setScale(1);
		return;
	}


  /**
   * Set the connector, obviously
   * There is plenty to do here for sub-classes
   */
  public abstract void setConnectorArchetype(ConnectorArchetype ca);


  /**
   * Get the connector.  A requirement for painting.
   */
  public abstract ConnectorArchetype getConnectorArchetype();


  /**
   * The engine called here is Java2D, getPath() is where the icon outline is
   * coded.  Subclasses must ensure this is filled.
   */
  protected GeneralPath getPath() {
    return path;
  }


  /**
   * Width and Height of icon depend on _scale_ value.
   * Set _scale_ and here we validate and repaint.
   */
  public void setScale(int n) {
    scale = n;
    setBounds(0, 0, getWidth(), getHeight());
    this.invalidate();
    this.repaint();
  }


  /**
   * Return scale factor.
   */
  public int getScale() {
    return scale;
  }


  /**
   * Default Width is the diagonal extent of the scaled diameter plus that of
   * one scale unit
   */
  public int getWidth() {
    return ((int) diagonalExtent(getConnectorArchetype().getDiameter()*
        scale)) + ((int) diagonalExtent(scale));
  }


  /**
   * Default Height equals Width
   */
  public int getHeight() {
    return getWidth();
  }


  /**
   * Get diagonal of a square with the given side
   */
  private double diagonalExtent(double r) {
    return (2 * (r * (Math.sin(Math.PI / 4))));
  }


  /**
   * Default color
   */
  public Color getPaint() {
    return DEFAULT_COLOR;
  }


  public void paint(Graphics g) {
    Graphics2D g2 = (Graphics2D) g;
    g2.setPaint(getPaint());
    g2.transform(AffineTransform.getTranslateInstance(
                 getWidth() / 2.0,
                 getHeight() / 2.0));
    g2.rotate(getConnectorArchetype().getRotation());
    g2.scale(scale,scale);
    g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                    ALPHA_VALUE));
    g2.draw(getPath());
  }
}
