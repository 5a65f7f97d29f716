/*
 * Drives one Plugin against one Vehicle. Setting the vehicle collects its controllers and their
 * default drivers, keyed by DriverKey, and initialises those drivers. Setting the plugin gives it
 * a PluginContext over this computer and registers the computer with ComputerManager, whose thread
 * then calls update over and over. Each update first runs queued one-shot listeners and queued
 * plugin events, then lets the plugin execute. Other threads feed it through addUpdateListener,
 * fireCollisionEvent and fireEvent, and transmit drains the fired events into outgoing messages.
 */
package quaronia.computer;

import JSci.physics.RigidBody2D;

import quaronia.display.event.Event;
import quaronia.entity.Vehicle;
import quaronia.module.ModuleController;
import quaronia.plugin.Driver;
import quaronia.plugin.DriverKey;
import quaronia.plugin.Plugin;
import quaronia.plugin.PluginContext;
import quaronia.plugin.UpdateListener;
import quaronia.vehicle.VehicleProperty;
import quaronia.vehicle.module.ModuleGroup;

import java.net.InetAddress;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import obrolia.coords.IPosition;
import obrolia.message.IMessageTransmitter;
import obrolia.message.MessageContext;
import obrolia.message.MessageWriter;
import obrolia.resource.RemoteResourceFetcher;
import obrolia.resource.ResourceBase;

/**
 * Mediator between Plugin and Vehicle.
 */
public final class Computer implements IMessageTransmitter {
    
    private Vehicle vehicle;
    private Plugin plugin;
    /**
     * Maps each DriverKey to the single Driver stored under it; a later driver with an equal key
     * replaces the earlier one.
     */
    private Map drivers;
    private Set controllers;
    /**
     * Listeners for the current pass; only touched inside synchronized doUpdateList, which empties
     * it on every pass.
     */
    private LinkedList activeListeners;
    /**
     * Synchronized list, so addUpdateListener can be called from any thread without taking this
     * computer's lock; drained into activeListeners at the start of each update.
     */
    private List pendingListeners;
    /**
     * Events from fireEvent waiting for transmit; both methods are synchronized on this computer.
     */
    private LinkedList pendingEvents;
    /**
     * Cleared by sendBridgeDestroyedMessage and never set back here, so from then on every
     * transmit sends the destroyed message.
     */
    private boolean bridgeAlive = true;
    /**
     * Null until the first getRemoteResourceFetcher(address, port) call.
     */
    private RemoteResourceFetcher remoteResourceFetcher;
    /**
     * Collision events queued by fireCollisionEvent and run on the update thread by
     * processPluginEvents.
     */
    private List pendingPluginEvents = Collections.synchronizedList(new LinkedList());
    
    /**
     * Construct a computer and associate it with a Vehicle.
     * @param vehicle the vehicle
     */
    public Computer(Vehicle vehicle) throws Exception {
        this();
        setVehicle(vehicle);
    }
    
    /**
     * Construct a computer with no associated vehicle.
     */
    public Computer() {
        this.drivers = new HashMap();
        this.controllers = new HashSet();
        this.activeListeners = new LinkedList();
        this.pendingListeners = Collections.synchronizedList(new LinkedList());
        this.pendingEvents = new LinkedList();
        if (KeyAction.controlFlag) {
            ResourceBase.activeListenerCount++;
        }
    }
    
