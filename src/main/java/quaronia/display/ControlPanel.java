package quaronia.display;

import quaronia.display.controlpanel.IControlPanel;
import quaronia.game.ScreenManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * This class represents a graphical control panel that is used to interface
 * with the player or environment. Each control panel is a JPanel
 * implementation. In addition to being a regular JPanel, this class uses a
 * back buffer to render to; the normal Swing painting methods do nothing.
 * 
 */
public abstract class ControlPanel extends JPanel implements IControlPanel {
  /**
   * The context this ControlPanel needs in order to perform it tasks.
   */
  private ControlPanelContext context;

  /**
   * The back buffer that is used for rendering.
   */
  private Image backBuffer;
  
  protected Image compatibleImage = ScreenManager.getScreenManager().createCompatibleImage(1, 1);
  
  /**
   * Construct a new ControlPanel.
   */
  public ControlPanel() {
    this.setBorder(BorderFactory.createLineBorder(Color.red));
  }
  
  /**
   * Returns the back buffer that is used in drawing operations for this object.
   * If no back buffer has been created yet, null is returned.
   * 
   * @return The back buffer.
   */
  public Image getBackBuffer() {
    return this.backBuffer;
  }

  /**
   * Create a back buffer image of the panel's current size.
   * 
   * @return true if the buffer was created OK, false otherwise
   */
  public boolean resize() {
    if (this.getWidth() <= 0 || this.getHeight() <= 0) {
      return false;
    }

    this.backBuffer = ScreenManager.getScreenManager().createBackBuffer(
        this.getWidth(), this.getHeight());

    return true;
  }

  /**
   * The minimum size is always the preferred size.
   * 
   * @return the preferred size
   */
  public Dimension getMinimumSize() {
    return this.getPreferredSize();
  }

  /**
   * The maximum size is always the preferred size.
   * 
   * @return the preferred size
   */
  public Dimension getMaximumSize() {
    return this.getPreferredSize();
  }

  /**
   * Construct a new ControlPanel with a title. The title is not used.
   * 
   * @param title
   *            The title of this object.
   */
  public ControlPanel(String title) {
  }

  /**
   * Creates the background buffer to render the panel into.
   */
  public void init() {
    this.resize();
  }

  /**
   * Renders this panel. Does nothing by default.
   * 
   * @throws Exception
   *             If any exception occurs.
   */
  public void render() throws Exception {
  }
  /**
   * Returns true if the panel needs a refresh. Always true by default.
   */
  public boolean needsRefresh() {
    return true;
  }
  public final void refresh(){
	  refresh(this.getGraphics());
	  refreshChildren();
  }
  public void refresh(Graphics g) {
	  if(backBuffer != null) g.drawImage(backBuffer, 0, 0, null);
  }
  public void refreshChildren() {
    int mode = AstroGui.renderMode;
	Component[] components = this.getComponents();
	int ii = 0;
	boolean checkBounds = mode == 0;
	while (true) {
		if (checkBounds) {
			if (ii < components.length) {
				checkBounds = false;
				continue;
			}
			if (mode == 0) {
				return;
			}
		} else {
			try {
				((IControlPanel) components[ii]).refresh();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		ii++;
		checkBounds = true;
	}
  }
  public final void repaint(){}
  public final void paint(Graphics g){}
  public final void paintChildren(Graphics g) {}
  public final void paintComponent(Graphics g) {}
  public final void paintBorder(Graphics g) {}
  public final void update(Graphics g) {}
  
  
  /**
   * This method is used to update the state of the ControlPanel. Does nothing
   * by default.
   * @throws Exception 
   */
  public void update() throws Exception {   
  }

  /**
   * This method forces the ControlPanel to conform to a specific size. Does
   * nothing by default.
   * 
   * @param width
   *            The width it should be.
   * @param height
   *            The height of the rectangle is should try to fill.
   */
  protected void conformToSize(int width, int height) {
  }

  /**
   * Set the ControlPanelContext that this ControlPanel can use to do its work.
   * 
   * @param context
   *            The ControlPanelContext this ControlPane can use.
   */
  public final void setContext(ControlPanelContext context) {
    this.context = context;
  }

  /**
   * Returns the context passed into this ControlPanel.
   * 
   * @return The ControlPanelContext passed in.
   */
  public ControlPanelContext getContext() {
    return this.context;
  }
}
