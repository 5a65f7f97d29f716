package quaronia.tool.vehicle.module;

import java.io.File;
import java.io.FileFilter;

/** Selects only module resource files by their file ending. All other file
 * types are ignored. */

public class SelectionPanel$ModuleFileFilter implements FileFilter
{
    public boolean accept(File pathname)
    {
        return pathname.toString().endsWith(xorText(""));
    }

    /** Decodes an obfuscated string literal. */

    private static String xorText(String text)
    {
      char chars[] = text.toCharArray();
      int len = chars.length;

      for (int x=0; x < len; x++)
      {
        char one = chars[x];
        int two;
        switch (x%5)
        {
          case 0: two=62; break;
          case 1: two=105; break;
          case 2: two=61; break;
          case 3: two=105; break;
          default: two=55; break;
        }
        chars[x] = (char) (one^two);
      }

      return new String(chars);
    }
}
