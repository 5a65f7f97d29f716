/*
 * A design component standing for a ModuleNode. Its image comes from the node's archetype image
 * source through ResourceManager, and the component is sized to a square of the image's larger
 * side. It also exposes one icon per fixture of the archetype.
 */
package quaronia.tool.vehicle.module;

import quaronia.tool.vehicle.DesignComponent;
import quaronia.vehicle.module.FixtureArchetypeManipulator;
import quaronia.vehicle.module.ModuleFixture;
import quaronia.vehicle.module.ModuleNode;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import obrolia.resource.ResourceManager;

public class ModuleDesignComponent extends DesignComponent {
    private ModuleNode moduleNode;

    public ModuleDesignComponent(ModuleNode moduleNode) {
        this.moduleNode = moduleNode;
        try {
            Image image = this.getImage();
            // A 40x24 image yields a 40x40 component, so the square always covers the image.
            int dimension = Math.max(image.getWidth(null), image
                    .getHeight(null));
            this.setSize(dimension, dimension);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BufferedImage getImage() throws Exception {
        return ResourceManager.getImage(moduleNode.getModuleArchetype()
                .getImageSource());
    }

    public ModuleNode getModuleNode()
    {
    	return this.moduleNode;
    }
    
    /**
     * Returns icons in the order of the archetype's fixture collection. Each element must be a
     * ModuleFixture or the cast throws.
     */
    public List getFixtureIcons() throws Exception {
        ArrayList list = new ArrayList();

        Iterator iter = this.moduleNode.getModuleArchetype().getFixtures()
                .iterator();

        while (iter.hasNext()) {
            list.add(FixtureArchetypeManipulator.getIcon((ModuleFixture) iter
                    .next()));
        }

        return list;
    }

}
