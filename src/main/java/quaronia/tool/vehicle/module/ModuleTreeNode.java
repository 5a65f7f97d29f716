/*
 * Tree node over a directory of module files. Children are loaded through a filter that keeps
 * directories and files with a given suffix, each wrapped in a new ModuleTreeNode. The display
 * name is computed on first toString: directories use their file name, and files restore a
 * ModuleArchetype from ResourceManager, by an ID taken from the path, and use its module name.
 * getHeld returns that archetype, which stays null for directories and until the name has been
 * initialised.
 */
package quaronia.tool.vehicle.module;

import quaronia.tool.xml.ABParser;
import quaronia.util.FileTreeNode;
import quaronia.util.Holder;
import quaronia.util.StaticEventHandler;
import quaronia.vehicle.module.ModuleArchetype;

import java.io.File;
import java.io.FileFilter;
import java.util.Vector;

import obrolia.resource.ResourceManager;

public class ModuleTreeNode extends FileTreeNode implements Holder {
    private static FileFilter moduleFileFilter = new ModuleTreeNode$ModuleFileFilter();

    private String name;

    private ModuleArchetype archetype;

    public ModuleTreeNode(File file, FileTreeNode parent) {
        super(file, parent);
    }

    public ModuleTreeNode(File file) throws Exception {
        this(file, null);
    }

    public ModuleTreeNode(String filename) throws Exception {
        this(new File(filename));
    }

    protected void loadChildren() {
        // Plain files are leaves with an empty, non-null child list.
        if (!this.file.isDirectory()) {
            this.children = new Vector(0);
            return;
        }

        File[] files = file.listFiles(moduleFileFilter);
        // listFiles returns null on an I/O error, so an empty array keeps the loop below valid.
        if (files == null) files = new File[0];

        this.children = new Vector(files.length);

        for (int i = 0; i < files.length; i++) {
            this.children.addElement(new ModuleTreeNode(files[i], this));
        }
    }

    public String toString() {
        // The name is cached. If initName failed it stays null, toString returns null, and the
        // next call retries.
        if (this.name == null)
            this.initName();

        return this.name;
    }

    public void initName() {
        if (this.file.isDirectory())
            this.name = file.getName();
        else
            try {
                ABParser parser = new ABParser();
                parser.parse(this.file);
                this.archetype = (ModuleArchetype) ResourceManager
                        .restore(ResourceManager.extractID(this.file
                                .toString()));

                this.name = archetype.getModuleName();
            } catch (Exception e) {
                StaticEventHandler.handleException(e);
            }
    }

    public Object getHeld() {
        return this.archetype;
    }
    
}
