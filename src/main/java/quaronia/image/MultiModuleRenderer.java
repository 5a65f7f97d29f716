/*
 * Combines the module renderers of one vehicle into a single image and a single message. Modules
 * are added in order and indexed by ID. The first initializeCache call fits a bounding box around
 * all modules, paints each one into one image laid out around a computed virtual centre, and
 * caches a scaled copy. transmit nests each module's own message inside one message, which the
 * multi-module factory unpacks again.
 */
package quaronia.image;

import quaronia.display.DisplaySurface;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import obrolia.coords.Coords;
import obrolia.coords.CoordsDouble;
import obrolia.image.Azimuth;
import obrolia.image.GraphicRenderer;
import obrolia.image.ImageCache;
import obrolia.image.ImageCacheKey;
import obrolia.image.ImageRenderer;
import obrolia.image.RenderKey;
import obrolia.message.MessageContext;
import obrolia.message.MessageSymbol;
import obrolia.message.MessageWriter;

/**
 * A multi module vehicle rendering aggregate.
 */
public class MultiModuleRenderer extends ImageRenderer
{
    public static final MessageSymbol MULTI_MODULE_RENDERER_SYMBOL;
    /**
     * Insertion order here is the order in which modules are painted and transmitted.
     */
    private List renderers;
    private Map renderersById;
    /**
     * Only renderToImage sets this, and it runs only while this is null, so modules added after
     * the first initializeCache call do not appear in the image.
     */
    private BufferedImage cachedImage;
    /**
     * Width and height of the combined image, computed by computeBounds.
     */
    private Coords size;
    private Coords virtualCenter;


    public MultiModuleRenderer()
    {
        size = new CoordsDouble();
        virtualCenter = new CoordsDouble();
        renderers = new ArrayList(15);
        renderersById = new HashMap(15);
    }


    public Coords getVirtualCenter()
    {
        return virtualCenter.getImmutable();
    }


    /**
     * Add a single module renderer.
     * @param renderer renderer to add.
     */
    public synchronized void addRenderer(ModuleRenderer renderer)
    {
        renderers.add(renderer);
        // A second module with an existing ID stays in the list next to the first, but this map
        // keeps only the later one.
        renderersById.put(new Integer(renderer.getID()), renderer);
    }


    public synchronized ModuleRenderer getModuleRenderer(int id)
    {
        return (ModuleRenderer)renderersById.get(new Integer(id));
    }


    public synchronized void initializeCache(ImageCache cache, int scale)
            throws Exception
    {
        if (cachedImage == null)
            renderToImage();
        // The entry is keyed by the requested scale and a zero azimuth. It holds a scaled copy, so
        // the unscaled image stays available for later calls at other scales.
        cache.setImage(new RenderKey(scale, new Azimuth(this, 0)),
                       createScaled(cachedImage, scale));
    }


    private synchronized void renderToImage() throws Exception
    {
        // computeBounds must run first because it sets size and virtualCenter, which give the
        // image its dimensions and position the drawing surface.
        computeBounds();
        double width = size.getX();
        double height = size.getY();
        // Fractional sizes are truncated to whole pixels.
        cachedImage = GraphicRenderer.createCompatibleImage((int)width, (int)height);
        Graphics2D g2d = (Graphics2D)cachedImage.getGraphics();
        DisplaySurface surface = new DisplaySurface(g2d, virtualCenter,
                (int)width, (int)height);
        for (Iterator iterator = renderers.iterator(); iterator.hasNext();)
        {
            ModuleRenderer renderer = (ModuleRenderer)iterator.next();
            // Each module paints with paint info that reports its own current position.
            renderer.paint(surface, new MultiModuleRenderer$ModulePaintInfo(renderer));
        }

    }


