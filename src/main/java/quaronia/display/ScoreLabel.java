/*
 * Label row that paints its text and a score string into the inherited back buffer, swapping to
 * highlight colours and adding border lines when selected.
 */
package quaronia.display;

import java.awt.FontMetrics;
import java.awt.Graphics2D;

public class ScoreLabel extends AstroLabel {
	
	public static final int SCORE_OFFSET_X = 200;
	
	private String score;

	public ScoreLabel(String str, String score) {
		super(str);
		this.score = score;
	}
	
	public String getScore() {
		return this.score;
	}
	
	public void refresh() {
		Graphics2D graphics = (Graphics2D)getBackBuffer().getGraphics();
		if (this.getSelected()) {
			graphics.setColor(AstroGui.TEXT_HIGHLIGHT_BGCOLOR );
		} else {
			graphics.setColor(AstroGui.BGCOLOR);
		}
		// Clear the whole buffer first so text from an earlier refresh does not show through.
		graphics.fillRect(0, 0, width, height);
		if (this.getSelected()) {
			graphics.setColor(AstroGui.TEXT_HIGHLIGHT_COLOR);
		} else {
			graphics.setColor(AstroGui.TEXT_COLOR);
		}
		FontMetrics metrics = graphics.getFontMetrics();
		graphics.drawString(this.getText(), TEXT_OFFSET_X, metrics.getHeight());
		// Both strings share one baseline, one font height down. The score starts at a fixed x of
		// 200, so long text can run into it.
		graphics.drawString(this.getScore(), SCORE_OFFSET_X, metrics.getHeight());
		if (!getSelected()) return;
		// The bottom line uses height-1 to stay inside the buffer.
		graphics.drawLine(0, 0, width, 0);
		graphics.drawLine(0, height-1, width, height-1);
	}
	
}
