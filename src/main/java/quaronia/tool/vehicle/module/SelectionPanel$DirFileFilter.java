package quaronia.tool.vehicle.module;

import java.io.File;
import java.io.FileFilter;

/** This is used to walk the directory tree rooted at the resource root
 * directory. It walks down the tree looking for other directories.
 * It is assumed that there are no tricks like recursive directories.
 */

public class SelectionPanel$DirFileFilter implements FileFilter
{
    public boolean accept(File pathname)
    {
        if (pathname.isDirectory() == true)
        {
            return true;
        }
        
        return false;
    }        
}
