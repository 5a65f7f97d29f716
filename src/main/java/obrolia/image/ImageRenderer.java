/*
 * Draws a base image at a given scale and compass azimuth, keeping rotated copies in one
 * ImageCache per scale. Subclasses decide the cache key, the render key and how a new cache is
 * filled. getImageCache fills an uninitialized cache through initializeCache, so render and paint
 * can read its current, unrotated and scaled image. render rotates that image to a key's azimuth
 * and stores the result under the RenderKey, so later requests with an equal key reuse it. paint
 * prefers a cached rotated image and otherwise rotates the base image while drawing.
 */
package obrolia.image;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;

import obrolia.coords.Coords;
import obrolia.coords.CoordsDouble;
import obrolia.draw.DrawingSurface;
import obrolia.resource.ResourceBase;

public abstract class ImageRenderer extends GraphicRenderer {

    public static final int         DEFAULT_COMPASS_POINTS = 32;
    private             int         points                 = DEFAULT_COMPASS_POINTS;

    /**
     * Does nothing here; SingleImageRenderer overrides it to load its image ahead of use.
     */
    public      void              cache()
    {
    }

    /**
     * Factor that createScaled multiplies into the scale percent; 1 keeps the requested scale.
     * MagnifiedSingleImageRenderer overrides it.
     */
    public      int             getMagnification()
    {
        return 1;
    }

