/*
 * Lays out a synchronized list of labels as fixed-height rows inside the list's frame. refresh
 * places each label and marks only the first row as selected when highlight is on. draw paints the
 * background, then every row that fits entirely in the frame, then the border. refresh must run
 * after the list's bounds or items change, or the rows keep their old places.
 */
package quaronia.display;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

/**
 * A framed list of AstroLabels, one per row from the top. With highlight on,
 * the first row (the heading) is drawn highlighted.
 */
public class AstroList extends AstroGui {

    public static final int ROW_HEIGHT = 16;

    private List items = new ArrayList();

    private boolean highlight;

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    public synchronized void clear() {
        items.clear();
    }

    public synchronized void add(ScoreLabel label) {
        items.add(label);
    }

    public synchronized void add(String text) {
        items.add(new AstroLabel(text));
    }

    public synchronized void refresh() {
        for (int i = 0; i < items.size(); i++) {
            AstroLabel label = (AstroLabel) items.get(i);
            // Rows start one pixel inside the frame and are two pixels narrower, so the border
            // drawn last stays visible. Row i sits at y + 1 + i * 16, so row 2 sits at y + 33.
            label.setBounds(this.x + 1, this.y + 1 + i * ROW_HEIGHT, this.width - 2, ROW_HEIGHT);
            label.setSelect(highlight && i == 0);
            label.refresh();
        }
    }

    public synchronized void draw(Graphics2D graphics) {
        graphics.setColor(getBackground());
        graphics.fillRect(this.x, this.y, this.width, this.height);
        for (int i = 0; i < items.size(); i++) {
            AstroLabel label = (AstroLabel) items.get(i);
            // A row is drawn only if it ends inside the frame. With y 0 and height 50, rows at 1,
            // 17 and 33 end at 17, 33 and 49 and are drawn. The row at 49 ends at 65 and is
            // skipped.
            if (label.getY() + ROW_HEIGHT <= this.y + this.height) {
                label.draw(graphics);
            }
        }
        graphics.setColor(getBorderColor());
        graphics.drawRect(this.x, this.y, this.width - 1, this.height - 1);
    }
}
