/*
 * Paint data for a ServerBlip. Current azimuth and location come live from its entity, while
 * previous ones come from the blip's own snapshot taken by updatePreviousPosition.
 */
package quaronia.blip;

import obrolia.coords.Coords;
import obrolia.image.PaintInfo;

public class ServerBlip$BlipPaintInfo extends PaintInfo {

    private final ServerBlip blip;

    public ServerBlip$BlipPaintInfo(ServerBlip blip) {
        this.blip = blip;
    }

    public double getAzimuth() {
        return ServerBlip.getEntityOf(blip).getAzimuth();
    }

    public double getPreviousAzimuth() {
        return ServerBlip.getPreviousPositionOf(blip).getAzimuth();
    }

    public Coords getLocation() {
        return ServerBlip.getEntityOf(blip).getLocation();
    }

    public Coords getPreviousLocation() {
        return ServerBlip.getPreviousPositionOf(blip).getLocation();
    }

}
