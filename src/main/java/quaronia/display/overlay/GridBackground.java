/*
 * Draws a black background covered with small cross-shaped tick marks placed on multiples of a
 * world-space spacing, so the marks stay put as the view pans. paint takes the visible world range
 * from the surface corners, multiplies the spacing by ten until no more than MAX_CROSS_HAIRS marks
 * would be counted, and snaps the marks to that spacing around the surface centre. It then maps
 * each mark to surface coordinates and draws it. setVirtualDimensions passes its size to
 * createGrid, which builds full-length horizontal and vertical lines and stores them in gridLines.
 */
package quaronia.display.overlay;

import java.awt.Color;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import obrolia.coords.Coords;
import obrolia.draw.DrawingSurface;

public class GridBackground extends Background
{
  public static final Color BGCOLOR = Color.black;
  /**
   * new Color(int) packs RGB into one int, so 153 here and 102 below set only the blue component
   * and leave red and green at zero.
   */
  public static final Color GRID_COLOR = new Color(153);
  public static final Color BARRIER_COLOR = new Color(102);

  public static final int DEFAULT_SPACING = 5000;
  public static final int MAX_CROSS_HAIRS = 15;

  public static final double DEFAULT_LINE_LENGTH = 200;
  private List gridLines;

  private int spacing = DEFAULT_SPACING;
  private double lineLength = DEFAULT_LINE_LENGTH;

  public GridBackground(Coords dimensions)
  {
    super(dimensions.getMutable());
  }

  public void resize(Coords newDimensions)
  {
    super.resize(newDimensions.getMutable());
  }

  public void setVirtualDimensions(Coords dimensions)
  {
    this.gridLines = createGrid(dimensions.getMutable());
  }

  public void paint(DrawingSurface g)
  {
      g.setColor(BGCOLOR);
      g.fill();

      double gridSpacing, tickLength;

      g.setColor(GRID_COLOR);

      Coords gridSpaceRange = g.getImgMostCorner().copy();
      gridSpaceRange.subtract(g.getImgLeastCorner());
      gridSpacing = spacing;
      tickLength = lineLength;

      // Widen the spacing tenfold until no more than MAX_CROSS_HAIRS cross hairs are drawn.
      while ( ( ( (int) (gridSpaceRange.getX() / gridSpacing) + 5) / 2) *
              ( ( (int) (gridSpaceRange.getY() / gridSpacing) + 5) / 2) >
             MAX_CROSS_HAIRS)
      {
        // Example: a 200000 by 100000 range at spacing 5000 gives (40+5)/2 = 22 by (20+5)/2 = 12,
        // or 264, which is too many. At 50000 it gives 4 by 3, or 12, so the loop stops. The tick
        // length scales with the spacing, so the ticks keep the same size relative to the gaps
        // between them.
        gridSpacing *= 10;
        tickLength *= 10;
      }

      // Marks run from index -half to half-1 on each axis, so each axis gets 2*half of them.
      int halfCountX = ( (int) (gridSpaceRange.getX() / gridSpacing) + 5) / 2;
      int halfCountY = ( (int) (gridSpaceRange.getY() / gridSpacing) + 5) / 2;

      Line2D.Double verticalTick = new Line2D.Double(0, -tickLength, 0, tickLength);
      Line2D.Double horizontalTick = new Line2D.Double( -tickLength, 0, tickLength, 0);
      Coords centroid = g.getCenter().getMutable();


      for (int x = -halfCountX; //the current location from origin on x axis
           x < halfCountX; x++)
      {
        double gridX = centroid.getX() + x * gridSpacing;
        // Subtracting centre mod spacing snaps the column to a multiple of the spacing. For
        // example, a centre x of 12000 at spacing 5000 gives 12000 - 2000 = 10000 for index 0.
        gridX -= (centroid.getX() % gridSpacing);
        for (int dy = -halfCountY; dy < halfCountY; dy++)
        {
          double gridY = centroid.getY() + dy * gridSpacing;
          gridY -= (centroid.getY() % gridSpacing);
          // The world point is converted with getPointReverseY, and both ticks are shifted to it,
          // forming a plus sign there.
          Point2D scaledPoint = g.getPointReverseY(new Point2D.Double(gridX, gridY));
          AffineTransform translate = AffineTransform.getTranslateInstance(scaledPoint.getX(), scaledPoint.getY());

          g.draw(translate.createTransformedShape(verticalTick));
          g.draw(translate.createTransformedShape(horizontalTick));
        }
      }
  }

  /**
   * Method createGrid.
   * @param dimensions Coords
   * @return List
   */
  public List createGrid(Coords dimensions)
  {
    int halfCountX;
    double q;

    // The cast binds to getX before the divisions. Width 23000 at spacing 5000 gives 4 / 2 = 2, so
    // minX is -20000 and maxX is 25000.
    halfCountX = (int) dimensions.getX() / spacing / 2;

    double minX = -spacing * (halfCountX + 2);
    double minY = -spacing * ( (int) dimensions.getY() / spacing / 2 + 2);

    double maxX = Math.abs(minX) + spacing;
    double maxY = Math.abs(minY) + spacing;
    int endx = (int)(dimensions.getX() / spacing) + 2;
    int endy = (int)(dimensions.getY() / spacing) + 2;

    List lines = new ArrayList();
    // Vertical lines sit at h*spacing for h from -1 to endx-1. For width 23000, endx is 6, giving
    // seven lines from -5000 to 25000.
    for (int h = -1; h < endx; h++)
    {
      q = h * spacing;
      lines.add(new Line2D.Double(q, minY, q, maxY));
    }

    // Horizontal lines follow the same pattern on y and span from minX to maxX.
    for (int h = -1; h < endy; h++)
    {
      q = h * spacing;
      lines.add(new Line2D.Double(minX, q, maxX, q));
    }

    return lines;
  }

}
