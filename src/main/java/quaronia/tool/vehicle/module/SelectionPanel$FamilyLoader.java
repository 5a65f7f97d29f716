package quaronia.tool.vehicle.module;

import java.io.File;
import java.io.FileFilter;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import obrolia.resource.FileResourceManager;

/** Responsible for launching the thread that searches the tree of the
 * resource root directory looking for all directories which match the
 * filter criteria specified by {@link #moduleFilter}.
 */

public class SelectionPanel$FamilyLoader
implements Runnable
{
    /** Filter for looking for module archetypes files. */
    
    private FileFilter moduleFilter;
    
    /** Filter for looking for subdirectories. */
    
    private FileFilter dirFilter;
    
    /** Sorted names of the directories which contain module files. */
    
    private Set folderNames;
    
    /** Not used. */
    
    private Vector spareList;

    private final SelectionPanel panel;

    
    /** Sets up the filters and starts the loader thread. */

    public SelectionPanel$FamilyLoader(SelectionPanel panel)
    {
        this.panel = panel;
        
        moduleFilter = new SelectionPanel$ModuleFileFilter();
        dirFilter = new SelectionPanel$DirFileFilter();
        folderNames = new TreeSet();
        
        Thread thread = new Thread(this);
        
        thread.start();
    }
    
    
    /** Walk the directory tree and look for any directories that contain
     * resources specified by {@link #moduleFilter}
     */
    
    public void run()
    {
        try
        {
            String rootRoot = FileResourceManager.getFileResourceManager().
                getResourceRoot();
            
            String rootChild = xorText("");
            Properties p = System.getProperties();
            String test = p.getProperty(xorText(""));
            
            if (test != null)
            {
                rootChild = System.getProperties().getProperty(
                    xorText(""));
            }
            
            File rootRootDirectory = new File(rootRoot, rootChild);
            scanDirectory(rootRootDirectory);
            
            for (Iterator i = folderNames.iterator(); i.hasNext();)
            {
                SelectionPanel.getFamilyCombo(panel).addItem(i.next());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    
    /** Search a single directory exhaustively for files resources that
     * match the criteria given by {@link #moduleFilter}.
     */
    
    private void scanDirectory(File directory)
    throws Exception
    {
        if (directory.isDirectory() == false)
        {
            return;
        }
        
        // Go through the current directory and filter out only those
        // files which are valid module resources.
        
        File files [] = directory.listFiles(this.moduleFilter);
       
        if (files.length > 0)
        {
            // Register the directory as a family under its own name.

            SelectionPanel$FamilyInfo info = new SelectionPanel$FamilyInfo();
           
            info.name = directory.getName();
            
            info.directory = directory;

            SelectionPanel.getFamilies(panel).put(info.name, info);
            folderNames.add(directory.getName());
        }
        
        // Go through every subdirectory and search for resources there.
        
        File subs [] = directory.listFiles(dirFilter);
        
        for (int subsLength = subs.length, j = 0; j < subsLength; j++)
        {
            scanDirectory(subs[j]);
        }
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
          case 0: two=110; break;
          case 1: two=18; break;
          case 2: two=97; break;
          case 3: two=91; break;
          default: two=119; break;
        }
        chars[x] = (char) (one^two);
      }

      return new String(chars);
    }
}
