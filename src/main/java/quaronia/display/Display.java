/*
 * Singleton AWT canvas that renders the game view into an off-screen back buffer and copies it to
 * the screen. resize rebuilds the grid background, drawing surface and focus zone for the current
 * Scale. render clears the back buffer, re-centres the view zone on the tracker and lets the
 * rendering engine draw, and refresh then copies the buffer out through the RefreshAgent. Overlays
 * sit on top and receive mouse events, with TargetFinderOverlay put back whenever one is removed.
 * initEventManager wires the zoom, eject, shell, instructions and score key actions, and static
 * accessors let those helper classes reach private state.
 */
package quaronia.display;

import quaronia.blip.Blip;
import quaronia.computer.KeyAction;
import quaronia.display.event.EventManager;
import quaronia.display.overlay.Background;
import quaronia.display.overlay.GridBackground;
import quaronia.display.overlay.InstructionsOverlay;
import quaronia.display.overlay.Overlay;
import quaronia.display.overlay.ScoreOverlay;
import quaronia.game.ScreenManager;
import quaronia.game.VersionCheck;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;

import obrolia.coords.Coords;
import obrolia.coords.CoordsDouble;

public class Display extends Canvas {

    /**
     * Property key that showInstructions tests and then sets. It is built once at class load from
     * the name of a class loaded through resourceClass, cached in loadedClass, plus a decoded
     * suffix. loadedClass is still null at that point, so the load always happens.
     */
    public static final String INST_SHOWN = (Display.loadedClass == null
            ? (Display.loadedClass = resourceClass(decodeString(""))) : Display.loadedClass).getName()
            + decodeString("");
    /**
     * The two ends of the Scale chain built in the constructor. They are initialised before me, so
     * the constructor sees these values.
     */
    public static int MIN_SCALE = 2;
    public static int MAX_SCALE = 50;
    public static int DEFAULT_SCALE = 25;
    /**
     * Fallback overlay that removeOverlay always reinstalls; Eject compares against it to tell
     * whether some other overlay is open.
     */
    public static final Overlay DEFAULT_OVERLAY = new TargetFinderOverlay();
    /**
     * The single instance, created during class initialisation; getDisplay resets it before every
     * hand-out.
     */
    private static final Display me = new Display();
    /**
     * Off-screen image that render draws into and RefreshAgent copies to the canvas. It is null
     * until ensureBackBuffer creates it, and null again after resetBackBuffer on a zero-sized
     * canvas.
     */
    private Image backBuffer = null;
    private Color clearColor = Color.black;
    private RenderingEngine renderingEngine;
    private Tracker tracker;
    private Background mainOverlay;
    private Overlay overlay;
    private DisplaySurface primarySurface;
    private EventManager eventManager;
    private Graphics2D graphics;
    private List items;
    private Dimension size;
    private int width, height;
    private Scale scale;
    /**
     * Set by the first resize with a positive size; render does nothing until then.
     */
    private boolean ready = false;
    private Display$RefreshAgent refreshAgent;
    /**
     * Kept so that RemoveOverlayKey can hand Escape back to the eject action when an overlay
     * closes.
     */
    private KeyAction ejectKey;
    private Blip target;
    private ScoreOverlay scoreOverlay;

    private Display() {
        super();
        VersionCheck.getVersion();
        this.scoreOverlay = new ScoreOverlay();
        this.refreshAgent = new Display$RefreshAgent(this);
        // Chain the zoom levels, then start at the 20 level.
        Scale defaultScale = new Scale(20);
        this.scale = new Scale(MIN_SCALE);
        // Levels in order 2, 5, 10, 20, 50. scale is then pointed at the 20 object rather than the
        // head, so the view starts mid-chain.
        this.scale.link(new Scale(5)).link(new Scale(10)).link(defaultScale)
                .link(new Scale(MAX_SCALE));
        this.scale = defaultScale;
    }

    /**
     * Gives the shared instance fresh items, a new RenderingEngine, a centre tracker and the
     * default overlay. This runs on every getDisplay call, so each caller restarts the view.
     */
    private void reset() {
        this.items = new ArrayList();
        this.renderingEngine = new RenderingEngine();
        this.setTracker(new CenterTracker());
        this.removeOverlay();
    }

    /**
     * Goes through getDisplay, so it also resets the display before removing the overlay, which
     * reinstalls the default one.
     */
    public static void cleanup() {
        Display.getDisplay().removeOverlay();
    }

    /**
     * The TargetTracker is built on this display and reads the target from it; removeTarget
     * restores centre tracking.
     */
    public void setTarget(Blip b) {
        this.target = b;
        this.setTracker(new TargetTracker(this));
    }

    public void removeTarget() {
        this.setTracker(new CenterTracker());
        this.target = null;
    }

    public Blip getTarget() {
        return this.target;
    }

    public static Display getDisplay() {
        me.reset();
        return me;
    }

    public int getScale() {
        return this.scale.getScale();
    }

    public Scale getCurrentScale() {
        return scale;
    }

