/*
 * A static facade over one pluggable ResourceManager implementation. restore, extractID and image
 * lookups delegate to the instance set by setManager, or by the static initializer. That
 * initializer installs a FileResourceManager on a trimmed directory taken from a system property.
 * Icons, and the BufferedImage copies drawn from them, stay in two static maps keyed by resource
 * ID. Later lookups of an ID are served from those maps.
 */
package obrolia.resource;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.ImageIcon;

import obrolia.image.GraphicRenderer;

public abstract class ResourceManager {

    private static ResourceManager manager;

    static {
        // If the property is absent, no manager is installed, and the delegating methods throw a
        // NullPointerException until setManager is called.
        if (System.getProperties().getProperty(decodeString("")) != null) {
            String resourceDirectory = System.getProperties().getProperty(decodeString("")).trim();
            setManager(new FileResourceManager(resourceDirectory));
        }
    }

    /**
     * Replacing the manager clears neither image cache, so images already loaded keep coming from
     * the previous manager.
     */
    public static void setManager(ResourceManager manager) {
        ResourceManager.manager = manager;
    }

    public static Resource restore(String id) throws Exception {
        return manager.restoreImpl(id);
    }

    public static String extractID(String resource) throws Exception {
        return manager.extractIDImpl(resource);
    }

    private static Map imageIconCache = new HashMap();

    private static Map imageCache = new HashMap();

    /**
     * On a miss, fetches the icon through getImageIcon and copies its pixels into a compatible
     * image of the same size, drawn at the origin. For example, a 32x16 icon gives a 32x16 image.
     */
    public static BufferedImage getImage(String id) throws Exception {
        BufferedImage result = (BufferedImage)imageCache.get(id);
        if (result != null) {
            return result;
        } else {
            ImageIcon icon = getImageIcon(id);
            Image base = icon.getImage();
            result = GraphicRenderer.createCompatibleImage(base.getWidth(null), base.getHeight(null));
            Graphics2D graphics = (Graphics2D)result.getGraphics();
            graphics.drawImage(base, 0, 0, null);
            imageCache.put(id, result);
            return result;
        }
    }

    public static ImageIcon getImageIcon(String id) throws Exception {
        // This uses containsKey rather than a null check, so a null returned by the implementation
        // is cached too.
        if (imageIconCache.containsKey(id)) {
            return (ImageIcon)imageIconCache.get(id);
        } else {
            ImageIcon result = manager.getImageIconImpl(id);
            imageIconCache.put(id, result);
            return result;
        }
    }

    public static String getImageIconResourceID(ImageIcon icon) {
        // The cache is keyed by resource ID, so the icon is searched among the values.
        Iterator i = imageIconCache.entrySet().iterator();
        while (i.hasNext()) {
            Map.Entry entry = (Map.Entry)i.next();
            // Matches by identity, so only the very ImageIcon instance handed out by getImageIcon
            // is found. A null icon always yields null.
            if (icon != null && entry.getValue() == icon) {
                return (String)entry.getKey();
            }
        }
        return null;
    }

    public abstract Resource restoreImpl(String id) throws Exception;

    public abstract ImageIcon getImageIconImpl(String id) throws Exception;

    public abstract String extractIDImpl(String resource) throws Exception;

    // This undoes the obfuscation around string literals.
    private static String decodeString(String s) {
        char[] chars = s.toCharArray();
        int len = chars.length;
        if (len == 0) return "";
        int i = 0;
        do {
            // Each char is XORed with one of five fixed values chosen by its position modulo 5, so
            // applying the method twice gives back the input.
            switch(i % 5) {
            case 0: chars[i] = (char)(chars[i] ^ 0x58); break;
            case 1: chars[i] = (char)(chars[i] ^ 0x63); break;
            case 2: chars[i] = (char)(chars[i] ^ 0x5f); break;
            case 3: chars[i] = (char)(chars[i] ^ 0x72); break;
            default: chars[i] = (char)(chars[i] ^ 0x1a); break;
            }
            i++;
        } while (i < len);
        return new String(chars);
    }
}
