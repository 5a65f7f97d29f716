package quaronia.tool.vehicle.module;

import java.io.File;
import java.io.FileFilter;

public class ModuleTreeNode$ModuleFileFilter implements FileFilter {
        public boolean accept(File file) {
            if (file.isDirectory())
                return true;

            return file.toString().endsWith(decode(""));
        }

        private static String decode(String s) {
            char[] chars = s.toCharArray();
            if (chars.length == 0) return "";
            int i = 0;

            // XOR each character with a repeating five-value key
            do {
                chars[i] ^= (i%5 == 0)? '-' : ((i%5 == 1)? '\u0007' : ((i%5 == 2)? 'H' : ((i%5 == 3)? 'U' : '%')));
                i++;
            } while (i < chars.length);

            return new String(chars);
        }
    
    }
