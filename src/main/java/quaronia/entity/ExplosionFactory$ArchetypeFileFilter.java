/*
 * FileFilter that accepts a file when its trimmed path ends with a suffix produced by
 * decodeString; ExplosionFactory uses it to pick renderer files within a directory.
 */
package quaronia.entity;

import java.io.File;
import java.io.FileFilter;

public class ExplosionFactory$ArchetypeFileFilter implements FileFilter
{
	public boolean accept(File file)
	{
		String path = file.toString().trim();
		return path.endsWith(decodeString(""));
	}

    /**
     * XORs each character with one of five key values chosen by its index mod 5.
     */
    private static String decodeString(String input) {
		char[] array = input.toCharArray();
		for (int j = 0; j<array.length; j=j+1) {
			int keychar;
			switch (j%5) {
			case 0: keychar=118; break;
			case 1: keychar=103; break;
			case 2: keychar=48; break;
			case 3: keychar=94; break;
			default: keychar=122;
			}
			array[j] = (char)(array[j]^keychar);
		}
		return new String(array);
    }

}
