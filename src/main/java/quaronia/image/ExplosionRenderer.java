package quaronia.image;

import java.awt.image.BufferedImage;

import obrolia.draw.DrawingSurface;
import obrolia.image.Azimuth;
import obrolia.image.ImageCache;
import obrolia.image.ImageCacheKey;
import obrolia.image.ImageRenderer;
import obrolia.image.PaintInfo;
import obrolia.image.RenderKey;
import obrolia.image.ResourceCacheKey;
import obrolia.message.MessageContext;
import obrolia.message.MessageSymbol;
import obrolia.message.MessageWriter;
import obrolia.resource.Resource;
import obrolia.resource.ResourceManager;

/**
 * Plays an explosion as a sequence of images, one frame per paint. An explosion lives as many
 * cycles as its renderer has frames; after the last frame nothing is drawn. It is restored as a
 * resource (ExplosionRendererBuilder) and each frame is cached like a single image.
 */
public class ExplosionRenderer extends ImageRenderer implements Resource {
    public static final MessageSymbol EXPLOSION_RENDERER_SYMBOL
        = new MessageSymbol((byte) 106);

    private String resourceID;

    private String[] frameIDs;

    private int frame;


    /**
     * frameIDs are the image resource ids of the frames in the order they are played.
     */
    public ExplosionRenderer(String[] frameIDs) {
        this.frameIDs = frameIDs;
        this.frame = 0;
    }


    public int getFrames() {
        return this.frameIDs.length;
    }


    public String getFrameID(int index) {
        return this.frameIDs[index];
    }


    /**
     * The frame the next paint draws; past the last frame it stays on the last one.
     */
    private String getCurrentFrameID() {
        return this.frameIDs[Math.min(this.frame, this.frameIDs.length - 1)];
    }


    /**
     * Loads the image of every frame, so that no frame is read while the explosion plays.
     */
    public void cache() {
        for (int i = 0; i < this.frameIDs.length; i++) {
            try {
                ResourceManager.getImage(this.frameIDs[i]);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public ImageCacheKey getImageCacheKey(int scale) {
        return new ResourceCacheKey(this.getCurrentFrameID(), scale);
    }


    public RenderKey getRenderKey(int scale, Azimuth azimuth) {
        return new RenderKey(scale, azimuth);
    }


    public void initializeCache(ImageCache imageCache, int scalePercent)
        throws Exception {
        BufferedImage image = ResourceManager.getImage(this.getCurrentFrameID());
        imageCache.setImage(new RenderKey(scalePercent, new Azimuth(this, 0)),
                            this.createScaled(image, scalePercent));
    }


    public void paint(DrawingSurface surface, PaintInfo paintInfo)
        throws Exception {
        if (this.frame >= this.frameIDs.length) {
            return;
        }
        super.paint(surface, paintInfo);
        this.frame++;
    }


    public void transmit(MessageWriter messageWriter, MessageContext context)
        throws Exception {
        // The frame count and then each frame's image id; ExplosionRendererFactory reads them
        // back in the same order.
        MessageWriter mw = messageWriter.createMessage();
        mw.setSymbol(EXPLOSION_RENDERER_SYMBOL);
        mw.append(this.frameIDs.length);
        for (int i = 0; i < this.frameIDs.length; i++) {
            mw.append(this.frameIDs[i]);
        }
    }


    public void setResourceID(String id) {
        this.resourceID = id;
    }


    public String getResourceID() {
        return this.resourceID;
    }


    public boolean isCacheable() {
        return true;
    }


}
