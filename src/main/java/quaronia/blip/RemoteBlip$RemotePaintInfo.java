/*
 * Paint data view over a RemoteBlip that reads the blip's state at each call rather than copying
 * it.
 */
package quaronia.blip;

import obrolia.coords.Coords;
import obrolia.image.PaintInfo;

public class RemoteBlip$RemotePaintInfo extends PaintInfo {

    private final RemoteBlip blip;

    public RemoteBlip$RemotePaintInfo(RemoteBlip blip) {
        this.blip = blip;
    }

    public double getAzimuth() {
        return blip.getPosition().getAzimuth();
    }

    public double getPreviousAzimuth() {
        return blip.getPreviousPosition().getAzimuth();
    }

    /**
     * Reads the raw position fields through package accessors, instead of the immutable copies the
     * azimuth getters use.
     */
    public Coords getLocation() {
        return RemoteBlip.getPositionOf(blip).getLocation();
    }

    /**
     * Caching is decided by ID, whereas isRenderingAllowed compares identity with the registered
     * main blip.
     */
    public boolean useCache() {
        return blip.getID().intValue() != MainBlip.MAIN_BLIP_ID;
    }

    public Coords getPreviousLocation() {
        return RemoteBlip.getPreviousPositionOf(blip).getLocation();
    }

    public boolean isRenderingAllowed() {
        return !blip.isMainBlip();
    }

    public Coords getVirtualCenter() {
        return blip.getGraphicRenderer().getVirtualCenter();
    }

}
