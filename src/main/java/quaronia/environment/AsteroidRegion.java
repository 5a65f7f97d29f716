/*
 * An asteroid-field region that sizes its population from the area of its shape's bounding box.
 * When generated, it scatters randomly chosen asteroid archetypes at random points inside that
 * shape. Archetypes are restored from resource files the first time generate runs and are kept in
 * a static list shared by every region. createAsteroid therefore depends on generate having loaded
 * them first.
 */
package quaronia.environment;

import quaronia.entity.Asteroid;
import quaronia.entity.AsteroidArchetype;

import java.awt.Shape;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

import obrolia.coords.Coords;
import obrolia.coords.CoordsDouble;
import obrolia.coords.Position;
import obrolia.resource.FileResourceManager;

public class AsteroidRegion extends Region {

	public static final String ASTEROID_DIR = "";
	public static final double DEFAULT_AVERAGE_POPULATION_PER_SQUARE_KILOMETER = .075;
	private static List archetypes;

	public RegionBuilder getRegionBuilder() {
		return new AsteroidRegionBuilder();
	}

	public double getAveragePopulationPerSquareKilometer() {
		return DEFAULT_AVERAGE_POPULATION_PER_SQUARE_KILOMETER;
	}

	/**
	 * The area is the bounding box in square kilometres, with coordinates taken as metres, and the
	 * result is truncated. For example, a 10000 by 4000 box gives 40 square kilometres times
	 * 0.075, which is 3.0, so 3 asteroids.
	 */
	public int getPopulation() {
		Shape s = createShape();
		Rectangle2D r = s.getBounds2D();
		double km = (r.getWidth() / 1000.0) * (r.getHeight() / 1000.0);
		return (int) (km * getAveragePopulationPerSquareKilometer());
	}

	public int getUnits() {
		return getPopulation();
	}

	/**
	 * Samples getPopulation points uniformly in the bounding box and keeps only those the shape
	 * contains, so a non-rectangular shape yields fewer asteroids than the population. The
	 * listener is still fired once per sample, which keeps progress in step with getUnits.
	 */
	public void generate(Senario scenario, IScenarioGenerationEventListener listener) throws Exception {
		loadArchetypes();
		Shape s = createShape();
		Rectangle2D r = s.getBounds2D();
		double w1 = r.getWidth();
		double h1 = r.getHeight();
		double x1 = r.getX();
		double y1 = r.getY();
		int p = getPopulation();
		for (int i = 0; i < p; i++) {
			double x = (Math.random() * w1) + x1;
			double y = (Math.random() * h1) + y1;
			if (s.contains(new Point2D.Double(x, y)))
				scenario.addEntity(createAsteroid(new CoordsDouble(x, y)));
			listener.fireGenerationEvent(new ScenarioGenerationEvent(decode(""), i));
		}
	}

	/**
	 * Runs its body only once per class. A file that fails to restore is printed and skipped, so
	 * the list may hold fewer archetypes than matching files.
	 */
	private static void loadArchetypes() {
		if (archetypes != null)
			return;
		archetypes = new ArrayList();
		FileResourceManager frm = FileResourceManager.getFileResourceManager();
		String s = frm.getResourceRoot() + "" + decode("");
		File d = new File(s);
		File files[] = d.listFiles(new AsteroidFileFilter());
		for (int i = 0; i < files.length; i++)
			try {
				archetypes.add((AsteroidArchetype) frm.restoreAbsolute(files[i]));
			} catch (Exception e) {
				e.printStackTrace();
			}

	}

	/**
	 * Picks an archetype uniformly by index, so the list must be loaded and non-empty. The new
	 * asteroid gets a random heading in the range [0, TWO_PI).
	 */
	private Asteroid createAsteroid(Coords pos) throws Exception {
		int i = (int) (Math.random() * archetypes.size());
		AsteroidArchetype a = (AsteroidArchetype) archetypes.get(i);
		Asteroid ast = (Asteroid) a.create();
		double d = Math.random() * Coords.TWO_PI;
		ast.setPosition(new Position(pos, d));
		return ast;
	}

	// Decodes an XOR-encoded string literal.
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 72;
				break;
			case 1:
				key = 7;
				break;
			case 2:
				key = 122;
				break;
			case 3:
				key = 126;
				break;
			default:
				key = 82;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}

	/**
	 * Accepts a file only when its path ends with this class's own decoded suffix.
	 */
	public static class AsteroidFileFilter implements FileFilter {

		public boolean accept(File f) {
			return f.toString().endsWith(decode(""));
		}

		// Decodes an XOR-encoded string literal.
		private static String decode(String s) {
			char[] chars = s.toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int key;
				switch (i % 5) {
				case 0:
					key = 82;
					break;
				case 1:
					key = 25;
					break;
				case 2:
					key = 83;
					break;
				case 3:
					key = 64;
					break;
				default:
					key = 53;
					break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			return new String(chars);
		}
	}

}