    /**
     * Rebuilds everything that depends on canvas size or zoom. It returns early, leaving ready
     * unchanged, while either side is below 1 pixel. The focus zone is sized in world units: an
     * 800x600 canvas at scale 20 gives a scale factor of 0.2 and a 4000x3000 zone. The grid
     * background instead gets canvas size times the raw scale value, 16000x12000 here.
     */
    public synchronized void resize() {
        this.width = this.getSize().width;
        this.height = this.getSize().height;
        if (this.width < 1 || this.height < 1) {
            return;
        }
        this.refreshAgent.init();
        this.refreshAgent.resize(this.width, this.height);
        double scale = this.getScale() / 100d;
        this.mainOverlay = new GridBackground(new CoordsDouble(
                this.width * this.getScale(), this.height * this.getScale()));
        this.primarySurface = new DisplaySurface(this.refreshAgent
                .getBackBufferGraphics(), this.tracker.getCenter(), this.width,
                this.height);
        this.primarySurface.setScale(this.getScale());
        this.getViewZone().getFocusZone().setDimensions(this.width * (1 / scale),
                this.height * (1 / scale));
        this.resetGraphics();
        this.refreshAgent.init();
        this.ready = true;
    }

    /**
     * Forces a new back buffer at the current canvas size. On a zero-sized canvas the buffer stays
     * null, and refresh skips until a later call creates one.
     */
    public synchronized void resetBackBuffer() {
        backBuffer = null;
        this.width = this.getSize().width;
        this.height = this.getSize().height;
        if (this.width < 1 || this.height < 1) {
            return;
        }
        this.ensureBackBuffer(width, height);
    }

    /**
     * Keeps the buffer only if it is intact and exactly width x height. A buffer that
     * ScreenManager reports as lost, or one of any other size, is dropped and recreated. Because
     * && binds tighter than ||, the size test applies only to a non-null buffer.
     */
    protected synchronized void ensureBackBuffer(int width, int height) {
        if (ScreenManager.getScreenManager().contentsLost(backBuffer) || backBuffer != null
                && (backBuffer.getWidth(null) != width || backBuffer.getHeight(null) != height)) {
            backBuffer = null;
        }
        if (backBuffer == null) {
            backBuffer = ScreenManager.getScreenManager().createBackBuffer(
                    width, height);
        }
    }

    /**
     * Changes zoom without resize, so the surface, background and focus zone keep the old scale
     * until the next resize.
     */
    public void setScaleNoTrack(Scale s) {
        scale = s;
    }

    /**
     * The zoom keys land here; resize rebuilds the view for the new level.
     */
    public void setScale(Scale s) {
        scale = s;
        this.resize();
    }

    public void setTracker(Tracker tracker) {
        this.tracker = tracker;
    }

    public Tracker getTracker() {
        return tracker;
    }

    public DisplaySurface getPrimarySurface() {
        return primarySurface;
    }

    public FocusZone getFocusZone() {
        return ViewZone.getViewZone().getFocusZone();
    }

    public Background getBackgroundOverlay() {
        return mainOverlay;
    }

    public boolean hasOverlay() {
        return overlay != null;
    }

    /**
     * Moves mouse listening from the old overlay to the new one. The argument must be non-null,
     * because setDisplay is called on it.
     */
    public synchronized void setOverlay(Overlay overlay) {
        if (this.overlay != null) {
            this.removeMouseListener(this.overlay);
        }
        this.overlay = overlay;
        this.overlay.setDisplay(this);
        this.addMouseListener(this.overlay);
    }

    public synchronized void removeOverlay() {
        this.removeOverlay(this.overlay);
    }

    /**
     * Detaches both the current overlay and the given one from mouse events. It always ends with
     * DEFAULT_OVERLAY installed, because the check below runs right after overlay is set to null.
     * The argument only matters for detaching its listener; the current overlay is replaced
     * whether or not it matches.
     */
    public synchronized void removeOverlay(Overlay overlay) {
        if (this.overlay != null) {
            this.removeMouseListener(this.overlay);
        }
        if (overlay != null) {
            this.removeMouseListener(overlay);
        }
        this.overlay = null;
        if (this.overlay != DEFAULT_OVERLAY) {
            this.setOverlay(DEFAULT_OVERLAY);
        }
    }

    public Overlay getOverlay() {
        return overlay;
    }

    /**
     * Every key listener added to the canvas is also passed to initEventManager, which acts only
     * on an EventManager.
     */
    public void addKeyListener(KeyListener l) {
        super.addKeyListener(l);
        this.initEventManager(l);
    }

    /**
     * Registers Page Up/Down zoom, Escape eject, F3 shell, F1 instructions and F10 score. The
     * eject action is stored in ejectKey for overlays that later hand Escape back.
     */
    public void initEventManager(KeyListener l) {
        if (l instanceof EventManager) {
            eventManager = (EventManager) l;
            eventManager.registerKeyAction(new Display$Magnify(this));
            eventManager.registerKeyAction(new Display$DeMagnify(this));
            ejectKey = new Display$Eject(this, eventManager);
            eventManager.registerKeyAction(ejectKey);
            eventManager.registerKeyAction(new Display$ShellKey(this,
                    new Shell(this, eventManager), eventManager));
            eventManager.registerKeyAction(new Display$InstructKey(this, eventManager));
            eventManager.registerKeyAction(new Display$ScoreKey(this, eventManager));
        }
    }

