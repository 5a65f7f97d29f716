package quaronia.blip;

import quaronia.entity.BodyChangeEvent;
import quaronia.entity.Entity;
import quaronia.motion.IMotionEquation;
import quaronia.motion.LinearMotionEquation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

import obrolia.coords.Coords;
import obrolia.coords.IPosition;
import obrolia.draw.DrawingSurface;
import obrolia.image.GraphicRenderer;
import obrolia.image.ImageRenderer;
import obrolia.image.PaintInfo;
import obrolia.message.IMessageTransmitter;
import obrolia.message.MessageContext;
import obrolia.message.MessageWriter;

/**
 * This class defines a blip.  A blip is a sendable game object that is basically a graphic, a position, and an orientation.
 *
 */
public abstract class Blip implements BlipChangeListener, IMessageTransmitter
{

	/**
	 * These tag bytes mark optional sections in a blip message, so their values must stay
	 * distinct.
	 */
	public final static byte GRAPHIC_RENDERER_SYMBOL = 0;
	public final static byte TAC_RENDERER_SYMBOL = 1;
	public final static byte EXPIRE_SYMBOL = 2;
	public final static byte RADIUS = 3;
	public final static byte EVENT_SYMBOL = 4;

	/**
	 * Default motion equation.
	 */
	public final static IMotionEquation DEFAULT_MOTION_EQUATION = new LinearMotionEquation();

	/**
	 * The unique identification for this particular blip.
	 */
	private Integer blipId; //unique identification

	/**
	 * Whether or not the graphic renderer has been changed.
	 */
	private boolean graphicRendererChanged;

	/**
	 * Provides a list of blip update listeners.
	 */
	private LinkedList updateListeners;

	private LinkedList eventQueue;

	private Set pendingSet;

	public static boolean debugFlag = false;

	/**
	 * Constructs a blip with a specific id.
	 *
	 * @param _blipId the unique blip id
	 */
	protected Blip(int _blipId)
	{
		this(new Integer(_blipId));
	}

	/**
	 * Constructs a blip with a specific id.
	 *
	 * @param _blipId the unique blip id
	 */
	protected Blip(Integer _blipId)
	{
		blipId = _blipId;
		updateListeners = new LinkedList();
	    eventQueue = new LinkedList();
	    pendingSet = new HashSet();
	}

	/**
	 * Gets the blip id.
	 *
	 * @return the blip id
	 */
	public Integer getID()
	{
		return blipId;
	}

	/**
	 * Implement initialization here if necessary.
	 */
	public void init()
	{
	}

	/**
	 * Adds an update listener to receive notification of updates.
	 *
	 * @param listener the blip update listener
	 */
	public synchronized void addUpdateListener(IBlipUpdateListener listener)
	{
		updateListeners.add(listener);
	}

	/**
	 * Fires a blip update to all listeners.
	 */
	public synchronized void fireBlipUpdate()
	{
		if (updateListeners.size() > 0)
		{
			for (Iterator i = updateListeners.iterator(); i.hasNext();)
			{
				IBlipUpdateListener blipUpdateListener = (IBlipUpdateListener) i.next();

				// The listener gets this update before the expiry check, so an expiring listener
				// still receives its last update.
				blipUpdateListener.fireBlipUpdate(this);

				//remove listeners that have expired
				if (blipUpdateListener.isExpired())
				{
					// Removing through the iterator avoids a ConcurrentModificationException
					// during the loop.
					i.remove();
				}
			}
		}
	}

	public void addEnergyRenderer(int energyRendererId, GraphicRenderer energyRenderer)
	{
	}

	public void removeEnergyRenderer(int energyRendererId)
	{
	}

	/**
	 * Returns the radius of the enclosing circle around the shape used to represent the blip graphically.
	 *
	 * @return the radius.
	 */
	public abstract double getRadius();

	/**
	 * Returns whether this blip is still valid.
	 *
	 * @return {@code true} if and only if this blip is valid, and {@code false} otherwise.
	 */
	public abstract boolean isValid();

	/**
	 * Check to see if a complete send of the blip is required.
	 *
	 * @return {@code true} if a complete send of the blip is required.
	 */
	public abstract boolean sendComplete();

	public boolean sendGraphicRenderer()
	{
		// Set by fireGraphicRendererChanged and cleared by fireGraphicRendererUpdated after a
		// transmit.
		return graphicRendererChanged;
	}

	public boolean sendTacRenderer()
	{
		// The tactical renderer goes out only on a complete send and only when it differs from the
		// default. getTacticalGraphicRenderer must not return null, or this throws.
		return sendComplete() && !getTacticalGraphicRenderer().equals(Entity.DEFAULT_TACTICAL_GRAPHIC_RENDERER);
	}

	public boolean hasEvents()
	{
		return false;
	}

