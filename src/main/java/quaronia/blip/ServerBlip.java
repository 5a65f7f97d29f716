/*
 * Server-side blip bound to one entity. It registers as the entity's observer, queues body change
 * events until onEventsTransmitted clears them, and tracks whether a complete or update send is
 * due. Position, velocity, azimuth and renderers are read live from the entity. A motion body
 * predicts movement from the last velocity update, and sendUpdate reports when the entity has left
 * that prediction. Expiring unregisters the observer and marks the blip invalid.
 */
package quaronia.blip;

import quaronia.entity.BodyChangeEvent;
import quaronia.entity.BodyObserver;
import quaronia.entity.Entity;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import obrolia.coords.Coords;
import obrolia.coords.IPosition;
import obrolia.coords.Position;
import obrolia.image.GraphicRenderer;
import obrolia.image.PaintInfo;

public class ServerBlip extends Blip implements BodyObserver {

    /**
     * Single-byte tags for the parts of a blip message.
     */
    public static final byte COORDS =          0;
    public static final byte COMPLETE =        1;
    public static final byte DIRECTION =       2;
    public static final byte IMG_RENDERER =    3;
    public static final byte EVENT =           4;
    public static final byte EXPIRE =          5;
    public static final byte END =             6;

    private Entity entity;
    private List events;
    private IPosition previousPosition = new Position();
    /**
     * A new blip starts out needing a complete send; fireSendCompleteFinished clears this and
     * fireChangeEvent sets it again.
     */
    private boolean sendCompleteFlag = true;
    private boolean sendUpdateFlag = true;
    private ServerBlip$MotionBody motionBody;
    private boolean newbie = true;
    private boolean valid = true;

    public ServerBlip(Entity entity, int id) {
        super(id);
        this.entity = entity;
        events = new LinkedList();
        entity.addObserver(this);
        // The motion body starts from the entity's velocity at creation.
        motionBody = new ServerBlip$MotionBody(this, DEFAULT_MOTION_EQUATION, entity.getVelocity());
    }

    public synchronized void receiveBodyChangeEvent(BodyChangeEvent event) {
        events.add(event);
    }

    public void fireGraphicRendererChanged(GraphicRenderer renderer) {
    }

    public boolean hasEvents() {
        return events.size() > 0;
    }

    public Iterator getEvents() {
        return events.iterator();
    }

    protected void onEventsTransmitted() {
        events.clear();
    }

    public void fireDestructionEvent() {
        expire();
    }

    public void fireVelocityChangeEvent() {
    }

    /**
     * Only velocity updates reset the prediction, and position changes are judged against it.
     */
    public void fireVelocityUpdatedEvent(IPosition newVelocity) {
        motionBody.setVelocity(newVelocity);
    }

    public void setSendUpdate(boolean flag) {
        sendUpdateFlag = flag;
    }

    public void fireSendCompleteFinished() {
        sendCompleteFlag = false;
        sendUpdateFlag = false;
    }

    /**
     * True when the motion body's prediction no longer matches the entity's current position, or
     * when the prediction itself threw.
     */
    public boolean sendUpdate() {
        return !motionBody.isValid();
    }

    public double getRadius() {
        return entity.getHull().getRadius();
    }

    public double getAzimuth() {
        return entity.getAzimuth();
    }

    public double getFutureAzimuth() {
        return Coords.trimAngle(entity.getAzimuth() + entity.getAngularVelocity());
    }

    public boolean sendComplete() {
        return sendCompleteFlag;
    }

    /**
     * Returns true only to the first caller; synchronization stops two threads from both seeing
     * true.
     */
    public synchronized boolean isNewbie() {
        if (newbie) {
            newbie = false;
            return true;
        }
        return false;
    }

    public void expire() {
        entity.removeObserver(this);
        valid = false;
    }

    public boolean isValid() {
        return valid;
    }

    /**
     * This snapshot feeds the paint info's previous azimuth and location. getPreviousPosition
     * below returns the entity's own previous position instead.
     */
    protected void updatePreviousPosition() {
        previousPosition.copy(entity.getPosition());
    }

    public IPosition getPosition() {
        return entity.getPosition();
    }

    public IPosition getPreviousPosition() {
        return entity.getPreviousPosition();
    }

    public IPosition getVelocity() {
        return entity.getVelocity();
    }

    public Coords getLocation() {
        return entity.getLocation();
    }

    public GraphicRenderer getGraphicRenderer() {
        return entity.getGraphicRenderer();
    }

    public GraphicRenderer getTacticalGraphicRenderer() {
        return entity.getTacticalGraphicRenderer();
    }

    public synchronized void fireChangeEvent() {
        sendComplete(true);
    }

    public void sendComplete(boolean flag) {
        this.sendCompleteFlag = flag;
    }

    public PaintInfo getPaintInfo() {
        return new ServerBlip$BlipPaintInfo(this);
    }

    /**
     * Compares entities with equals; a null argument gives false rather than an exception.
     */
    public boolean sameEntity(ServerBlip blip) {
        if (blip == null) {
            return false;
        }
        return getEntity().equals(blip.getEntity());
    }

    protected Entity getEntity() {
        return entity;
    }

    static Entity getEntityOf(ServerBlip blip) {
        return blip.entity;
    }

    static IPosition getPreviousPositionOf(ServerBlip blip) {
    	return blip.previousPosition;
    }

}
