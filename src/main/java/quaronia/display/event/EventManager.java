package quaronia.display.event;

import quaronia.computer.KeyAction;
import quaronia.plugin.Directive;
import quaronia.plugin.HotKey;

import java.awt.AWTEvent;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import obrolia.message.MessageContext;
import obrolia.message.MessageWriter;
import obrolia.message.MessagingHost;

public class EventManager implements KeyListener, AWTEventListener {
	public static final int EVENT_THREAD_PRIORITY = Thread.MAX_PRIORITY;
	private MessagingHost host;
	private MessageContext context;

	// This object contains all keys which are currently held down.
	private Set pressedKeys;
	// A Key -> Action mapping of keys to trigger actions
	private Map keyActions;
	
	// If set, the keyCapturer gets the keys it asks for before they are handled here.
	private IKeyCapturer keyCapturer = null;

public EventManager()
	{
 		pressedKeys = new HashSet(5);
		keyActions = new HashMap(5);
	}

public EventManager(MessagingHost host)
	{
		this();
		setMessagingHost(host);
	}

public void setMessagingHost(MessagingHost messenger)
	{
		this.host = messenger;
		this.context = new MessageContext(host);
	}

public void unSetMessagingHost()
	{
		this.host = null;
		this.context = null;
	}

	
	/** 
	 * Method setKeyCapturer.
	 * @param keyCapturer IKeyCapturer
	 */
	public void setKeyCapturer(IKeyCapturer keyCapturer)
	{
		this.keyCapturer = keyCapturer;
	}
	
	/**
	 * The event thread should always be maximum priority - so that there's no lag.
	 */
	private static void raisePriority()
	{
		if (Thread.currentThread().getPriority() < EVENT_THREAD_PRIORITY)
			Thread.currentThread().setPriority(EVENT_THREAD_PRIORITY);
	}
	
	/**
	 * @param e
	 */
public synchronized void keyPressed(KeyEvent e)
	{
		/*
		 * If captureKey(e) returns true, the EventManager shouldn't do anything
		 * with the Key, as it's been captured.
		 */
		if (captureKey(e))
			return;
				
		sendKey: {
			raisePriority();
		try
		{
			HotKey key = new HotKey(e.getKeyCode());
				
			/* Any keys currently being held down are stored in pressedKeys, and
			 * if a key's already been pressed, and is being pressed again, it's an
			 * autopress.
			 */
			if (pressedKeys.contains(key))
				return;
			pressedKeys.add(key);

			// Don't send the key if it is listed in keyActions
			if (keyActions.containsKey(key))
				{
				((KeyAction) keyActions.get(key)).keyPress();
					break sendKey;
				}
				
			MessageWriter messageFrame = new MessageWriter();
					if (host != null)
					{
						key.transmit(messageFrame, context);
						host.transmit(messageFrame);
					}
			}
		catch (Exception ex)
			{
				reportError(ex);
			}
		}
	}

public synchronized void keyReleased(KeyEvent e)
	{
		// The released key is removed from pressedKeys, so that it can be pressed again.
		HotKey key = new HotKey(e.getKeyCode());

		sendKey: {
		key.flagRelease();
		pressedKeys.remove(key);

		/*
		 * If captureKeyReleased(e) returns true, the EventManager shouldn't do anything
		 * with the Key, as it's been captured.
		 */
		if (captureKeyReleased(e))
			return;

		try {
				// If the key is keyed to an action, invoke the action
				if (keyActions.containsKey(key))
				{
					((KeyAction) keyActions.get(key)).keyReleased();
					break sendKey;
				}

				MessageWriter mw = new MessageWriter();
					if (host != null)
					{
						key.transmit(mw, context);
						host.transmit(mw);
					}

			}
		catch (Exception ex)
			{
				reportError(ex);
			}
		}
	}

	/** 
	 * Method captureKey.
	 * @param e KeyEvent
	 * @return boolean
	 */
	public boolean captureKey(KeyEvent e)
	{			
		if (keyCapturer == null)
			return false;
		else
		{
			if (keyCapturer.isCaptureKey(e))
			{
				keyCapturer.captureKey(e);
				return true;
			}
			else
				return false;
		}
	}
	
	/** 
	 * Transmits the given key to the messaging host directly, without a KeyEvent.
	 * @param hotKey HotKey
	 */
	public void sendKeyCode(HotKey hotKey)
	{
		try
		{
			MessageWriter messageFrame = new MessageWriter();
					if (host != null)
					{
						hotKey.transmit(messageFrame, context);
						host.transmit(messageFrame);
					}
		}
		catch (Exception e)
		{
			reportError(e);
		}

	}

	public boolean captureKeyReleased(KeyEvent e)
		{
	        if (keyCapturer == null)
	        	return false;
	        else
	            return keyCapturer.isCaptureKey(e);
		}

	/**
	 * Method transmitDirective.
	 * 
	 * Send information to the server.
	 * @param m Directive
	 */
public synchronized void transmitDirective(Directive m)
	{
		try
		{
			MessageWriter messageFrame = new MessageWriter();
					
					if (host != null)
					{
						m.transmit(messageFrame, new MessageContext(host));
						host.transmit(messageFrame);
					}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * @see java.awt.Toolkit#addAWTEventListener(AWTEventListener, long)
	 * @see java.awt.event.KeyEvent#getID()
	 */
public void eventDispatched(AWTEvent aEvent)
	{
		if (!(aEvent instanceof KeyEvent))
			return;

		KeyEvent e = (KeyEvent) aEvent;
		
		// Every key event other than KEY_PRESSED is handled as a release.
		switch (e.getID())
		{
			case KeyEvent.KEY_PRESSED:
				keyPressed(e);
				break;
			default:
				keyReleased(e);
				break;
		}
	}

	public void registerKeyAction(KeyAction keyAction)
	{
		keyActions.put(keyAction.getKey(), keyAction);
	}

	public void removeKeyAction(KeyAction keyAction)
	{
		keyActions.remove(keyAction.getKey());
	}

	public void keyTyped(KeyEvent e)
	{
	}

	private void reportError(Exception e)
	{
		System.err.println(e.getMessage());
		e.printStackTrace();
	}
}
