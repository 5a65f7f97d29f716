/*
 * FileFilter accepting only directories, which ExplosionFactory uses to walk subfolders.
 */
package quaronia.entity;

import java.io.File;
import java.io.FileFilter;

public class ExplosionFactory$DirectoryFilter implements FileFilter
{
	public boolean accept(File file)
	{
		if (file.isDirectory())
			return true;
		return false;
	}
}
