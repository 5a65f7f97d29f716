/*
 * Lays out vessel schematics restored from files as a grid of square cells on an overlay. Each
 * item holds its schematic and the vehicle built from it. The number of columns follows the width
 * available. A click is mapped back to a cell; that schematic is turned into an XML string, given
 * to the shared Initializer, the game is entered, and the overlay removes itself. The item list is
 * guarded by this object's lock, which painting, clicks and additions all take.
 */
package quaronia.display;

import quaronia.display.overlay.Overlay;
import quaronia.environment.CreationManager;
import quaronia.game.Initializer;
import quaronia.game.ScreenManager;
import quaronia.tool.xml.XMLUtil;
import quaronia.vehicle.Schematic;
import quaronia.vehicle.SchematicBuilder;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import obrolia.coords.CoordsDouble;
import obrolia.draw.DrawingSurface;
import obrolia.resource.FileResourceManager;

/**
 * The overlay on the Display in which the player picks the vessel to enter
 * the game with: the vessel files found are drawn side by side with their
 * names; a click on one enters the game with its schematic.
 */
public class SelectVessel extends Overlay {

    /**
     * Side length of each square cell, in pixels.
     */
    public static final int ITEM_SIZE = 155;

    private static SelectVessel instance = new SelectVessel();

    /**
     * Set through setInitializer. mouseClicked uses it, so it must be set before a vessel is
     * clicked.
     */
    private static Initializer initializer;

    private List items = new ArrayList();

    public static SelectVessel getSelectVessel() {
        return instance;
    }

    public static void setInitializer(Initializer initializer) {
        SelectVessel.initializer = initializer;
    }

    private SelectVessel() {
        super(new CoordsDouble());
        reset();
    }

    /**
     * Drops the vessels listed and loads the vessel files again.
     */
    public synchronized void reset() {
        items.clear();
        // The list is cleared first, so the vessels loaded again do not add to the old ones.
        new SelectVessel$LoadList(this);
    }

    public void addSchematic(File file) throws Exception {
        SelectVessel$SchemaItem item = new SelectVessel$SchemaItem(this);
        // Restoring the file and building the vehicle happen before the lock is taken, so slow
        // loading does not hold up painting. If either step throws, nothing is added.
        item.schematic = (Schematic) FileResourceManager.getFileResourceManager().restoreAbsolute(file);
        item.setVehicle(CreationManager.getCreationManager().createVehicle(item.schematic));
        synchronized (this) {
            items.add(item);
        }
    }

    public synchronized void paint(DrawingSurface surface) {
        Graphics2D graphics = surface.getGraphics();
        int columns = columns(surface.getWidth());
        for (int i = 0; i < items.size(); i++) {
            SelectVessel$SchemaItem item = (SelectVessel$SchemaItem) items.get(i);
            // Cells fill row by row. With 2 columns, item 3 sits in column 1 of row 1, at (155,
            // 155).
            int x = (i % columns) * ITEM_SIZE;
            int y = (i / columns) * ITEM_SIZE;
            graphics.drawImage(item.image, x, y, null);
            graphics.setColor(AstroGui.BORDER_COLOR);
            graphics.drawRect(x, y, ITEM_SIZE - 1, ITEM_SIZE - 1);
            graphics.setColor(AstroGui.TEXT_COLOR);
            // The name is drawn 4 pixels above the cell's lower edge.
            graphics.drawString(item.schematic.getName(), x + AstroLabel.TEXT_OFFSET_X, y + ITEM_SIZE - 4);
        }
    }

    public void mouseClicked(MouseEvent e) {
        // The column count is recomputed from the display width, so the click is mapped onto the
        // grid that paint lays out.
        int columns = columns(getDisplay().getWidth());
        int column = e.getX() / ITEM_SIZE;
        // With 3 columns, a click at (320, 170) gives column 2 and row 1, so the index is 1 * 3 +
        // 2 = 5.
        int index = (e.getY() / ITEM_SIZE) * columns + column;
        SelectVessel$SchemaItem item;
        synchronized (this) {
            // A click right of the last full column, or past the last item, is ignored. Without
            // the column check, such a click would map onto an item in the next row.
            if (column >= columns || index >= items.size()) {
                return;
            }
            item = (SelectVessel$SchemaItem) items.get(index);
        }
        try {
            // The schematic is rebuilt as an XML document and turned into a string before
            // entering. The overlay is removed only if entering succeeds.
            initializer.setSchematicXMLString(XMLUtil.xmlToString(new SchematicBuilder().createDoc(item.schematic)));
            initializer.enterGame();
            getDisplay().removeOverlay(this);
        } catch (Exception ex) {
            ex.printStackTrace();
            ScreenManager.showMessage(ex.getMessage());
        }
    }

    private static int columns(int width) {
        // There is always at least one column. A surface narrower than a cell still lays items out
        // in one column, and the index arithmetic never divides by zero.
        return Math.max(1, width / ITEM_SIZE);
    }
}
