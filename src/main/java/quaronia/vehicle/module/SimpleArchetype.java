/*
 * Archetype holding one image, which starts as an empty icon and also serves as the design image.
 */
package quaronia.vehicle.module;

import javax.swing.ImageIcon;

public class SimpleArchetype extends Archetype {
    
    private ImageIcon image = new ImageIcon();

    public void setImage(ImageIcon icon) {
        image = icon;
    }

    public ImageIcon getImage() {
        return image;
    }

    public ImageIcon getDesignImage() {
        return getImage();
    }
}
