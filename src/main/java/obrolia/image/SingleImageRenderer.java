/*
 * Renders one image that ResourceManager loads by resource ID. Caches are keyed by resource ID and
 * scale, and render keys by scale and azimuth. initializeCache scales the loaded image and stores
 * it under azimuth 0; ImageRenderer then rotates other azimuths from it. Renderers are equal when
 * their resource IDs are, and transmit writes that ID into a message.
 */
package obrolia.image;

import java.awt.image.BufferedImage;

import obrolia.message.IMessageTransmitter;
import obrolia.message.MessageContext;
import obrolia.message.MessageSymbol;
import obrolia.message.MessageWriter;
import obrolia.resource.ResourceManager;

public class SingleImageRenderer extends ImageRenderer implements IMessageTransmitter {

    public    final static MessageSymbol    SINGLE_IMAGE_RENDERER_MESSAGE_SYMBOL   = new MessageSymbol((byte) 1);

    private   String                        resourceID;

    public SingleImageRenderer(String resourceID)
    {
        this.resourceID = resourceID;
    }

    /**
     * Loads the image through ResourceManager. Any exception is printed and then swallowed.
     */
    public      void          cache()
    {
        try
        {
            getImage();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public ImageCacheKey   getImageCacheKey(int scale)
    {
        return new ResourceCacheKey(getResourceID(), scale);
    }

    public RenderKey       getRenderKey(int scale, Azimuth azimuth)
    {
        return new RenderKey(scale, azimuth);
    }

    public String getResourceID()
    {
        return resourceID;
    }

    protected void   setResourceID(String resourceID)
    {
        this.resourceID = resourceID;
    }

    public BufferedImage      getImage()  throws Exception
    {
        return ResourceManager.getImage(getResourceID());
    }

    /**
     * Each call loads the image again and scales it by scalePercent times getMagnification.
     */
    public void          initializeCache(ImageCache imageCache, int scalePercent) throws Exception
    {
        BufferedImage image = ResourceManager.getImage(getResourceID());
        imageCache.setImage(new RenderKey(scalePercent, new Azimuth(this,0)), createScaled(image, scalePercent));
    }

    /**
     * The message carries only the symbol and the resource ID, which is all that equality depends
     * on.
     */
    public  void        transmit(MessageWriter writer, MessageContext context) throws Exception
    {
        MessageWriter message = writer.createMessage();
        message.setSymbol(SINGLE_IMAGE_RENDERER_MESSAGE_SYMBOL);
        message.append(getResourceID());
    }

    /**
     * Magnification is not compared, so a MagnifiedSingleImageRenderer equals a plain renderer
     * with the same resource ID.
     */
    public  int         hashCode()
    {
        return getResourceID().hashCode();
    }

    public  boolean     equals(Object obj)
    {
        boolean rc = false;

        if ( obj == this )
            rc = true;
        else if ( obj instanceof SingleImageRenderer )
            rc = ((SingleImageRenderer) obj).getResourceID().equals(getResourceID());
        return rc;
    }
}
