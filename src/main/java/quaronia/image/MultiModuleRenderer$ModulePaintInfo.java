/*
 * Paint information for one module drawn into its aggregate's image. Every query reads the module
 * renderer's current position live. Previous azimuth and location return the current ones, caching
 * is off, rendering is always allowed and the Y axis is reversed.
 */
package quaronia.image;

import obrolia.coords.Coords;
import obrolia.image.PaintInfo;

public class MultiModuleRenderer$ModulePaintInfo extends PaintInfo
{
    private ModuleRenderer renderer;


    public MultiModuleRenderer$ModulePaintInfo(ModuleRenderer renderer)
    {
        this.renderer = renderer;
    }


    public double getAzimuth()
    {
        return renderer.getPosition().getAzimuth();
    }


    public double getPreviousAzimuth()
    {
        return getAzimuth();
    }


    public Coords getLocation()
    {
        return renderer.getPosition().getLocation();
    }


    public Coords getPreviousLocation()
    {
        return getLocation();
    }


    public boolean useCache()
    {
        return false;
    }


    public boolean isRenderingAllowed()
    {
        return true;
    }


    public boolean isReverseY()
    {
        return true;
    }
}