    /**
     * AWT paint requests only copy the existing back buffer; a new frame is drawn only by render.
     */
    public synchronized void paint(final Graphics g) {
        this.refresh();
    }

    public void resetGraphics() {
        graphics = null;
    }

    /**
     * The surface is pointed at the back buffer and cleared to clearColor. Under the ViewZone
     * lock, the focus zone and surface are then centred on the tracker, checkAll runs and the
     * engine draws. Code synchronised on ViewZone therefore cannot run between the centre update
     * and the draw.
     */
    public synchronized void render() {
        if (!this.ready) {
            return;
        }
        primarySurface.setGraphics(
                (Graphics2D) backBuffer.getGraphics());

        primarySurface.setColor(clearColor);
        primarySurface.fill();
        if (ready) {
            synchronized (ViewZone.getViewZone()) {
                ViewZone.getViewZone().getFocusZone().setCenter(
                        tracker.getCenter());
                ViewZone.getViewZone().checkAll();

                primarySurface.setCenter(tracker.getCenter());
                renderingEngine.refresh(this);
            }
        } else {
            if (this.hasOverlay()) {
                this.getOverlay().paint(primarySurface);
            }
        }
    }

    public synchronized void refresh() {
        this.refreshAgent.refresh();
    }

    /**
     * Layout changes feed straight into resize, so the buffer and view follow the new bounds.
     */
    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        this.resize();
    }

    public ViewZone getViewZone() {
        return ViewZone.getViewZone();
    }

    public void setEngine(RenderingEngine engine) {
        this.renderingEngine = engine;
        this.resize();
    }

    public RenderingEngine getEngine() {
        return renderingEngine;
    }

    public void setSize(int width, int height) {
        this.setSize(new Dimension(width, height));
    }

    public void setSize(Dimension size) {
        this.size = size;
    }

    /**
     * The table is reset after the overlay is installed.
     */
    public void showScore() {
        this.setOverlay(scoreOverlay);
        this.scoreOverlay.resetScoreTable();
    }

    public void showInstructions() {
        this.showInstructions(false);
    }

    /**
     * Shows the instructions once: unless force is true, it runs only while GuiProperties has no
     * value under INST_SHOWN, and it stores one straight after. Escape is bound to a
     * RemoveOverlayKey that restores the eject key when the overlay closes. eventManager must
     * already be set by initEventManager.
     */
    public void showInstructions(boolean force) {
        if (force || GuiProperties.getProperties().getProperty(Display.INST_SHOWN) == null) {
            InstructionsOverlay overlay = new InstructionsOverlay();
            this.eventManager.registerKeyAction(new Display$RemoveOverlayKey(this,
                    overlay, ejectKey));
            this.setOverlay(overlay);
            GuiProperties.getProperties().setProperty(Display.INST_SHOWN, decodeString(""));

        }
    }

    public Coords getCenter() {
        return this.tracker.getCenter();
    }

    static Class loadedClass;

    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked Error, so it can be thrown
     * from the static initialiser of INST_SHOWN.
     */
    static Class resourceClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * These package-level accessors let the key actions and RefreshAgent read and write private
     * fields; setGraphicsOf returns the value it stored.
     */
    static Scale scaleOf(Display display) {
        return display.scale;
    }

    static EventManager eventManagerOf(Display display) {
        return display.eventManager;
    }

    static KeyAction ejectKeyOf(Display display) {
        return display.ejectKey;
    }

    static Image backBufferOf(Display display) {
        return display.backBuffer;
    }

    static Graphics2D setGraphicsOf(Display display, Graphics2D g) {
        display.graphics = g;
        return g;
    }

    static Graphics2D graphicsOf(Display display) {
        return display.graphics;
    }

    /**
     * Each character is XORed with the key value chosen by its index mod 5, so positions 0, 5 and
     * 10 share one value. Empty input returns at once, because the do-while would otherwise touch
     * index 0. Applying the method twice gives back its input.
     */
    private static String decodeString(final String encoded) {
        final char[] encodedChars = encoded.toCharArray();
        if (encodedChars.length == 0) return "";
        int encodedIndex = 0;
        // XOR every character with a repeating five-value key
        do {
            switch ((encodedIndex) % 0x5) {
                case 0:
                    encodedChars[encodedIndex] ^= 0x79;
                    break;
                case 1:
                    encodedChars[encodedIndex] ^= 0x58;
                    break;
                case 2:
                    encodedChars[encodedIndex] ^= 0x69;
                    break;
                case 3:
                    encodedChars[encodedIndex] ^= 0x1D;
                    break;
                default:
                    encodedChars[encodedIndex] ^= 0x51;
                    break;
            }
            encodedIndex++;
        } while (encodedIndex < encodedChars.length);
        return new String(encodedChars);
    }
}
