package quaronia.tool.vehicle.module;

import java.io.File;
import java.util.Set;

/** This is the heart of the structure which determines what is the module
 * archetypes will be displayed. It is assumed that all module archetype
 * directory will be a subdirectory of the resource root directory
 * specified by the resource manager. This can be overridden for testing
 * purposes be setting the system property. */

public class SelectionPanel$FamilyInfo
{
    /** This contains the name of the module family as displayed in the
     * user interface, which is the name of its directory. */
    
    public String name;
    
    /** This contains a reference to the specific directory which can
     * contain modules.
     */
    
    public File directory;
    
    /** This set contains the names of the module archetypes which are
     * currently loaded in memory.
     */
    
    public Set moduleSet;
    
    /** Selected item in the list. */
    
    public int selected = 0;
}
