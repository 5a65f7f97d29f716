/*
 * A small internal frame that shows a progress bar while a scenario is generated, placed at the
 * screen centre when built. A caller sets the unit count with setUnits, each generation event
 * moves the bar on by one, and the completion event hides the frame.
 */
package quaronia.game;

import quaronia.environment.IScenarioGenerationEventListener;
import quaronia.environment.ScenarioGenerationEvent;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class GenerationProgress
	extends JInternalFrame implements IScenarioGenerationEventListener {

	private JProgressBar progressBar;
	private int units;

	public GenerationProgress() {
		getContentPane().add(buildPanel());
		pack();
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// pack must run first because centring uses the packed size; e.g. a 1920x1080 screen and a
		// 300x60 frame give location (810, 510).
		setLocation((int)(screen.getWidth() / 2d) - getWidth() / 2,
								(int)(screen.getHeight() / 2d) - getHeight() / 2);
	}

	private JPanel buildPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		JLabel l = new JLabel(decode(""));
		panel.add(l, decode(""));
		progressBar = new JProgressBar();
		progressBar.setValue(0);
		panel.add(progressBar, decode(""));

		return panel;
	}

	public void fireGenerationEvent(ScenarioGenerationEvent event) {
		// Events are counted, not read, so the bar is full only after as many events as the units
		// set; the bar's model clamps any excess at the maximum.
		progressBar.setValue(progressBar.getValue() + 1);
	}

	public void setUnits(int units) {
		this.units = units;
		progressBar.setMaximum(units);
	}

	public void fireCompletionEvent() {
		hide();
	}

	/** XOR-decodes an obfuscated string literal */
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		int length = chars.length;
		if (length == 0) return "";
		int i = 0;
		do {
			int key;
			switch (i % 5) {
			case 0:
				key = 72;
				break;
			case 1:
				key = 96;
				break;
			case 2:
				key = 45;
				break;
			case 3:
				key = 101;
				break;
			default:
				key = 89;
				break;
			}
			chars[i] = (char)(chars[i] ^ key);
			i++;
		} while (i < length);
		return new String(chars);
	}

}
