package quaronia.display;

import quaronia.blip.Blip;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.Point2D;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;

import obrolia.coords.Coords;
import obrolia.coords.CoordsDouble;
import obrolia.draw.DrawingSurface;
import obrolia.image.GraphicRenderer;

public class DisplaySurface extends DrawingSurface {

    //encapsulates Graphics2D, the graphics context for a java application
	private Graphics2D graphics;
	
	public DisplaySurface(Graphics2D graphics, Coords dimensions, int frameWidth, int frameHeight) {
		super(dimensions, frameWidth, frameHeight);
		setGraphics(graphics);
	}
	
	public void setGraphics(Graphics2D graphics) {
		this.graphics = graphics;
		this.graphics.setRenderingHints(DEFAULT_RENDERING_HINTS);
	}
	public Graphics2D getGraphics() {
		return graphics;
	}
	
	//encapsulates Graphics.getPaint(), an awt method
	public Paint getPaint() {
		return graphics.getPaint();
	}
	
	//encapsulates Graphics.setPaint(Paint p), an awt method
	public void setPaint(Paint paint) {
		graphics.setPaint(paint);
	}
	
	/**
	 *  @param blip - Blip to be drawn
	 *  
	 * @throws Exception
	 */
	public void drawBlip(Blip blip) throws Exception {
		//fetch the GraphicRenderer chosen for this blip
		GraphicRenderer renderer = getGraphicRendererForBlip(blip);
		
		renderer.paint(this, blip.getPaintInfo());
	}

	//this method choses the most appropriate GraphicRenderer class for the blip's state
	public GraphicRenderer getGraphicRendererForBlip(Blip blip) {
		
		if (blip.getGraphicRenderer().isGreaterThan(4, this)) {
			
			return blip.getGraphicRenderer();
		} else {
			
			return blip.getTacticalGraphicRenderer();
		}
	}

	//This paints to the drawing surface with no AffineTransform applied.
	public void paint(BufferedImage bufferedImage, Coords blipOffscreenCoords, boolean actual) {
		Point2D drawPoint = computeDrawPoint(bufferedImage, blipOffscreenCoords, actual);
		graphics.drawImage(bufferedImage, (int) drawPoint.getX(), (int) drawPoint.getY(), null);
	}
	
	//This paints to the drawing surface with an AffineTransform applied.
	public void paint(BufferedImage bufferedImage, Coords blipOffscreenCoords, AffineTransformOp affineTransformOp, boolean actual) {
		Point2D drawPoint = computeDrawPoint(bufferedImage, blipOffscreenCoords, actual);
		graphics.drawImage(bufferedImage, affineTransformOp, (int) drawPoint.getX(), (int) drawPoint.getY());
	}

	private Point2D computeDrawPoint(BufferedImage bufferedImage, Coords blipOffscreenCoords, boolean actual) {
		//find the blip relative to the least corner of the image
		int alternative = AstroGui.renderMode;
		CoordsDouble offset = new CoordsDouble(-getImgLeastCorner().getX(), -getImgLeastCorner().getY());
		Coords drawPoint = blipOffscreenCoords.getMutable();
		drawPoint.add(offset);
		
		if (alternative == 0) drawPoint.multiply(getFloatScale());

		if (actual && alternative == 0) {
			
			Coords offsetVec = new CoordsDouble(bufferedImage.getWidth()/2.0 , -bufferedImage.getHeight()/2.0);
			drawPoint.subtract(offsetVec);
		} else {
			
			//center the image on the point
			drawPoint.subtract(new CoordsDouble(bufferedImage.getWidth()/2.0, bufferedImage.getHeight()/2.0));
		}
		
		//flip the y axis for actual drawing
		if (actual) {
			
			drawPoint.set(getVirtualDimensions().getY() - drawPoint.getY(), 1);
		}
		return new Point2D.Double(drawPoint.getX(), drawPoint.getY());
	}

	public void drawActual(Shape toDraw) {
		graphics.draw(toDraw);
	}
	
	public void fillActual(Shape toFill) {
		graphics.fill(toFill);
	}
	
	public void draw(Shape toDraw) {
		graphics.draw(transformShape(toDraw));
	}

	public void drawIcon(Shape shape) {
		if (getMode() == QUALITY_MODE) graphics.setRenderingHints(QUALITY_RENDERING_HINTS);
		drawActual(shape);
		graphics.setRenderingHints(DEFAULT_RENDERING_HINTS);
	}
	
	public void fillIcon(Shape shape) {
		if (getMode() == QUALITY_MODE) graphics.setRenderingHints(QUALITY_RENDERING_HINTS);
		fillActual(shape);
		graphics.setRenderingHints(DEFAULT_RENDERING_HINTS);
	}

	public void fill(Shape toFill) {
		graphics.fill(transformShape(toFill));
	}

	public void setColor(Color color) {
		graphics.setColor(color);
	}
	
    public void fill() {
        graphics.fillRect(0, 0, getWidth(), getHeight());
    }
}
