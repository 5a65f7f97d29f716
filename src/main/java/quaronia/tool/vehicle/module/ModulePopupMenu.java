/*
 * Context menu for module components with three items whose action commands map to DesignPanel
 * operations. show records the target component before displaying the menu, so actionPerformed
 * later acts on that same component. Every selection ends by returning the panel to normal mode.
 */
package quaronia.tool.vehicle.module;

import quaronia.misc.GuiSettings;
import quaronia.tool.vehicle.DesignPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class ModulePopupMenu extends JPopupMenu implements ActionListener {
	public static final String JOIN = "";

	public static final String DETACH = "";

	public static final String REMOVE = "";

	private DesignPanel designPanel;

	private ModuleDesignComponent component;

	public ModulePopupMenu(DesignPanel designPanel) {
		super();
		this.designPanel = designPanel;
		init();
	}

	public void init() {
		JMenuItem item;

		item = new JMenuItem(decode(""));
		item.setActionCommand(decode(""));
		item.addActionListener(this);

		JMenuItem item2 = new JMenuItem(decode(""));
		item2.setActionCommand(decode(""));
		item2.addActionListener(this);

		JMenuItem item3 = new JMenuItem(decode(""));
		item3.setActionCommand(decode(""));
		item3.addActionListener(this);

		this.add(item);
		this.add(item2);
		this.add(item3);

		GuiSettings.init(this);
	}

	/**
	 * Must be used instead of the inherited show so the component field is set; otherwise
	 * actionPerformed would act on a stale or null component.
	 */
	public void show(ModuleDesignComponent component, int x, int y) {
		this.component = component;
		super.show(component, x, y);
	}

	public void actionPerformed(ActionEvent event) {
		// Hides the menu before running the operation.
		setVisible(false);

		if (decode("").equals(event.getActionCommand())) {
			designPanel.doJoinSelectSource(component);
		} else if (decode("").equals(event.getActionCommand())) {
			designPanel.doDetach(component);
		} else if (decode("").equals(event.getActionCommand())) {
			designPanel.doRemove(component);
		}

		// Runs after any command, including one that matched no branch.
		designPanel.setMode(DesignPanel.NORMAL_MODE);
	}

	private static String decode(String s) {
	    char[] chars = s.toCharArray();
	    // Empty input returns at once, since the do-while would index chars[0]. Otherwise each
	    // character is XORed with a key value chosen by index mod 5.
	    if (chars.length == 0) return "";
	    int i = 0;
	
	    // XOR each character with a repeating five-value key
	    do {
	        chars[i] ^= (i%5 == 0)? 'k' : ((i%5 == 1)? ':' : ((i%5 == 2)? '\u0014' : ((i%5 == 3)? '~' : 'L')));
	        i++;
	    } while (i < chars.length);
	    
	    return new String(chars);
	}    
}