    /**
     * True only when both sides of the current scaled image exceed value. For example, a 40x20
     * image with value 20 gives false because its height is not greater. If the cache lookup or
     * the image access throws, the exception is printed and true is returned.
     */
    public      boolean         isGreaterThan(int value, DrawingSurface surface)
    {
        boolean     rc = true;
        try
        {
            ImageCacheKey key    = getImageCacheKey(findScale(surface));
            ImageCache    cache = getImageCache(key);
            BufferedImage image = cache.getCurrentImage();
            if ( image.getWidth() <= value ||
                 image.getHeight() <= value   )
            {
                rc = false;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return rc;
    }

    /**
     * True when the cache for the key's scale has no image under this render key yet. Looking up
     * that cache may initialize it as a side effect.
     */
    public      boolean         needsRendering(RenderKey renderKey) throws Exception
    {
        ImageCacheKey key    = getImageCacheKey(renderKey.getScale());
        ImageCache    cache  = getImageCache(key);
        return !cache.contains(renderKey);
    }

    public      boolean         hasCache()
    {
        return true;
    }

    public      int             getPoints()
    {
        return points;
    }

    public      void            setPoints(int points)
    {
        this.points = points;
    }

    /**
     * When true, paint renders a missing rotation even if the PaintInfo does not allow rendering.
     */
    public      boolean         isRenderRequired()
    {
        return false;
    }

    public      int             findScale(DrawingSurface surface)
    {
        return surface.getScale();
    }

    /**
     * Reuses the cached image for renderKey if there is one. Otherwise it rotates the cache's
     * current image by the key's azimuth in radians and stores the result. Either way the image is
     * returned in a RenderLock together with its cache and key.
     */
    public      RenderLock      render(RenderKey renderKey) throws Exception
    {
        RenderLock            rc = null;
        ImageCacheKey cacheKey = getImageCacheKey(renderKey.getScale());
        ImageCache    cache    = getImageCache(cacheKey);

        if ( cache.contains(renderKey) )
        {
            BufferedImage image = cache.getImage(renderKey);
            rc = new RenderLock(cache, renderKey, image);
        }
        else
        {
            BufferedImage image    = cache.getCurrentImage();
            BufferedImage rotated  = rotateImage(image, renderKey.getAzimuth());
            cache.putImage(renderKey, rotated);
            rc = new RenderLock(cache, renderKey, rotated);
        }

        return rc;
    }

    protected   BufferedImage   createScaled(BufferedImage image, int scalePercent)
    {
        boolean         display      = enabled;

        // The percent is clamped to at least 1, so a zero or negative scale never gives a zero
        // factor. For example, 150 with magnification 1 turns a 30x10 image into 45x15, and 50
        // with magnification 2 keeps it at 30x10.
        int             actualScalePercent = (scalePercent * getMagnification());
        if ( actualScalePercent <= 0 )
            actualScalePercent = 1;
        float           scaleFactor  = actualScalePercent / 100.0f;
        int             scaledWidth  = (int) ((double) image.getWidth() * scaleFactor);
        int             scaledHeight = (int) ((double) image.getHeight() * scaleFactor);
        BufferedImage   scaled       = GraphicRenderer.createCompatibleImage(scaledWidth, scaledHeight);
        AffineTransform transform    = new AffineTransform();
        transform.scale(scaleFactor, scaleFactor);
        AffineTransformOp     xform    = new AffineTransformOp(transform, GraphicRenderer.RENDER_HINTS);
        ((Graphics2D) scaled.getGraphics()).drawImage(image, xform, 0, 0);
        if ( display )
            ResourceBase.activeListenerCount++;
        return scaled;
    }

    /**
     * Sizes the output to the rotated bounding box. The four corners, taken about the centre, are
     * rotated, and the largest absolute x and y give half the new width and height. For example, a
     * 100x50 image turned a quarter turn has corners at plus or minus 25 and 50, giving a 50x100
     * canvas.
     */
    private  BufferedImage  rotateImage(BufferedImage image, double azimuth)
    {
        Coords top0    = new CoordsDouble(-( image.getWidth() /2),  (image.getHeight()/2));
        Coords top1    = new CoordsDouble(  image.getWidth() /2,    (image.getHeight()/2));
        Coords bottom0 = new CoordsDouble(-( image.getWidth() /2), -(image.getHeight()/2));
        Coords bottom1 = new CoordsDouble(  image.getWidth() /2,   -(image.getHeight()/2));
        top0.rotateBy(azimuth);
        top1.rotateBy(azimuth);
        bottom0.rotateBy(azimuth);
        bottom1.rotateBy(azimuth);

        double  xMax = Math.max(Math.abs(top0.getX()), Math.abs(top1.getX()));
        xMax = Math.max(xMax, Math.abs(bottom0.getX()));
        xMax = Math.max(xMax, Math.abs(bottom1.getX()));
        double  yMax = Math.max(Math.abs(top0.getY()), Math.abs(top1.getY()));
        yMax = Math.max(yMax, Math.abs(bottom0.getY()));
        yMax = Math.max(yMax, Math.abs(bottom1.getY()));
        BufferedImage rotated = GraphicRenderer.createCompatibleImage((int) (xMax * 2), (int) (yMax * 2));

        // Centres the original on the larger canvas. Because the rotation pivots on the original's
        // centre, the result turns about the canvas centre. With odd sizes, integer division drops
        // half a pixel.
        int            xOffset = rotated.getWidth()/2 - image.getWidth()/2;
        int            yOffset = rotated.getHeight()/2 - image.getHeight()/2;
        AffineTransform transform = new AffineTransform();
        transform.translate(xOffset, yOffset);
        transform.rotate(azimuth, (image.getWidth() /2), ((image.getHeight()/2)));
        AffineTransformOp     xform   = new AffineTransformOp(transform, GraphicRenderer.RENDER_HINTS);
        ((Graphics2D)rotated.getGraphics()).drawImage(image, xform, 0,0);
        return rotated;
    }

    /**
     * Rotates about the image centre without enlarging or translating, unlike rotateImage. paint
     * uses it to rotate the base image as it draws.
     */
    protected   AffineTransformOp  createRotateOp(BufferedImage image, double azimuth)
    {
        AffineTransform transform  = new AffineTransform();
        transform.rotate(azimuth, (image.getWidth() /2), ((image.getHeight()/2)));
        return new AffineTransformOp(transform, GraphicRenderer.RENDER_HINTS);
    }

    public      void        paint(DrawingSurface surface, PaintInfo info) throws Exception
    {
        boolean          display    = enabled;
        ImageCacheKey    key        = getImageCacheKey(findScale(surface));
        ImageCache       cache      = getImageCache(key);
        Azimuth          actual     = new Azimuth(this, info.getAzimuth());
        double           azimuth    = actual.getRadians();
        RenderKey        renderKey  = getRenderKey(findScale(surface), actual);
        BufferedImage    image      = null;

        if ( !display )
        {
            // On a cache miss, a rotation is rendered only if this renderer requires it or the
            // PaintInfo allows rendering. Otherwise image stays null and the base image is rotated
            // below.
            if ( info.useCache() )
            {
                image = cache.getImage(renderKey);
                if ( !display )
                {
                    if ( image == null )
                    {
                        if ( !display )
                        {
                            if ( isRenderRequired() || info.isRenderingAllowed() )
                            {
                                render(renderKey);
                                image = cache.getImage(renderKey);
                            }
                        }
                        else
                        {
                            render(renderKey);
                            image = cache.getImage(renderKey);
                        }
                    }
                }
            }
            else
            {
                // Without the cache, the raw azimuth from PaintInfo is used instead of the Azimuth
                // object's radians.
                azimuth = info.getAzimuth();
            }
        }
        else
        {
            azimuth = info.getAzimuth();
        }
        // A cached image is already rotated; otherwise the base image is rotated while painting
        if ( !display && image == null )
        {
            image = cache.getCurrentImage();
            // isReverseY selects surface.paint over paintNorm, and PaintInfo returns true by
            // default.
            if ( info.isReverseY() )
                surface.paint(image, info.getLocation(), createRotateOp(image, azimuth));
            else
                surface.paintNorm(image, info.getLocation(), createRotateOp(image, azimuth));
        }
        else
        {
            if ( info.isReverseY() )
            {
                surface.paint(image, info.getLocation());
                if ( display )
                    surface.paintNorm(image, info.getLocation());
            }
            else
                surface.paintNorm(image, info.getLocation());
        }
        if ( ResourceBase.activeListenerCount != 0 )
            enabled = !display;
    }

    /**
     * ImageCacheManager looks caches up by these keys, so the subclass's key decides which
     * renderers share a cache.
     */
    public abstract ImageCacheKey getImageCacheKey(int scale);
    public abstract RenderKey     getRenderKey(int scale, Azimuth azimuth);
    /**
     * Each lookup checks isInitialized, so a cache is filled with the key's scale before render or
     * paint reads from it.
     */
    public          ImageCache    getImageCache(ImageCacheKey key) throws Exception
    {
        ImageCache rc = ImageCacheManager.getImageCache(key);
        if ( ! rc.isInitialized() )
            initializeCache(rc, key.getScale());
        return rc;
    }
    public abstract void          initializeCache(ImageCache cache, int scalePercent) throws Exception;
}
