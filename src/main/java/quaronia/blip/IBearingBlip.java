/*
 * Exposes a bearing together with the renderer used to draw it.
 */
package quaronia.blip;

import obrolia.image.GraphicRenderer;

public interface IBearingBlip {

    public double getBearing();
    public GraphicRenderer getGraphicRenderer();

}
