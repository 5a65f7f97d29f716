/*
 * Ties a multi-part entity to its modules: modules are indexed by name, their properties are
 * registered with a VehicleProperties object, and activated modules are sorted into power-plant,
 * effector and sensor sets that drive each update. updateEffectors resets the power balance,
 * updates plants and then effectors, offers the leftover back to the plants, publishes totals and
 * then tries repairs. Damage reports queue modules in pendingRepairs, which a shared repair
 * manager works through on staggered cycles, and events go to the attached Computer when there is
 * one. init must run before modules are added, since it creates the name map.
 */
package quaronia.entity;

import quaronia.computer.Computer;
import quaronia.display.event.Event;
import quaronia.display.event.IEventListener;
import quaronia.environment.Environment;
import quaronia.environment.bound.BoundBox;
import quaronia.environment.bound.VisualBoundBox;
import quaronia.image.TacVesselRenderer;
import quaronia.module.Activatable;
import quaronia.time.Time;
import quaronia.vehicle.LowPowerException;
import quaronia.vehicle.RepairManager;
import quaronia.vehicle.RoundRobinRepairManager;
import quaronia.vehicle.Schematic;
import quaronia.vehicle.ServerVehicleProperties;
import quaronia.vehicle.VehicleProperties;
import quaronia.vehicle.VehicleProperty;
import quaronia.vehicle.module.Bridge;
import quaronia.vehicle.module.Effector;
import quaronia.vehicle.module.Module;
import quaronia.vehicle.module.ModuleChangeEvent;
import quaronia.vehicle.module.ModuleGroup;
import quaronia.vehicle.module.PowerPlant;
import quaronia.vehicle.module.Radio;
import quaronia.vehicle.module.Sensor;
import quaronia.vehicle.module.sensor.AreaSensor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import obrolia.image.GraphicRenderer;

/**
 * Note that destroy is an Entity method, and scuttle is a Vehicle method.

 *   This class mediates the generic Entity backed stuff with the more specific body and modules, and holds
 * generic vehicle level helper functions.

 */
public class Vehicle extends MultiPartEntity implements IEventListener
{
  /**
   * Repair rate used until a Bridge supplies one, and restored by removeRepair, so without a
   * bridge the repair manager is asked for zero repairs.
   */
  static public final int DEFAULT_AUTO_REPAIR_PER_CYCLE = 0 ;
  /**
   * performRepairs acts only on cycles where cycle plus hashCode is divisible by this value. With
   * hashCode 3, cycle 7 qualifies but cycle 8 does not, so vehicles with different hash codes
   * repair on different cycles.
   */
  static public final int DEFAULT_REPAIR_CYCLE_TRIGGER = 5 ;

  /**
   * A single renderer instance shared by every Vehicle through getTacticalGraphicRenderer.
   */
  static public final GraphicRenderer DEFAULT_VEHICLE_TACTICAL_GRAPHIC_RENDERER = new TacVesselRenderer();

  /**
   * Created by addModules during init; addModule and removeModule use it, so they rely on init
   * having run first.
   */
  private Map modulesByName;
  /**
   * Stored exactly as passed to init and only read by getGroup.
   */
  private Map groupsByName;
  /**
   * These three sets hold only modules that were online when passed to activate; deActivate,
   * deActivateAll and removeModule take them out again.
   */
  private Set powerPlants;
  private Set effectors;
  private Set sensors;
  private Computer computer;
  private VisualBoundBox visualBoundBox = null ;
  /**
   * Damaged modules awaiting repair, each listed once. The list going from empty to non-empty, and
   * back to empty, triggers the damage and repair-complete events.
   */
  private List pendingRepairs;
  private Bridge bridge = null ;
  private int repairsPerCycle = DEFAULT_AUTO_REPAIR_PER_CYCLE ;
  /**
   * Running balance for the current updateEffectors pass, reset to zero at its start; removePower
   * never leaves it negative.
   */
  private int power = 0 ;
  private VehicleProperties vehicleProperties = null ;

  public Vehicle () {
    super() ;
    pendingRepairs = new ArrayList();
    sensors = new HashSet(10);
    effectors = new HashSet(10);
    powerPlants = new HashSet(10);
    setVehicleProperties(new ServerVehicleProperties());

      }