    /**
     * Set the vehicle and initialize the computer for operation.
     * @param vehicle the vehicle
     */
    public void setVehicle(Vehicle vehicle) throws Exception {
        // Each controller's default driver is added, so drivers ends with one entry per distinct
        // key; an exception from addDriver leaves this method early and initDrivers is not
        // reached.
        this.vehicle = vehicle;
        Iterator iterator = vehicle.getControllerList().iterator();
        while (iterator.hasNext()) {
          ModuleController mc = (ModuleController)iterator.next();
            this.controllers.add(mc);
          Driver driver = mc.getDefaultDriver();
          this.addDriver(driver);
        }
        initDrivers();
    }
    public String getVehicleName() {
        return vehicle.getName();
    }
    public synchronized void fireCollisionEvent() {
        pendingPluginEvents.add(new PluginCollisionEvent());
    }
    private synchronized void processPluginEvents() {
        // Events stay queued while no plugin is attached and run once one is.
        if (plugin == null) return;
        if (pendingPluginEvents.size() < 1) return;
        // fireCollisionEvent takes the same lock, so nothing is added during this loop; events run
        // in queue order, and one that throws is reported while the rest still run.
        Iterator iterator = pendingPluginEvents.iterator();
        while(iterator.hasNext()){
            try {
                ((PluginEvent)iterator.next()).execute(plugin);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        pendingPluginEvents.clear();
        System.out.println(decodeText("")+pendingPluginEvents.size());
    }
    private void initDrivers() {
        Iterator iterator = drivers.keySet().iterator();
        while (iterator.hasNext()) {
            Object key = iterator.next();
          Driver driver = (Driver)drivers.get(key);
          // A driver whose init fails is reported and skipped, so the remaining drivers are still
          // initialised.
          try {
            driver.init();
          }
          catch (Exception ex) {
            ex.printStackTrace();
          }
        }
    }
    public void setProperty(VehicleProperty vp) {
        vehicle.setProperty(vp);
    }
    public IPosition getPosition() {
        return vehicle.getPosition();
    }
    public IPosition getVelocity(){
        return vehicle.getVelocity();
    }
    
    /**
     * Execute suicide on associated vehicle.
     */
    public void scuttle(){
        vehicle.scuttle();
    }
    
    public void fireDestructionEvent() {
        // ComputerManager.remove looks up the updater added by setPlugin, so this expects a
        // computer whose plugin was set; it ends that updater's loop.
        ComputerManager.getComputerManager().remove(this);
    }
    
    public void sendBridgeDestroyedMessage() {
        bridgeAlive = false;
    }
    
    /**
     * Associate a Plugin with a computer.
     * @param plugin the plugin
     */
    public void setPlugin(Plugin plugin) {
        try {
            // The context is attached before init is called, and the computer is registered with
            // ComputerManager, which starts its update thread, only once init has returned without
            // an exception.
            this.plugin = plugin;
            PluginContext pc = new PluginContext(this);
            plugin.setContext(pc);
            plugin.init();
            ComputerManager.getComputerManager().add(this);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            plugin = null;
        }
    }
    
    /**
     * Add a driver to the computer.
     * @param driver the driver
     */
    public void addDriver(Driver driver) throws Exception {
        // The driver gets its computer before it is stored; put replaces any driver already under
        // the same key.
        driver.setComputer(this);
        drivers.put(driver.getDriverKey(), driver);
    }
    
    /**
     * Get a driver from the computer.
     * @param key specifies a driver type 
     */
    public Driver getDriver(DriverKey key) {
        // Returns null when no driver was added under key.
        return (Driver)drivers.get(key);
    }
    
    /**
     * Get a module group from the associated vehicle.
     * @param groupName name of the group to fetch.
     * @return the ModuleGroup instance
     */
    public ModuleGroup getModuleGroup(String groupName) {
        return vehicle.getGroup(groupName);
    }

    public RigidBody2D getBody() {
        return vehicle.getBody();
    }
    /**
     * @param listener the listener to run on the next update
     */
    public void addUpdateListener(UpdateListener listener) {
        // The listener is not run here; it moves to the active list at the start of the next
        // doUpdateList and runs once there.
        pendingListeners.add(listener);
    }
    public final void update() {
        try { 
            // Listeners and plugin events run before the plugin's own execution step; any
            // exception is printed and swallowed, so the calling update thread keeps looping.
            doUpdateList();
            if (plugin.needsExecution()) plugin.execute();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    public synchronized void doUpdateList() {
        moveUpdateListeners();
        processPluginEvents();
        // Each listener is removed right after its update call, whether it threw or not, so a
        // listener runs once per addUpdateListener.
        Iterator iterator = activeListeners.iterator();
        while(iterator.hasNext()){
            UpdateListener listener = (UpdateListener)iterator.next();
            try {
              listener.update();
            }
            catch (Exception ex) {
              ex.printStackTrace();
            }
            iterator.remove();
        }
    }
    private void moveUpdateListeners() {
        if (pendingListeners.size() == 0) return;
        Iterator iterator = pendingListeners.iterator();
        while(iterator.hasNext()){
            Object o = iterator.next();
            activeListeners.add(o);
            iterator.remove();
        }
    }
    public synchronized void fireEvent(Event e){
        pendingEvents.add(e);
    }
    public synchronized void transmit(MessageWriter writer, MessageContext cxt){
        // Returns early only when there is nothing to send and the bridge is alive; once the
        // bridge is gone, every call goes on to send the destroyed message.
        if (pendingEvents.size() == 0 && bridgeAlive) return;
        Iterator iterator = pendingEvents.iterator();
        while(iterator.hasNext()){
            Object o = iterator.next();
            MessageWriter mw = writer.createMessage();
            // The event class is looked up by name once and cached in a static field shared by all
            // computers; its name is mapped to a symbol through the context.
            Class eventClass = Computer.eventClass;
            if(eventClass == null){
                String className = decodeText("");
                eventClass = classForName(className);
                Computer.eventClass = eventClass;
            }
            mw.setSymbol(cxt.getSymbol(eventClass.getName()));
            mw.append(((Event)o).getMessage());
        }
        pendingEvents.clear();
        // After sendBridgeDestroyedMessage, a message carrying only the destroyed-class symbol
        // follows any events, and the context is told to destroy its message manager.
        if(!bridgeAlive){
            MessageWriter rmw = writer.createMessage();
            Class bridgeDestroyedClass = Computer.bridgeDestroyedClass;
            if(bridgeDestroyedClass == null){
                String className = decodeText("");
                bridgeDestroyedClass = Computer.classForName(className);
                Computer.bridgeDestroyedClass = bridgeDestroyedClass;
            }
            rmw.setSymbol(cxt.getSymbol(bridgeDestroyedClass.getName()));
            cxt.fireDestroyMessageManager();
        }
    }
    static Class bridgeDestroyedClass;
    static Class eventClass;
    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so callers
     * need no try block.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    // XOR with a five-value repeating key
    private static String decodeText(String s) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        if (length == 0) return "";
        int i = 0;
        do {
            int xor;
            switch (i % 5) {
                case 0:
                    xor = 85;
                    break;
                case 1:
                    xor = 111;
                    break;
                case 2:
                    xor = 52;
                    break;
                case 3:
                    xor = 79;
                    break;
                default:
                    xor = 110;
                    break;
            }
            chars[i] = (char)(chars[i] ^ xor);
            i++;
        } while (i < length);
        return new String(chars);
    }

    /**
     * Null until the two-argument overload has been called once.
     */
    public RemoteResourceFetcher getRemoteResourceFetcher() {
        return remoteResourceFetcher;
    }

    /**
     * Fetchers are shared through FetchCache per address and port; the first one obtained here
     * becomes the value of the no-argument getter, and later calls with other addresses do not
     * change it.
     */
    public RemoteResourceFetcher getRemoteResourceFetcher(InetAddress address, int port) throws Exception {
        RemoteResourceFetcher fetcher = FetchCache.getRemoteResourceFetcher(address,port);
        if(remoteResourceFetcher == null) remoteResourceFetcher = fetcher;
        return fetcher;
    }

    public void destroyBat() {
    }

}
