/*
 * Provides an editor window that shows a chart's area scaled to fit MAX_SIZE pixels, lets the user
 * draw asteroid regions on it and saves the chart as XML. A button toggles region mode, which
 * attaches an AsteroidRegionCreator to ChartPane's mouse events and to toolkit-wide key events.
 * Clicks build a GeneralPath of quadratic segments in pixel space, while each segment is also
 * converted to model coordinates and collected as a RegionCurve. Enter closes the path, detaches
 * the creator and hands the AsteroidRegion to the Chart. Saving turns the Chart into a DOM through
 * ChartBuilder and writes it as text to a chosen file.
 */
package quaronia.tool.chart;

import quaronia.environment.AsteroidRegion;
import quaronia.environment.Chart;
import quaronia.environment.ChartBuilder;
import quaronia.environment.RegionCurve;
import quaronia.tool.xml.XMLUtil;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.QuadCurve2D;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.w3c.dom.Document;

import obrolia.coords.Coords;
import obrolia.coords.CoordsDouble;

public class DesignChart extends JFrame implements ActionListener {
	
	public static final int NORMAL_MODE = 0;
	public static final int ASTEROID_REGION_MODE = 1;
	public static final String ASTEROID_REGION = "";
	public static final String ENTRY_ZONE = "";
	public static final String SAVE = "";
	/**
	 * Length in pixels given to the longer side of the window; the shorter side is scaled by the
	 * chart's aspect ratio.
	 */
	public static final int MAX_SIZE = 600;
	private Chart chart;
	/**
	 * Records whether a region creator is attached; actionPerformed flips it on each press of the
	 * region button.
	 */
	private int drawMode = DesignChart.NORMAL_MODE;
	private ChartPane chartPane;		
	private JFileChooser fileChooser;
	/**
	 * The creator attached most recently, kept so that the next press can detach that same
	 * listener object.
	 */
	private AsteroidRegionCreator regionCreator;
	
	public DesignChart(Chart chart) {
		super();
		
		this.chart = chart;
		chartPane = new ChartPane(this);
		getContentPane().setLayout(new BorderLayout());
		JPanel buttonPanel = createButtonPanel();
		getContentPane().add(buttonPanel, decode(""));
		getContentPane().add(chartPane, decode(""));
		createMenuBar();
		
		Coords cs = chart.getDimensions();
		double max = Math.max(cs.getX(), cs.getY());
		// Example: dimensions 300 by 150 give a max of 300 and a 600 by 300 window. setSize covers
		// the whole frame, so the chart pane gets only the space left after the button panel and
		// the menu bar.
		setSize((int)(cs.getX() / max * MAX_SIZE), 
				(int)(cs.getY() / max * MAX_SIZE));
		
	}
	
	private void createMenuBar() {
		JMenuBar jmb = new JMenuBar();
		JMenu jm = new JMenu(decode(""));
		JMenuItem jmi_makeRegion = new JMenuItem(decode(""));
		jmi_makeRegion.setActionCommand(decode(""));
		jmi_makeRegion.addActionListener(this);
		jm.add(jmi_makeRegion);
		jmb.add(jm);
		setJMenuBar(jmb);
	}
	
	public JPanel createButtonPanel() {
		JPanel jp = new JPanel();
		JButton asteroidRegion = new JButton(decode(""));
		asteroidRegion.setActionCommand(decode(""));
		asteroidRegion.addActionListener(this);
		jp.add(asteroidRegion);
		
		JButton save = new JButton(decode(""));
		save.setActionCommand(decode(""));
		save.addActionListener(this);
		jp.add(save);
		
		return jp;
	}
	
	private Coords toModelCoords(Coords pixelCoords) {
		Coords modelDimensions = chart.getDimensions();
		// Scales pane pixels to model units by the ratio of model size to the pane's current size,
		// then subtracts half the model size so that the pane centre becomes the origin. Example:
		// model width 300 in a 600-pixel pane maps pixel x 450 to 225, and 225 minus 150 gives 75.
		double scx = pixelCoords.getX() * modelDimensions.getX() / chartPane.getWidth();
		double scy = pixelCoords.getY() * modelDimensions.getY() / chartPane.getHeight();
		
		return new CoordsDouble(scx - modelDimensions.getX() / 2, 
				scy - modelDimensions.getY() / 2);
	}
	
	private Coords toPixelCoords(Coords modelCoords) {
		Coords modelDimensions = chart.getDimensions();
		
		double sx = modelCoords.getX() / getWidth() * modelDimensions.getX() + getWidth() / 2;
		double sy = modelCoords.getY() / getHeight() * modelDimensions.getY() + getHeight() / 2;
		return new CoordsDouble(sx, sy);
	}