  /**
   * super.init runs first so the entity is set up before modules attach, and the arrangement
   * change fires once, after all modules and groups are in place.
   */
  public void init (List modules, Map groups, Schematic schematic) {
    super.init(schematic);
    addModules(modules);
    groupsByName = groups ;
    firePartArrangementChange();

    }

  /**
   * A fresh map replaces any earlier one, so a second init drops the name entries from the first.
   * Modules are added in list order, and only while Entity.observersLocked is false.
   */
  private void addModules (List modules) {
    boolean locked = Entity.observersLocked;

    modulesByName = new HashMap(50) ;
    for (          int index = 0 ; !locked ; index = index + 1) {
      if (index >= modules.size()) {
        break;
      }
      Module module = (Module)modules.get(index);
      addModule(module);

    }

  }
  public synchronized void addModule (Module module) {
    super.addModule(module);

    // A Bridge module becomes the vehicle's bridge and sets the repair rate; if several are added,
    // the last one wins.
    if (module instanceof Bridge) {
      Bridge moduleBridge = (Bridge)module;
      setBridge(moduleBridge);

    }
    // A later module with the same name replaces the earlier one in this map.
    modulesByName.put(module.getName(), module);

    if (!(vehicleProperties == null)) {
      vehicleProperties.addModuleProperties(module.getModuleProperties());

    }

  }
  protected synchronized void removeModule (Module module) {
    // Removal takes the module out of every structure here, so later updates, repairs and lookups
    // no longer see it. It then zeroes the module's recorded damage and announces both changes.
    super.removeModule(module);
    module.setVehicle(null);
    modulesByName.remove(module.getName());
    pendingRepairs.remove(module);
    effectors.remove(module);
    powerPlants.remove(module);
    sensors.remove(module);
    if (!(getVehicleProperties() == null)) {
      getVehicleProperties().getModuleProperties(module.getID()).setDamage(0);
      fireModulePropertiesChange(module.getID());

    }
    firePartArrangementChange();

    }

  public void fireCollisionEvent () {
    Computer current = getComputer();
    if (!(current == null)) {
      current = getComputer();
      current.fireCollisionEvent();

    }
  }  public void destroyBridge (Bridge destroyed) {
    // Only the repair rate falls back to the default; the bridge field is left unchanged.
    removeRepair();

      }

  public void scuttle () {
    // Requires a bridge, which carries out the scuttle.
    getBridge().scuttle();

      }

  public Module getModule (String name) {
    // Returns null for an unknown name.
    return (Module)modulesByName.get(name);

      }

  public ModuleGroup getGroup (String name) {
    return (ModuleGroup)groupsByName.get(name);

      }
  public Bridge getBridge () {
    return bridge;

      }
  public void setBridge (Bridge newBridge) {
    bridge = newBridge ;
    // The argument must not be null, because its repair rate is read immediately.
    repairsPerCycle = newBridge.getRepairsPerCycle();

    }

  public void removeRepair () {
    repairsPerCycle = DEFAULT_AUTO_REPAIR_PER_CYCLE ;

    }

  /**
   * The bridge acts as the root module, so this is null until a Bridge has been added.
   */
  protected Module getRootModule () {
    return bridge;

      }
  public synchronized void setVehicleProperties (VehicleProperties properties) {
    vehicleProperties = properties;
    // Modules already present are registered with the new properties object, so replacing that
    // object does not lose their properties.
    Set keys = getModuleMap().keySet();
    Iterator iterator = keys.iterator();
    boolean locked = Entity.observersLocked;

    while (!locked) {
      if (iterator.hasNext()) {
        Object key = iterator.next();
        Module module = (Module)getModuleMap().get(key);
        properties.addModuleProperties(module.getModuleProperties());
      } else {
        break;
      }
    }
  }
  public VehicleProperties getVehicleProperties () {
    return vehicleProperties;

      }
  public VehicleProperty getProperty (String name) {
    return vehicleProperties.getVehicleProperty(name);

      }
  public VehicleProperty getProperty (String name, VehicleProperty defaultProperty) {
    return vehicleProperties.getVehicleProperty(name,defaultProperty);

      }
  public void setProperty (VehicleProperty property) {
    vehicleProperties.setVehicleProperty(property);
    }

