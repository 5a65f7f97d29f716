/*
 * Draws each vessel list entry as a new label showing the schematic's name, in red with the list's
 * selection background when the entry is selected.
 */
package quaronia.display;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class SelectVesselFrame$SchematicCellRenderer implements ListCellRenderer {
	private final SelectVesselFrame frame;
	public SelectVesselFrame$SchematicCellRenderer(SelectVesselFrame svf) {
		super();
		frame=svf;
	}
	public Component getListCellRendererComponent(JList list, Object value,
		int index, boolean isSelected, boolean def){
		// Each list value must be a SchemaItem; a value of any other type fails here with
		// ClassCastException.
		SelectVesselFrame$SchemaItem si=(SelectVesselFrame$SchemaItem)value;
		String s=si.schematic.getName();
		JLabel c=new JLabel(s);
		if (isSelected) {
			c.setForeground(Color.red);
			c.setBackground(list.getSelectionBackground());
		}
		return c;
	}
}