    /**
     * Per axis, takes the smallest lower corner and the largest upper corner of every module's
     * rotated box, and the smallest and largest module location. The starting value of each new
     * accumulator also takes part in every min and max. Example with accumulators starting at the
     * origin: a 20x10 box at (0,0) and a 10x10 box at (30,0) give boundMin (-10,-5), boundMax
     * (35,5), min (0,0) and max (30,0). That yields minExtends (-10,-5), maxExtends (5,5),
     * virtualCenter (-2.5,0) and size (45,10).
     */
    private void computeBounds() throws Exception
    {
        Coords boundMin = new CoordsDouble();
        Coords boundMax = new CoordsDouble();
        Coords min = new CoordsDouble();
        Coords max = new CoordsDouble();
        ModuleRenderer renderer;
        for (Iterator iterator = renderers.iterator(); iterator.hasNext();)
        {
            renderer = (ModuleRenderer)iterator.next();
            Coords rotatedSize = computeRotatedSize(renderer.getImage(),
                    renderer.getPosition().getAzimuth());
            Coords corner0 = new CoordsDouble(-rotatedSize.getX() / 2D,
                    -rotatedSize.getY() / 2D);
            Coords corner1 = new CoordsDouble(rotatedSize.getX() / 2D,
                    rotatedSize.getY() / 2D);
            corner0.add(renderer.getPosition().getLocation());
            corner1.add(renderer.getPosition().getLocation());
            boundMin.set(Math.min(corner0.getX(), boundMin.getX()), 0);
            boundMin.set(Math.min(corner0.getY(), boundMin.getY()), 1);
            boundMax.set(Math.max(corner1.getX(), boundMax.getX()), 0);
            boundMax.set(Math.max(corner1.getY(), boundMax.getY()), 1);
            min.set(Math.min(renderer.getPosition().getLocation().getX(),
                             min.getX()), 0);
            min.set(Math.min(renderer.getPosition().getLocation().getY(),
                             min.getY()), 1);
            max.set(Math.max(renderer.getPosition().getLocation().getX(),
                             max.getX()), 0);
            max.set(Math.max(renderer.getPosition().getLocation().getY(),
                             max.getY()), 1);
        }

        Coords minExtends = boundMin.copy();
        Coords maxExtends = boundMax.copy();
        minExtends.subtract(min);
        maxExtends.subtract(max);
        // On each axis the centre is the mean of how far the boxes reach past the lowest and the
        // highest module location.
        virtualCenter = maxExtends.copy();
        virtualCenter.add(minExtends);
        virtualCenter.divide(2);
        // Absolute values turn both bounds into distances from the origin, so their sum is the
        // full width and height. This holds when the origin lies between the bounds, as it does
        // while the accumulators start at the origin.
        for (int i = 0; i < 2; i++)
        {
            boundMin.set(Math.abs(boundMin.position(i)), i);
            boundMax.set(Math.abs(boundMax.position(i)), i);
        }

        size.copy(boundMax);
        size.add(boundMin);
    }


    /**
     * Returns the axis-aligned box that holds the image after rotation. It rotates the four
     * corners of a box centred on the origin, takes the largest absolute X and Y, doubles them and
     * truncates. Half sizes use integer division, so a 101 by 50 image gives 100 by 50 with no
     * rotation.
     */
    private Coords computeRotatedSize(BufferedImage image, double azimuth)
    {
        Coords c0 = new CoordsDouble(-(image.getWidth() / 2),
                                     image.getHeight() / 2);
        Coords c1 = new CoordsDouble(image.getWidth() / 2,
                                     image
                                     .getHeight() / 2);
        Coords c2 = new CoordsDouble(-(image.getWidth() / 2),
                                     -(image.getHeight() / 2));
        Coords c3 = new CoordsDouble(image.getWidth() / 2,
                                     -(image.getHeight() / 2));
        c0.rotateBy(azimuth);
        c1.rotateBy(azimuth);
        c2.rotateBy(azimuth);
        c3.rotateBy(azimuth);
        // Opposite corners are negatives of each other, so the largest absolute value over all
        // four gives the half-extent on both sides.
        double maxX = Math.max(Math.max(Math.abs(c0.getX()),
                                        Math.abs(c1.getX())), Math.max(Math
                .abs(c2.getX()), Math.abs(c3.getX())));
        double maxY = Math.max(Math.max(Math.abs(c0.getY()),
                                        Math.abs(c1.getY())), Math.max(Math
                .abs(c2.getY()), Math.abs(c3.getY())));
        return new CoordsDouble((int)(maxX * 2D),
                                (int)(maxY * 2D));
    }


    public ImageCacheKey getImageCacheKey(int scale)
    {
        // The same renderer is passed as both arguments, so the key compares against this
        // renderer.
        return new MultiModuleRenderer$MultiModuleCacheKey(this, this, scale);
    }


    public RenderKey getRenderKey(int scale, Azimuth rotation)
    {
        return new RenderKey(scale, rotation);
    }


    public synchronized void transmit(MessageWriter messageWriter,
            MessageContext context) throws Exception
    {
        MessageWriter out = messageWriter.createMessage();
        out.setSymbol(MULTI_MODULE_RENDERER_SYMBOL);
        ModuleRenderer renderer;
        // Each module writes its own nested message into out in list order, and the factory reads
        // them back until no bytes remain.
        for (Iterator iterator = renderers.iterator(); iterator.hasNext();)
        {
            renderer = (ModuleRenderer)iterator.next();
            renderer.transmit(out, context);
        }

    }


    protected boolean containsRenderer(ModuleRenderer renderer)
    {
        // Checks by ID only, so a different renderer object with the same ID counts as contained.
        return renderersById.containsKey(new Integer(renderer.getID()));
    }


    public int hashCode()
    {
        // XOR makes the hash independent of module order, and two modules with the same hash
        // cancel out. An aggregate with no modules hashes to 0.
        int out = 0;
        ModuleRenderer renderer;
        for (Iterator iterator = renderers.iterator(); iterator.hasNext();)
        {
            renderer = (ModuleRenderer)iterator.next();
            out ^= renderer.hashCode();
        }

        return out;
    }


    public boolean equals(Object object)
    {
        // Identity equality keeps the hash contract whatever the modules' hashes are, since equal
        // objects are always the same object.
        return object == this;
    }


    static 
    {
        MULTI_MODULE_RENDERER_SYMBOL = new MessageSymbol((byte)99);
    }
}