  public void fireModulePropertiesChange (int moduleId) {
    if (!(vehicleProperties == null)) {
      vehicleProperties.fireModulePropertiesChange(moduleId);
    }
  }  public void activate (Activatable activatable) {
    // Offline modules are switched on first. Because of the else, a power plant is never also
    // filed as an effector, while sensor handling is independent of both checks.
    if (!activatable.isOnline()) {
      activatable.activate();
    }
    if (activatable instanceof PowerPlant) {
      PowerPlant plant = (PowerPlant)activatable;
      registerPowerPlant(plant);
    }
    else if (activatable instanceof Effector) {
      effectors.add(activatable);
      }

    if (activatable instanceof Sensor) {
      Sensor sensor = (Sensor)activatable;
      activateSensor(sensor);
    }
  }
  private void activateSensor (Sensor sensor) {
    // A sensor still offline after activate is activated again but not registered; it joins the
    // set only through a later activate call made while it is online.
    if (!sensor.isOnline()) {
      sensor.activate();
      return ;
    }
    sensors.add(sensor);
    // Area sensors widen the vehicle's visual range instead of queueing their own bound box. Other
    // sensors have their box repositioned and queued in the environment, if there is one.
    if (sensor instanceof AreaSensor) {
      AreaSensor areaSensor = (AreaSensor)sensor;
      extendVisualRange(areaSensor);
      return ;
    }
    sensor.getBoundBox().updatePositions();
    Environment environment = getEnvironment();
    if (environment == null) {
      return ;
    }
    environment = getEnvironment();
    environment.addBoundsToQueue(sensor.getBoundBox());
  }
  private void registerPowerPlant (PowerPlant plant) {
    // Works like activateSensor: a plant that is still offline is activated again and left out of
    // the set.
    if (!plant.isOnline()) {
      plant.activate();
      return ;
    }
    powerPlants.add(plant);

      }
  public void deActivateAll () {
    // Only the sets are emptied; nothing is called on the modules themselves, so their online
    // state is unchanged.
    effectors.clear();
    sensors.clear();
    powerPlants.clear();


      }
  public void deActivate (Activatable activatable) {
    sensors.remove(activatable);
    effectors.remove(activatable);
    powerPlants.remove(activatable);

      }
  public synchronized List getControllerList () {
    boolean locked = Entity.observersLocked;
    // Holds one controller per module, in getModules iteration order; a new list is built on each
    // call.
    List controllers = new ArrayList();
    Iterator iterator = getModules().iterator();

    while (!locked) {
      if (iterator.hasNext()) {
        Module module = (Module)iterator.next();
        controllers.add(module.getModuleController());
      } else {
        break;
      }
    }
    return controllers;

      }
  public void move () {
    super.move();
    // Runs after super.move so the visual box follows the new position.
    if (!(visualBoundBox == null)) {
      visualBoundBox.updatePositions();

    }
  }
  public void addPower (int amount) {
    power = power + amount;

      }
  public void removePower (int amount) throws LowPowerException
  {

    // On a shortfall the subtraction is undone before throwing, so the balance is unchanged. For
    // example, with power 5, removing 8 gives -3, power returns to 5, and LowPowerException is
    // thrown.
    power = power-amount;
    if (power < 0) {
      power+=amount;
      throw new LowPowerException();

    }
  }
  public synchronized void updateEffectors () {
    // The order matters: power restarts at zero, plants are updated before effectors, and whatever
    // remains is offered back to the plants before totals are published and repairs are tried.
    power = 0;
    Iterator plantIterator = powerPlants.iterator();
    updateModules(plantIterator);
    Iterator effectorIterator = effectors.iterator();
    updateModules(effectorIterator);
    int surplus = power;
    Iterator reclaimIterator = powerPlants.iterator();
    // reclaimPower does not change the power field, so the value published next is the surplus as
    // it stood before reclaiming.
    reclaimPower(reclaimIterator,surplus);
    if (!(vehicleProperties == null)) {
      vehicleProperties.setPower(power);

    }
    updateTotalPower();
    performRepairs();

    }
  /**
   * Sums getMaxPower over the registered plants and stores it as total power when properties
   * exist; plants of 100 and 50 give 150.
   */
  private void updateTotalPower () {
    boolean locked = Entity.observersLocked;
    VehicleProperties properties = vehicleProperties;

    if (!locked) {
      if (properties == null) {
        return ;

      }
    }
    Iterator iterator = powerPlants.iterator();
    int totalPower = 0 ;
    VehicleProperties target = vehicleProperties;

    if (!locked) {
      while (iterator.hasNext()) {
        PowerPlant plant = (PowerPlant)iterator.next();
        totalPower+=plant.getMaxPower();
      }
    }
    target.setTotalPower(totalPower);

    }
  /**
   * Offers the surplus to each plant in turn, with each reclaim returning what is left. With 30
   * available and a first plant returning 10, the next plant is offered 10. It stops when nothing
   * is left or the plants run out, and a plant that throws is skipped with the amount unchanged.
   */
  private synchronized void reclaimPower (Iterator iterator, int available) {
    boolean locked = Entity.observersLocked;
    int remaining = available;

    while (!locked) {
      if (iterator.hasNext() && available > 0) {
        PowerPlant plant = (PowerPlant)iterator.next();
        try {
          remaining = plant.reclaim(available);
        } catch (Exception e) {
          e.printStackTrace();
          continue;
        }
      } else {
        break;
      }
      available = remaining;
    }
  }
  public synchronized void updateSensors () {
    boolean locked = Entity.observersLocked;
    Iterator iterator = sensors.iterator();

    // A sensor that throws has its stack trace printed and is skipped, so the remaining sensors
    // still update.
    while (!locked) {
      if (iterator.hasNext()) {
        Sensor sensor = (Sensor)iterator.next();
        try {
          sensor.updateSensor();
        } catch (Exception e) {
          e.printStackTrace();
          continue;
        }
      } else {
        break;
      }
    }
  }
  private synchronized void updateModules (Iterator iterator) {
    boolean locked = Entity.observersLocked;

    // Uses the same pattern as updateSensors, so one failing module does not stop the others.
    while (!locked) {
      if (iterator.hasNext()) {
        Module module = (Module)iterator.next();
        try {
          module.update();
        } catch (Exception e) {
          e.printStackTrace();
          continue;
        }
      } else {
        break;
      }
    }
  }
  public Computer getComputer () {
    return computer;

      }
  public void setComputer (Computer newComputer) {
    computer = newComputer ;


  }
  public void setEnvironment (Environment environment) {
    boolean locked = Entity.observersLocked;

    if (!locked) {
      // With a null environment only the superclass is told. Otherwise the visual box and each
      // sensor's non-null bound box are queued so that the new environment knows them.
      super.setEnvironment(environment);
      if (environment == null) {
        return ;
      }
    }
    VisualBoundBox visualBounds = visualBoundBox;

    if (!locked) {
      if (!(visualBounds == null)) {
        environment.addBoundsToQueue(visualBoundBox);

      }
    }
    Iterator iterator = sensors.iterator();

    while (!locked) {
      if (iterator.hasNext()) {
        Sensor sensor = (Sensor)iterator.next();
        BoundBox boundBox = sensor.getBoundBox();
        if (!(boundBox == null)) {
          environment.addBoundsToQueue(boundBox);

        }
      } else {
        break;
      }
    }
  }
  public synchronized void extendVisualRange (AreaSensor sensor) {
    // Replaces any earlier box, so only the most recently activated area sensor defines the visual
    // range.
    visualBoundBox = sensor.getVisualBoundBox();
    if (!(getEnvironment() == null)) {
      getEnvironment().addBoundsToQueue(visualBoundBox);

    }
  }
  public VisualBoundBox getVisualBoundBox () {
    return visualBoundBox;

      }
  public double visualRange () {
    // Requires an area sensor to have been activated first, since visualBoundBox starts as null.
    return visualBoundBox.getVisualRange();

      }
  private RepairManager getRepairManager () {
    // Every vehicle uses the same shared round-robin manager.
    return RoundRobinRepairManager.getRoundRobinRepairManager();

    }
  private synchronized void performRepairs () {
    // Nothing happens when no repairs are pending; otherwise the manager gets the whole list and
    // the bridge's rate, on the cycles chosen by DEFAULT_REPAIR_CYCLE_TRIGGER.
    int pendingCount = pendingRepairs.size();

    if (!(pendingCount <= 0)) {
      long cycle = Time.getCycle();
      int hash = hashCode();
      if (!((cycle+hash)%DEFAULT_REPAIR_CYCLE_TRIGGER !=0l)) {
        RepairManager manager = getRepairManager();
        manager.doRepair(pendingRepairs,repairsPerCycle);
      }
    }
  }
  public void fireRepairCompleteEvent (Module module) {
    // Two events fire whenever the list is empty after removal, which also happens if the module
    // was not pending and the list was already empty.
    pendingRepairs.remove(module);

    int pendingCount = pendingRepairs.size();

    if (!(pendingCount !=0)) {
      Event firstEvent = new Event(decodeString5(""));
      fireEvent(firstEvent) ;
      Event secondEvent = new Event(decodeString5(""));
      fireEvent(secondEvent);

    }
  }  public synchronized void fireDamageEvent (Module module) {
    // The damage event fires only when no repair was pending before this call, marking the change
    // from undamaged to damaged; a module that is already queued is not added twice.
    int pendingCount = pendingRepairs.size();

    if (!(pendingCount !=0)) {
      Event damageEvent = new Event(decodeString5(""));
      fireEvent(damageEvent);
    }
    boolean pending = pendingRepairs.contains(module);

    if (!pending){
      pendingRepairs.add(module);
    }
  }
  protected void fireDestructionEvent () {
    // The entity-level notification comes first, then the Computer's.
    super.fireDestructionEvent();
    Computer current = getComputer() ;
    if (!(current == null)) {
      current.fireDestructionEvent();
    }

    }
  public void fireModuleChangeEvent (ModuleChangeEvent event) {
    // Module changes are reported as body changes.
    fireBodyChangeEvent(event);


    }
  public boolean isEventListening () {
    return true ;

      }
  /**
   * Fires the specified Event on the Vehicle's Computer if there is one.
   */
  public void fireEvent (Event event) {
    Computer current = getComputer();
    if (!(current == null)) {
      current = getComputer();
      current.fireEvent(event);

    }
  }  public GraphicRenderer getTacticalGraphicRenderer () {
    return DEFAULT_VEHICLE_TACTICAL_GRAPHIC_RENDERER;

      }
  public boolean tracksRadioWaves () {
    return true ;

      }
  public synchronized void receiveRadioTransmission (String message) {
    // Only Radio modules in the active sensor set receive the message, so a radio that was never
    // activated receives nothing.
    boolean locked = Entity.observersLocked;

    Iterator iterator = sensors.iterator();

    while (!locked) {
      if (iterator.hasNext()) {
        Module module = (Module)iterator.next();

        if (module instanceof Radio) {
          Radio radio = (Radio)module;
          radio.receive(message);
        }
      } else {
        break;
      }
    }
  }

  /**
   * Decodes an XOR-obfuscated string literal.
   * 
   * @param encoded The obfuscated String
   * @return The decoded String
   */
  private static String decodeString5 (String encoded)  {
    // Uses the same position-keyed XOR as the shell builder, but with a different five-value key
    // in which index 2 takes the default; the empty check keeps the do-while from reading an empty
    // array.
    char[] chars = encoded.toCharArray();
    int length = chars.length;
    if (length == 0) return "";
    int index = 0;

    do {
      int key;
      switch (index%5) {
      case 1:
        key = 35; 
        break;
      case 0:
        key = 2; 
        break;
      case 3:
        key = 37; 
        break;
      case 4:
        key = 12; 
        break;
      default:
        key = 110; 
        break;
      }
      chars[index] = ((char)(chars[index] ^ key));
      ++index;
    } while (index < length);

    return new String(chars);
  }   }
