/*
 * Label that draws a name and an optional status string into its back buffer, extending
 * AstroLabel. The status and its highlight flag are fixed at construction. refresh paints with the
 * buffer's Graphics2D; what it draws depends on AstroGui.renderMode and the selected state. In
 * mode 0 the buffer is cleared, colored for selection and the status is drawn; in other modes only
 * the text and selection lines are drawn over the buffer's existing content.
 */
package quaronia.display;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

public class VesselLabel extends AstroLabel {
    /**
     * Null means no status is drawn.
     */
    private String status = null;
    private boolean statusHighlighted = false;
    
    /**
     * Used for a highlighted status when the label is not selected.
     */
    public static final Color STATUS_COLOR = new Color(0xCC0000);
    /**
     * Pixel column where the status starts when the label text is no wider than this.
     */
    public static final int STATUS_OFFSET_X = 75;
    
    public VesselLabel(String label, String status, boolean statusHighlighted) {
        super(label);
        this.status = status;
        this.statusHighlighted = statusHighlighted;
    }
    
    public String getStatus() {
    	return status;
    }
    
    public void refresh() {
        // Read once so the whole paint uses one mode even if the global value changes meanwhile.
        final int renderMode = AstroGui.renderMode;
        Graphics2D g = (Graphics2D) getBackBuffer().getGraphics();
        
        // Set the background color
        if (renderMode == 0) {
            if (getSelected()) {
                g.setColor(AstroGui.TEXT_HIGHLIGHT_BGCOLOR);
            } else {
                g.setColor(AstroGui.BGCOLOR);
            }
        }
        
        // clear the buffer
        if (renderMode == 0) {
            // Only mode 0 clears; in other modes new text lands on whatever the buffer already
            // holds.
            g.fillRect(0, 0, width, height);
        }
        
        // Set the text color
        if (renderMode == 0) {
            if (getSelected()) {
                g.setColor(AstroGui.TEXT_HIGHLIGHT_COLOR);
            } else {
                g.setColor(AstroGui.TEXT_COLOR);
            }
        } else {
            g.setColor(AstroGui.TEXT_COLOR);
        }
        
        // draw the text
        final FontMetrics fontMetrics = g.getFontMetrics();
        // Baseline y is the font height, so the text sits just below the buffer's top edge.
        g.drawString(getText(), TEXT_OFFSET_X, fontMetrics.getHeight());

        // Draw the status
        if (renderMode == 0) {
            if (status != null) {
                // In mode 0 a selected label draws its status in the highlight text color;
                // otherwise the color comes from statusHighlighted.
                boolean colorize = false;
                if (renderMode == 0) {
                    if (getSelected()) {
                        g.setColor(AstroGui.TEXT_HIGHLIGHT_COLOR);
                        colorize = true;
                    }
                }
                
                if (renderMode != 0 || colorize == false) {
                    if (statusHighlighted) {
                        g.setColor(STATUS_COLOR);
                        colorize = true;
                        if (renderMode != 0) {
                            g.setColor(AstroGui.TEXT_COLOR);
                        }
                    } else {
                        g.setColor(AstroGui.TEXT_COLOR);
                    }
                }
                
                // Example: text 90 px wide exceeds 75, so the status starts at x=100, 10 px past
                // the text; text 60 px wide puts it at x=75, lining statuses up in a column.
                if (fontMetrics.stringWidth(getText()) > STATUS_OFFSET_X) {
                    g.drawString(getStatus(), 
                                fontMetrics.stringWidth(getText()) + 10, 
                                fontMetrics.getHeight());
                    if (renderMode != 0) {
                        g.drawString(getStatus(), 
                                    STATUS_OFFSET_X, 
                                    fontMetrics.getHeight());
                    }
                } else {
                    g.drawString(getStatus(), STATUS_OFFSET_X, fontMetrics.getHeight());
                }
                
            }
        }

        // Draw lines above and below the text if it is selected
        if (getSelected()) {
            g.setColor(AstroGui.TEXT_HIGHLIGHT_COLOR);
            g.drawLine(0, 0, width, 0);
            g.drawLine(0, height - 1, width, height - 1);
        }   
    }
}