   	public Iterator getEvents()
	{
		return new ArrayList().iterator();
	}

 	protected void onEventsTransmitted()
 	{
	}

	public void fireGraphicRendererUpdated()
	{
		graphicRendererChanged = false;
	}

	public void fireGraphicRendererChanged()
	{
		graphicRendererChanged = true;
	}

	public void fireSendCompleteFinished()
	{
	}

	public void setSendUpdate(boolean b)
	{
	}

	public boolean sendUpdate()
	{
		return true;
	}

	/**
	 * Gets the graphic included in local graphics.
	 *
	 * @return the graphic
	 */
	public abstract GraphicRenderer getGraphicRenderer();

	/**
	 * Gets the graphic included in tactical graphics, such as the radar
	 *
	 * @return the graphic renderer
	 */
	public abstract GraphicRenderer getTacticalGraphicRenderer();

	/**
	 * Gets the position of the blip.
	 *
	 * @return the point that indicates the position
	 */
	public abstract IPosition getPosition();

	/**
	 * Returns the velocity of the blip.
	 * @return the vector that indicates the velocity
	 */
	public abstract IPosition getVelocity();

	/**
	 * Gets the location of the blip.
	 *
	 * @return the point that indicates the location
	 */
	public abstract Coords getLocation();

	/**
	 * Gets the previous position of the blip.
	 *
	 * @return the position
	 */
	public abstract IPosition getPreviousPosition();

	/**
	 * Gets the previous location of the blip.
	 *
	 * @return the location
	 */
	public Coords getPreviousLocation()
	{
		return getPreviousPosition().getLocation();
	}

	/**
	 * Gets the azimuth of the object in radians.
	 *
	 * @return the azimuth
	 */
	public abstract double getAzimuth();

	/**
	 * Gets the next azimuth of the object in radians.
	 *
	 * @return the azimuth
	 */
	public abstract double getFutureAzimuth();

	/**
	 * Returns the paint area for this particular blip's current position.
	 *
	 * @return the bounding area
	 */
	public abstract PaintInfo getPaintInfo();

	/**
	 * Gets the number of azimuth points represented in this blip.
	 *
	 * @return number of azimuths
	 */
	public int getCompassPoints()
	{
		// Subclasses override this to use a different number of orientations.
		return ImageRenderer.DEFAULT_COMPASS_POINTS;
	}

	public synchronized void drawEnergyRenderers(DrawingSurface buffer)
	{
	}

	public void fireVelocityUpdatedEvent(IPosition localVelocity)
	{
	}

	/**
	 * Transmits this blip.
	 *
	 * @param messageWriter the writer that creates the blip message
	 * @param messageContext the message context
	 */
	public synchronized void transmit(MessageWriter messageWriter, MessageContext messageContext) throws Exception
	{
		// sendUpdate() returns true unless overridden, so by default a message is written on every
		// call.
		if (sendComplete() || sendUpdate() || sendGraphicRenderer() || !isValid())
		{
			MessageWriter blipMessageWriter = messageWriter.createMessage();

			// The wire layout is id, position, velocity, then optional sections, each tagged by
			// one of the symbol bytes above. A reader must expect the same order.
			blipMessageWriter.append(blipId.intValue());

			getPosition().transmit(blipMessageWriter, messageContext);
			getVelocity().transmit(blipMessageWriter, messageContext);

			fireVelocityUpdatedEvent(getVelocity());

			if (sendComplete() || sendGraphicRenderer())
			{
				blipMessageWriter.append(GRAPHIC_RENDERER_SYMBOL);
				getGraphicRenderer().transmit(blipMessageWriter, messageContext);
				blipMessageWriter.flush();

				// Clears the changed flag, so the renderer is not sent again until
				// fireGraphicRendererChanged is called.
				fireGraphicRendererUpdated();
			}

			if (sendComplete())
			{
				// The radius is written only on a complete send.
				blipMessageWriter.append(RADIUS);
				blipMessageWriter.append(getRadius());
			}

			if (sendTacRenderer())
			{
				blipMessageWriter.append(TAC_RENDERER_SYMBOL);
				getTacticalGraphicRenderer().transmit(blipMessageWriter, messageContext);
			}

			if (!isValid())
			{
				// The expire marker carries no payload.
				blipMessageWriter.append(EXPIRE_SYMBOL);
			}

			if (hasEvents())
			{
				for (Iterator i = getEvents(); i.hasNext();)
				{
					// Each event gets its own tag byte. Every element returned by getEvents must
					// be a BodyChangeEvent, or the cast throws.
					blipMessageWriter.append(EVENT_SYMBOL);
					((BodyChangeEvent) i.next()).transmit(blipMessageWriter, messageContext);
				}

				onEventsTransmitted();
			}

			sendComplete();
			fireSendCompleteFinished();
		}
	}
}
