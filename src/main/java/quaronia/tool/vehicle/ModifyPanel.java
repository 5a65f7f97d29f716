/*
 * Abstract base for panels laid over a design component. The constructor stores the design panel
 * and component, sets its bounds from the component's with a padding margin, then calls init so
 * each subclass builds its contents. getMouseModifyListener returns null unless a subclass
 * overrides it.
 */
package quaronia.tool.vehicle;

import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * 
 * Panel laid over a component of the DesignPanel, used to modify that component.
 * 
 */
public abstract class ModifyPanel extends JPanel{

	/**
	 * The two-argument constructor reads PADDING at construction time, so changing this static
	 * affects only panels built afterwards.
	 */
	public static int PADDING = 25;
	public static float ALPHA_VALUE = 0.5f;

	private DesignPanel panel;
	private JComponent component;
	private int padding = PADDING;
	
	public ModifyPanel(final DesignPanel p, final JComponent comp){
		this(p, comp, PADDING);
	}
	
	public ModifyPanel(final DesignPanel p, final JComponent comp, int pad){
		super();
		this.panel = p;
		this.component = comp;
		this.padding = pad;

		// The origin moves up and left by padding while width and height grow by padding once. For
		// example, a 100x50 component at 200,100 with padding 25 gets bounds 175,75,125,75.
		setBounds(component.getX() - padding, component.getY() - padding,
						component.getWidth() + padding, component.getHeight() + padding);

		// init runs while the superclass constructor is still executing, before subclass
		// constructors have run, so it must not rely on state those constructors set.
		this.init();
	}
	
	/**
	 * Builds the panel's contents; called from the constructor.
	 */
	public abstract void init();

	public MouseListener getMouseModifyListener(){
		return null;
	}
	
	protected DesignPanel getPanel(){
		return panel;
	}

	protected JComponent getComponent(){
		return component;
	}
	
	public void handleError(Exception e){
		e.printStackTrace();
	}
}