	public void actionPerformed(ActionEvent ae) {
		// Any exception from either branch, including a failed save, is printed and shown in a
		// message dialog instead of reaching the event thread.
		try {
		if(decode("").equals(ae.getActionCommand())) {
			if(drawMode == NORMAL_MODE) {
				drawMode = ASTEROID_REGION_MODE;
				// A new creator each time the mode is entered starts a new AsteroidRegion and adds
				// a new path to the pane.
				AsteroidRegionCreator ac = new AsteroidRegionCreator(this);
				chartPane.addMouseListener(ac);
				chartPane.addMouseMotionListener(ac);
				// Key events are taken from the toolkit for all components, so Enter ends the
				// region whichever component has focus.
				Toolkit.getDefaultToolkit().addAWTEventListener(ac, AWTEvent.KEY_EVENT_MASK);
				regionCreator = ac;
				
			} else {
				drawMode = NORMAL_MODE;
				// Leaving the mode this way detaches the creator without adding its region to the
				// chart; its path stays in the pane's shape list and is still painted.
				chartPane.removeMouseListener(regionCreator);
				chartPane.removeMouseMotionListener(regionCreator);
				Toolkit.getDefaultToolkit().removeAWTEventListener(regionCreator);
			}
			} else if (decode("").equals(ae.getActionCommand())) {
				saveChart();
			}
		} catch(Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, e.toString());
		}
	}
	
	private void saveChart() throws Exception {
		// The chooser is created once and reused, so later saves keep its state, such as the
		// current directory.
		if (fileChooser == null)
			fileChooser = new JFileChooser(new File(""));
		// Cancel, close or a dialog error leaves without writing anything.
		if(fileChooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
			return;
		File f = fileChooser.getSelectedFile();
		if(f == null) 
			return;
		writeChart(f);
	}
	
	private void writeChart(File f) throws Exception {
		ChartBuilder cb = new ChartBuilder();
		Document doc = cb.createDoc(chart);
		// An indented copy goes to standard output, while the file receives the form produced by
		// xmlToString.
		System.out.println();
		System.out.println(decode(""));
		System.out.println(XMLUtil.beautify(doc));
		// FileOutputStream creates or truncates the file here and throws if the file cannot be
		// opened.
		PrintWriter pw = new PrintWriter(
				new BufferedOutputStream(
						new FileOutputStream(f)));
		pw.print(XMLUtil.xmlToString(doc));
		pw.flush();
		pw.close();
		// PrintWriter reports write failures only through checkError, so this turns a silent
		// failure into an IOException carrying the file path.
		if(pw.checkError()) throw new IOException(f.getPath());
	}
 
	/**
	 * Turns clicks into a chain of quadratic segments. The phase is NORMAL_MODE before the first
	 * click, LINE_MODE while the second point is awaited and DRAG_MODE while the third is awaited.
	 * startPoint, controlPoint and endPoint hold pane pixel positions for the current segment, and
	 * the null fields tell mousePressed which click comes next.
	 */
	public static class AsteroidRegionCreator 
		extends MouseAdapter 
		implements MouseMotionListener, KeyListener, AWTEventListener{
		
		public static final int NORMAL_MODE = 0;
		public static final int LINE_MODE = 1;
		public static final int DRAG_MODE = 2;
		private int phase;
		private Coords startPoint;
		private Coords controlPoint;
		private Coords endPoint;
		private GeneralPath path;
		private AsteroidRegion region;
		private final DesignChart chart;
		
		public AsteroidRegionCreator(DesignChart chart) {
			this.chart = chart;
			phase = NORMAL_MODE;
			region = new AsteroidRegion();
			path = new GeneralPath();
			// The path is registered with the pane only once and then extended in place, so later
			// moveTo and quadTo calls appear on the next repaint.
			getChartPane(chart).addShape(path);
		}
		
		public void mousePressed(MouseEvent me) {
			if(startPoint == null) {
				startPoint = new CoordsDouble(me.getX(), me.getY());
				// Only the first click of a region sets a start; after that startPoint is never
				// null again, so each segment begins where the previous one ended.
				path.moveTo(me.getX(), me.getY());
				phase = LINE_MODE;
				getChartPane(chart).repaint();
				
			} else if (controlPoint == null) {
				controlPoint = new CoordsDouble(me.getX(), me.getY());
				phase = DRAG_MODE;
				
				getChartPane(chart).repaint();
				
			} else {
				getChartPane(chart).setCurrentShape(null);
				phase = LINE_MODE;
				endPoint = new CoordsDouble(me.getX(), me.getY());
				// GeneralPath.quadTo takes the control point first and the end point second. The
				// third click therefore becomes the Java2D control point and the second click the
				// segment end, matching the preview built in mouseMoved.
				path.quadTo((float)endPoint.getX(), (float)endPoint.getY(), 
						 (float)controlPoint.getX(), (float)controlPoint.getY());
				// The conversion uses the pane's size at this moment, so resizing the window
				// between clicks changes the model scale of later curves.
				Coords startModelCoords = toModelCoords(chart, startPoint);
				Coords controlModelCoords = toModelCoords(chart, controlPoint);
				Coords endModelCoords = toModelCoords(chart, endPoint);
				RegionCurve rc = new RegionCurve(startModelCoords, 
						controlModelCoords, endModelCoords);
				region.addRegionCurve(rc);
				// The second click, which ends the segment in the path, becomes the start of the
				// next segment, and LINE_MODE waits for that segment's next point.
				startPoint = controlPoint;
				controlPoint = null;
				endPoint = null;
				getChartPane(chart).repaint();
			}
		}	
		
		public void mouseDragged(MouseEvent me) {}
		
		public void mouseMoved(MouseEvent me) {
			// Before the first click there is nothing to preview.
			if(phase == NORMAL_MODE)
				return;
			getChartPane(chart).repaint();
			
			if(phase == LINE_MODE) {
				// Draws a rubber-band line from the segment start to the cursor while the second
				// point is awaited.
				Line2D.Double line =
					new Line2D.Double(startPoint.getX(), startPoint.getY(), 
						me.getX(), me.getY());
				getChartPane(chart).setCurrentShape(line);
				getChartPane(chart).repaint();
			} else {
				// The preview uses the cursor as the curve's control point and the second click as
				// its end, the same order that quadTo receives on the third click.
				QuadCurve2D.Double quadCurve = 
					new QuadCurve2D.Double(startPoint.getX(), startPoint.getY(),
							me.getX(), me.getY(), controlPoint.getX(), 
							controlPoint.getY());
				getChartPane(chart).setCurrentShape(quadCurve);
				getChartPane(chart).repaint();
			}
		}
		
		public void eventDispatched(AWTEvent ae) {
			if(ae instanceof KeyEvent) {
				// Every key event, whether pressed, released or typed, is forwarded to keyPressed,
				// which acts only on the Enter key code.
				keyPressed((KeyEvent)ae);
			}
		}
		
		/*
		 * When return is pressed, the method closes the path, clears the
		 * current shape, removes the listeners and adds the finished region
		 * to the chart.
		 */ 
		public void keyPressed(KeyEvent ke) {
			if(ke.getKeyCode() == KeyEvent.VK_ENTER) {
				path.closePath();
				getChartPane(chart).setCurrentShape(null);
				getChartPane(chart).repaint();
				getChartPane(chart).removeMouseMotionListener(this);
				getChartPane(chart).removeMouseListener(this);
				Toolkit.getDefaultToolkit().removeAWTEventListener(this);
				getChart(chart).addRegion(region);
			}
		}
		
		public void keyReleased(KeyEvent ke) {}
		
		public void keyTyped(KeyEvent ke) {}
		
	}
	
	public static class ChartPane extends JLayeredPane {
		
		/**
		 * Raw list of Shape objects in pane pixel coordinates, painted in insertion order.
		 */
		private List shapes;
		/**
		 * Preview shape drawn on top of the stored shapes; null means there is no preview.
		 */
		private Shape currentShape;
		private final DesignChart chart;
		
		public ChartPane(DesignChart chart) {
			this.chart = chart;
			currentShape = null;
			shapes = new ArrayList();
			setBackground(Color.black);
			setOpaque(true);
		}
		
		public void addShape(Shape shape) {
			shapes.add(shape);
		}
		
		public void setCurrentShape(Shape shape) {
			currentShape = shape;
		}
		
		public void paint(Graphics g) {
			// Because the pane is opaque, super.paint first fills the black background, so the
			// shapes drawn afterwards appear over it.
			super.paint(g);
			Graphics2D g2 = (Graphics2D)g;
			g2.setColor(Color.blue);
			for(Iterator iter = shapes.iterator(); iter.hasNext();) {
				Shape s = (Shape)iter.next();
				g2.draw(s);
			}
			if(currentShape != null) {
				g2.draw(currentShape);
			}
		}
		
		public Dimension getPreferredDimension() {
			return new Dimension(800, 600);
		}
		
		public Dimension getMaximumDimension() {
			return getPreferredDimension();
		}
		
		public Dimension getMinimumDimension() {
			return getPreferredDimension();
		}
	}

	
	/**
	 * These static accessors let the nested creator reach this window's pane, coordinate mapping
	 * and chart through the instance it was given.
	 */
	static ChartPane getChartPane(DesignChart chart) {
		return chart.chartPane;
	}
	static Coords toModelCoords(DesignChart chart, Coords coords) {
		return chart.toModelCoords(coords);
	}
	static Chart getChart(DesignChart chart) {
		return chart.chart;
	}
	
	// XORs each character with a key cycling over five values
	private static String decode(String str) {
		// Uses the same scheme as in ChartTool with its own five keys; empty input returns at once
		// so the do-while never indexes an empty array.
		char[] cs = str.toCharArray();
		int length = cs.length;
		if (length == 0) return "";
		int i = 0;
		do {
			int key;
			switch (i % 5) {
			case 0: key = 22; break;
			case 1: key = 71; break;
			case 2: key = 48; break;
			case 3: key = 120; break;
			default: key = 107; break;
			}
			cs[i] ^= key;
			i++;
		} while (i < length);
		return new String(cs);
	}
}
