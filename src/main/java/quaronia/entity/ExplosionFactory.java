package quaronia.entity;

import quaronia.image.ExplosionRenderer;

import java.io.File;
import java.io.FileFilter;

import obrolia.resource.FileResourceManager;
import obrolia.resource.ResourceManager;

/**
 * ExplosionFactory
 *
 */
public class ExplosionFactory
{
	public static final String EXPLOSION_DIR = "";

	// GraphicRenderer resId for default
	public static final String DEFAULT_EXPLOSION_RENDERER = "";

	public static final int DEFAULT_SHOCK = 10000;
	public static final double DEFAULT_RADIUS = 750.0;

	private static ExplosionFactory instance = new ExplosionFactory();

	public static ExplosionFactory getExplosionFactory()
	{
		return instance;
	}


	/**
	 * Creates an explosion using the default explosion renderer.
	 *
	 * @param shock		shock value of the explosion
	 * @param shockRadius		shock radius of the explosion
	 */
	public Explosion createExplosion(int shock, double shockRadius) throws Exception {

		ExplosionArchetype ea = new ExplosionArchetype();

		ExplosionRenderer er = (ExplosionRenderer)ResourceManager.restore(decodeString(""));
		ea.setGraphicRenderer(er);
		ea.setShock(shock);
		ea.setRadius(shockRadius);
		return (Explosion)ea.create();
	}


	/**
	 * Load all explosion renderers into cache from resource path.
	 */
	public static synchronized void initExplosions()
	{
		try
		{
		FileResourceManager frm = FileResourceManager.getFileResourceManager();
		String rootPath = frm.getResourceRoot();
		File directory = new File(rootPath + decodeString(""));
		initExplosionsDirectory(directory);
		initExplosions(directory);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}


	}

	/**
	 * Recursively traverses subdirectories for explosions, to enable simple organization.
	 *
	 * @param directory			parent directory
	 */
	public static synchronized void initExplosionsDirectory(File directory)
	{
		try {
		FileFilter filter = new ExplosionFactory$DirectoryFilter();
		File[] dirs = directory.listFiles(filter);
		for (int jj = 0; jj < dirs.length; jj++)
		{
			initExplosions(dirs[jj]);
			if (!dirs[jj].equals(directory))
				initExplosionsDirectory(dirs[jj]);
		}
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Bootstraps a dir of explosions.
	 *
	 * @param directory		parent directory
	 */
	public static synchronized void initExplosions(File directory)
	{
		try {
		FileResourceManager frm = FileResourceManager.getFileResourceManager();
		FileFilter filter = new ExplosionFactory$ArchetypeFileFilter();
		File[] list = directory.listFiles(filter);
		for (int jj = 0; jj < list.length; jj++)
		{
			ExplosionRenderer renderer = (ExplosionRenderer)frm.restoreAbsolute(list[jj]);

			renderer.cache();
		}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

    private static String decodeString(String input) {
		char[] array = input.toCharArray();
		for (int j = 0; j<array.length; j=j+1) {
			int keychar;
			switch (j%5) {
			case 0: keychar=66; break;
			case 1: keychar=109; break;
			case 2: keychar=57; break;
			case 3: keychar=122; break;
			default: keychar=79;
			}
			array[j] = (char)(array[j]^keychar);
		}
		return new String(array);
    }

}
