/*
 * Draws a target marker over one blip: a stroked square outline and four cross arms. Both are
 * sized from DEFAULT_DIMS times the surface icon scale and moved to the blip's screen position on
 * every paint. It inherits mousePressed from TargetFinderOverlay. When the blip reports itself
 * invalid, it removes itself and clears the display target.
 */
package quaronia.display;

import quaronia.blip.Blip;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import obrolia.draw.DrawingSurface;

/**
 * Visual representation of a blip that is targeted
 *
 */
public class TargetOverlay extends TargetFinderOverlay {
	/**
	 * Side length before icon scaling; at icon scale 1 the square is 15 wide, and the cross arms
	 * run from 9.5 to 3.75 units from the centre.
	 */
	public static final float DEFAULT_DIMS = 15.0f; 
    public static final Color DEFAULT_COLOR = new Color(255, 0, 0, 153);
    
    private Blip blip;
    private BasicStroke stroke;

    public TargetOverlay(Blip blip) {
        super();
        this.blip = blip;
        // Used for both shapes: createStrokedShape turns their outlines into 2-pixel-wide areas
        // that fillIcon can fill.
        stroke = new BasicStroke(2.0f, BasicStroke.CAP_SQUARE, 
        		BasicStroke.JOIN_ROUND);
        
    }

    /**
     * Create the square shape.
     * 
     * @param size to use for the creation
     * @return the transformed shape
     */
    private Shape createSquareShape(float size) {
    	final float halfDims = size / 2.0f;
    	// The square is centred on the origin so that the later translation puts the blip at its
    	// middle.
    	final Rectangle2D.Float rect = new Rectangle2D.Float(-halfDims, 
    			-halfDims, size, size);
		return stroke.createStrokedShape(rect);
    }
    
    /**
     * Create the cross.
     * 
     * @param size the create the cross for
     * @return the stroked cross
     */
    private Shape createCrossShape(float size) {
    	// Arms start 2 units beyond the square's edge and stop at a quarter of the size, which
    	// leaves the centre open.
    	final float halfDims = (size / 2.0f) + 2.0f;
    	final float quartDims = (size / 4.0f);
    	final GeneralPath cross = new GeneralPath();
		cross.moveTo(0, -halfDims);
		cross.lineTo(0, -quartDims);
		cross.moveTo(0, halfDims);
		cross.lineTo(0, quartDims);
		cross.moveTo(-halfDims, 0);
		cross.lineTo(-quartDims, 0);
		cross.moveTo(halfDims, 0);
		cross.lineTo(quartDims, 0);
		return stroke.createStrokedShape(cross);
    }
    
	/**
	 * {@inheritDoc}
	 * @see quaronia.display.overlay.Overlay#paint(obrolia.draw.DrawingSurface)
	 */
	public void paint(DrawingSurface surface) {
        if (!blip.isValid()) {
            getDisplay().removeOverlay(this);
            getDisplay().removeTarget();
        }
		surface.setColor(DEFAULT_COLOR);
		// Converts the blip's world location to a screen point, first through the surface's
		// reversed-y lookup and then through its transform.
		final Point2D p = surface.transformPoint(surface.getPointReverseY(
				new Point2D.Double(blip.getLocation().getX(), 
				blip.getLocation().getY())));
		final AffineTransform transform = 
			AffineTransform.getTranslateInstance(p.getX(), p.getY());

		final Shape square = createSquareShape(DEFAULT_DIMS * surface.
				getFloatIconScale());
        final Shape cross = createCrossShape(DEFAULT_DIMS 
        		* surface.getFloatIconScale());
        
        final Shape finalSquare = transform.createTransformedShape(square);
        final Shape finalCross = transform.createTransformedShape(cross);
    	
        // Quality hints apply only to the marker; the defaults are restored afterwards so that
        // later drawing is unaffected.
        surface.setRenderingHints(DrawingSurface.QUALITY_RENDERING_HINTS);
        surface.setColor(DEFAULT_COLOR);
        surface.fillIcon(finalSquare);
        surface.fillIcon(finalCross);
        surface.setRenderingHints(DrawingSurface.DEFAULT_RENDERING_HINTS);

	}
}
