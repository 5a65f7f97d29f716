/*
 * Loads each image through ImageIcon once per path and keeps two static tables, so an image can be
 * found by path and a path by image.
 */
package quaronia.util;

import java.awt.Image;
import java.util.Hashtable;

import javax.swing.ImageIcon;

public class ImageCache
{
	private static Hashtable	imagesByName	= new Hashtable();

	private static Hashtable	namesByImage	= new Hashtable();


	public static Image getImage (String filePath)
	{
		Image ret = (Image)imagesByName.get(filePath);
		if (ret != null) { return ret; }
		// Entries are never removed, so each path loaded stays held.
		ret = new ImageIcon(filePath).getImage();
		imagesByName.put(filePath, ret);
		namesByImage.put(ret, filePath);
		return ret;
	}


	public static String getImageFileName (Image img)
	{
		return (String)namesByImage.get(img);
	}
}
