package quaronia.display;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * A panel that shows one image and takes the image's size.
 */
public class ImagePanel extends JPanel {

    private Image image;

    public ImagePanel(String imagePath) {
        image = new ImageIcon(imagePath).getImage();
        setOpaque(false);
        setSize(image.getWidth(null), image.getHeight(null));
    }

    protected void paintComponent(Graphics g) {
        g.drawImage(image, 0, 0, null);
    }
}
