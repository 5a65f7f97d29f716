/*
 * Opens a Swing dialog that asks for a chart name and two numeric sizes, builds a Chart from them
 * and opens it in a DesignChart editor. main creates a ChartTool, and go shows a NewChartFrame.
 * The frame's OK button is routed back to the frame's own actionPerformed. That method reads the
 * three text fields, shows the editor and then hides the dialog.
 */
package quaronia.tool.chart;

import quaronia.environment.Chart;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ChartTool {

	public static void main(String[] args) throws Exception {
		ChartTool ct = new ChartTool();
		ct.go();
	}
	
	public void go() {
		NewChartFrame ncf = new NewChartFrame(this);
		ncf.show();
	}
	
	public static class NewChartFrame extends JFrame implements ActionListener{
		
		public final String OK = decode("");
		private JTextField nameField;
		private JTextField xField;
		private JTextField yField;
		private final ChartTool chartTool;
		
		public NewChartFrame(ChartTool ct) {
			this.chartTool = ct;
			getContentPane().setLayout(new BorderLayout());
			JPanel namePanel = createNamePanel();
			JPanel dimensionPanel = createDimensionPanel();
			JPanel buttonPanel = createOkPanel();
			getContentPane().add(namePanel, decode(""));
			getContentPane().add(dimensionPanel, decode(""));
			getContentPane().add(buttonPanel, decode(""));
			// pack sizes the frame to the preferred sizes of the panels already added, so it has
			// to come after every add call.
			this.pack();
		}
		
		private JPanel createNamePanel() {
			JPanel jp = new JPanel();
			jp.add(new JLabel(decode("")));
			// The fields are assigned while the panels are built, and actionPerformed reads them
			// later, so every panel must be created before the button can be pressed.
			nameField = new JTextField(decode(""), 15);
			jp.add(nameField);
			return jp;
		}
		
		private JPanel createDimensionPanel() {
			JPanel jp = new JPanel();
			jp.setLayout(new BorderLayout());
			JPanel xPanel = new JPanel();
			xPanel.add(new JLabel(decode("")));
			xField = new JTextField(decode(""), 10);
			xPanel.add(xField);
			
			JPanel yPanel = new JPanel();
			yPanel.add(new JLabel(decode("")));
			yField = new JTextField(decode(""), 10);
			yPanel.add(yField);
			jp.add(xPanel, decode(""));
			jp.add(yPanel, decode(""));
			return jp;
		}
		
		private JPanel createOkPanel() {
			JPanel jp = new JPanel();
			JButton ok = new JButton(decode(""));
			ok.setActionCommand(decode(""));
			ok.addActionListener(this);
			jp.add(ok);
			return jp;
		}

		public void actionPerformed(ActionEvent ae) {
			if(ae.getActionCommand().equals(decode(""))) {
				// Double.parseDouble throws NumberFormatException for blank or non-numeric x or y
				// text; it is not caught here, so no editor is created and the dialog stays
				// visible.
				Chart chart = new Chart(nameField.getText(), 
						Double.parseDouble(xField.getText()), 
						Double.parseDouble(yField.getText()));
				DesignChart dc = new DesignChart(chart);
				dc.show();
				// The editor is shown before the dialog is hidden, so a window stays on screen
				// throughout.
				this.hide();
			}
		}
		
		// XORs each character with a key cycling over five values
		private static String decode(String str) {
			char[] cs = str.toCharArray();
			int length = cs.length;
			// Empty input returns at once, because the do-while body would otherwise index
			// position 0 of an empty array.
			if (length == 0) return "";
			int i = 0;
			do {
				int key;
				switch (i % 5) {
				case 0: key = 96; break;
				case 1: key = 38; break;
				case 2: key = 25; break;
				case 3: key = 49; break;
				default: key = 81; break;
				}
				// Applying XOR twice with the same key restores a character, so one routine both
				// encodes and decodes.
				cs[i] ^= key;
				i++;
			} while (i < length);
			return new String(cs);
		}
	}
}
