/*
 * Client-side mirror of a blip whose state arrives in messages. receive reads position and
 * velocity, then a run of tagged fields that replace renderers, set the radius, mark the blip
 * expired or apply module change events. As a motion body it lets the motion equation advance it
 * through move, and it keeps a previous position for painting. Energy renderers keyed by integer
 * ID are painted on it, after which fireBlipUpdate is called.
 */
package quaronia.blip;

import quaronia.entity.Entity;
import quaronia.image.GraphicMessagingManager;
import quaronia.motion.IMotionBody;
import quaronia.motion.IMotionEquation;
import quaronia.vehicle.module.ModuleChangeEvent;
import quaronia.vehicle.module.ModuleMessagingManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import obrolia.coords.Coords;
import obrolia.coords.IPosition;
import obrolia.coords.Position;
import obrolia.draw.DrawingSurface;
import obrolia.image.GraphicRenderer;
import obrolia.image.PaintInfo;
import obrolia.message.MessageContext;
import obrolia.message.MessagePartReader;
import obrolia.message.MessageReader;

public class RemoteBlip extends Blip implements IMotionBody {

    /**
     * Updated only by init and setPosition; receive overwrites position without touching it.
     */
    private IPosition previousPosition = new Position();
    private IPosition position = new Position();
    private IPosition velocity = new Position();

    private IMotionEquation motionEquation = DEFAULT_MOTION_EQUATION;
    private double radius = 0.0;
    private Map energyRenderers;

    /**
     * Cleared when an expire tag arrives; BlipZone.transmit removes blips that report false.
     */
    private boolean valid = true;
    private GraphicRenderer graphicRenderer;
    private GraphicRenderer tacticalGraphicRenderer;

    public RemoteBlip(int id) {
        this(id, null);
    }

    public RemoteBlip(Integer id) {
        this(id, null);
    }

    public RemoteBlip(int id, GraphicRenderer grfxRenderer) {
        this(new Integer(id), grfxRenderer);

    }
    /**
     * Every public constructor ends here. A blip built without a renderer has none until a
     * graphic-renderer tag arrives, while the tactical renderer starts as the entity default.
     */
    protected RemoteBlip(Integer id, GraphicRenderer grfxRenderer) {
        super(id);
        this.graphicRenderer = grfxRenderer;
        energyRenderers = new HashMap();
        tacticalGraphicRenderer = Entity.DEFAULT_TACTICAL_GRAPHIC_RENDERER;
    }

    /**
     * Copies the current position into the previous one so both start out equal.
     */
    public void init() {
        previousPosition.copy(position);
    }

    public boolean isMainBlip() {
        return this == MainBlip.getMainBlip();
    }
    /**
     * Putting an ID that is already present replaces its renderer.
     */
    public synchronized void addEnergyRenderer(int id, GraphicRenderer renderer) {
        energyRenderers.put(new Integer(id), renderer);
    }
    public synchronized void removeEnergyRenderer(int id) {
        energyRenderers.remove(new Integer(id));
    }
    public synchronized void drawEnergyRenderers(DrawingSurface surface) {
        // With no renderers it returns before fireBlipUpdate, so no update is fired.
        if (energyRenderers.size() < 1) return;
        Iterator iter = energyRenderers.keySet().iterator();
        while (iter.hasNext()) {
            GraphicRenderer renderer = null;
            // Exceptions are caught per renderer, so one failure does not stop the rest from
            // painting.
            try {
                renderer = (GraphicRenderer) energyRenderers.get(iter.next());
                renderer.paint(surface, new RemoteBlip$RemotePaintInfo(this));
            } catch(Exception ex) {
                ex.printStackTrace();
            }
        }
        fireBlipUpdate();
    }
    public boolean sendComplete() {
        return false;
    }
    public boolean isValid() {
        return valid;
    }
    public double getRadius() {
        return radius;
    }
    public void move() throws Exception {
        motionEquation.move(this);
    }
    /**
     * Tags are read until the message is exhausted, and a byte matching no tag is consumed and
     * skipped. Radius carries its value inline, expire carries none, and renderer and module-event
     * tags are followed by a nested message.
     */
    public synchronized void receive(MessageReader in, MessageContext ctx) throws Exception {
        position.receive(in, ctx);
        velocity.receive(in, ctx);

        while (in.hasMoreBytes()) {
            byte event = in.read();
            // graphic renderer
            if (event == GRAPHIC_RENDERER_SYMBOL) {
                graphicRenderer = GraphicMessagingManager.getGraphicMessagingManager()
                    .create(in.readMessage(), ctx);
                // Each new renderer receives the blip's compass points before use.
                graphicRenderer.setPoints(getCompassPoints());
                continue;
            }
            // tactical graphic renderer
            if (event == TAC_RENDERER_SYMBOL) {
                tacticalGraphicRenderer = GraphicMessagingManager.getGraphicMessagingManager()
                    .create(in.readMessage(), ctx);
                tacticalGraphicRenderer.setPoints(getCompassPoints());
                continue;
            }
            // blip expired
            if (event == EXPIRE_SYMBOL) {
                valid = false;
                continue;
            }
            // radius
            if (event == RADIUS) {
                radius = in.readDouble();
                continue;
            }
            // module change event
            if (event == EVENT_SYMBOL) {
                MessagePartReader eventReader = in.readMessage();
                ModuleChangeEvent moduleEvent =
                    ModuleMessagingManager.getModuleMessagingManager().create(eventReader, ctx);
                // A failing module event is reported and skipped, so the remaining tags are still
                // read.
                try {
                    moduleEvent.execute(this);
                } catch(Exception ex) {
                    ex.printStackTrace();
                }
                continue;
            }
        }
    }

    public GraphicRenderer getGraphicRenderer() {
        return graphicRenderer;
    }

    public GraphicRenderer getTacticalGraphicRenderer() {
        return tacticalGraphicRenderer;
    }

    public IPosition getVelocity() {
        return velocity.getImmutable();
    }

    public double getAzimuth() {
        return position.getAzimuth();
    }

    public PaintInfo getPaintInfo() {
        return new RemoteBlip$RemotePaintInfo(this);
    }

    public IPosition getPosition() {
        return position.getImmutable();
    }

    public IPosition getPreviousPosition() {
        return previousPosition.getImmutable();
    }

    public Coords getPreviousLocation() {
        return getPreviousPosition().getLocation();
    }

    public void setPosition(IPosition newPosition) {
        // The old position must be saved before the copy overwrites it.
        previousPosition.copy(position);
        position.copy(newPosition);
    }

    public void setVelocity(IPosition velocity) {
        this.velocity.copy(velocity);
    }

    public double getAngularVelocity() {
        return velocity.getAzimuth();
    }

    /**
     * Sum of the current azimuth and the velocity's azimuth, returned without trimming to a range.
     */
    public strictfp  double getFutureAzimuth()
    {
        return getPosition().getAzimuth() + getVelocity().getAzimuth();
    }

    public Coords getLocation()
    {
        return getPosition().getLocation();
    }

    /**
     * Package accessors return the live objects, not immutable copies, for the paint info.
     */
    static IPosition getPositionOf(RemoteBlip blip) {
        return blip.position;
    }

    static IPosition getPreviousPositionOf(RemoteBlip blip) {
        return blip.previousPosition;
    }

}
