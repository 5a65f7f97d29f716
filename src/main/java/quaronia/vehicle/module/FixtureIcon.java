package quaronia.vehicle.module;

import quaronia.tool.vehicle.DesignComponent;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

import javax.swing.JComponent;

import obrolia.coords.Coords;
import obrolia.coords.CoordsDouble;

/**
 * Icon for FixtureArchetype.
 * Graphic/Point interface is via getPath().
 * Places Fixture to depict correct Azimuth and Radius-From-Centre.
 * Can be overlaid on a target component (e.g. DesignComponent), then
 * syncMountPoint() positions it relative to that target.
 */

public abstract class FixtureIcon extends JComponent {
  public static final float INCREMENT       =   3.0f;
  public static final float HALF_INCREMENT  =   INCREMENT / 2.0f;

  public static final Color DEFAULT_COLOR   =   new Color(51, 51, 255);

  public static final float ALPHA_VALUE     =   0.8f;

  private Color paint;
  public MountPoint mountPoint;
  public JComponent overlayTarget;
  private GeneralPath path;
  private Color bgColor = null;
  private Color borderColor = null;
  private int scale = 1;
  private int counter;


	/**
	 * Constructor
	 * @param fixture
	 */
	public FixtureIcon(ModuleFixture fixture) {
    setPaint(DEFAULT_COLOR);
    path = new GeneralPath();
    setFixture(fixture);
    setScale(1);
		return;
	}


  /**
   * Set ModuleFixture
   * @param modulefixture
   */
  public abstract void setFixture(ModuleFixture modulefixture);


  /**
   * Get ModuleFixture.
   * Informative of getX(), getY(), getAzimuth(), ecc.
   * @return ModuleFixture
   */
  public abstract ModuleFixture getFixture();


  /**
   * getPath
   */
  protected GeneralPath getPath() {
    return this.path;
  }


  /**
   * Set Color
   */
  public void setPaint(Color c) {
    this.paint = c;
    return;
  }


	/**
	 * getPaint
	 */
  public Color getPaint() {
    return this.paint;
  }


  /**
   * Sets background color, or null for none.
   */
  public void setBGColor(Color bgc) {
    bgColor = bgc;
  }


  /**
   * Get Background color
   */
  public Color getBGColor() {
    return bgColor;
  }


  /**
   * Set Border color
   */
  public void setBorderColor(Color bc) {
    borderColor = bc;
  }


  /**
   * get border color
   */
  public Color getBorderColor() {
    return borderColor;
  }


  /**
   * Width and Height of icon depend on _scale_ value.
   * Also moves icon for new scale value.
   */
  public void setScale(int n) {
    scale = n;
    refreshBounds();
    syncMountPoint();
    this.invalidate();
    this.repaint();
    return;
  }


  /**
   * call with current x/y (not new)
   */
  private void refreshBounds() {
    setBounds(getX(),getY(),getWidth(),getHeight());
  }


  /**
   * Sync to MountPoint (while scale changes)
   */
  public void syncMountPoint() {
    Coords coords = new CoordsDouble(getFixture().getX(),getFixture().getY());
    if (overlayTarget instanceof DesignComponent) {
      coords.rotateBy(((DesignComponent) overlayTarget).getAzimuth());
    }
    int newX =
        (int) (coords.getX() * scale) -
        (getWidth()/2);
    if (overlayTarget != null) {
      newX += overlayTarget.getX() + overlayTarget.getWidth()/2;
    }
    int newY =
        -((int) (coords.getY() * scale)) -
        (getHeight()/2);
    if (overlayTarget != null) {
      newY += overlayTarget.getY() + overlayTarget.getHeight()/2;
    }
    setLocation(newX,newY);
    return;
  }


  /**
   * Return scale factor.
   * @return scale factor
   */
  public int getScale() {
    return scale;
  }


  /**
   * Default Width is the diagonal extent of the scaled diameter plus that of
   * one scale unit
   * @return Width
   */
  public int getWidth() {
    return (int) diagonalExtent(getFixture().getDiameter()*scale) +
           (int) diagonalExtent(scale);
  }


  /**
   * Default Height equals Width
   * @return Height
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
   * setOverlayTarget
   */
  public void setOverlayTarget(JComponent target) {
    overlayTarget = target;
    syncMountPoint();
  }


  /**
   * getOverlayTarget
   */
  public JComponent getOverlayTarget() {
    return overlayTarget;
  }


  /**
   * Paint()
   */
  public void paint(Graphics g) {
    Graphics2D g2 = (Graphics2D) g;
    g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                    ALPHA_VALUE));
    if (getBGColor() != null) {
      g2.setPaint(getBGColor());
      g2.fillRect(0, 0, getWidth(), getHeight());
    }
    if (getBorderColor() != null) {
      g2.setPaint(getBorderColor());
      g2.drawRect(0, 0, getWidth(), getHeight());
    }
    g2.setPaint(getPaint());
    g2.transform(AffineTransform.getTranslateInstance(
                 getWidth() / 2.0,
                 getHeight() / 2.0));
    g2.rotate(Coords.degToRadians(getFixture().getAzimuth()));
    g2.scale(scale,scale);
    g2.draw(getPath());
  }
}
