/*
 * Holds a vehicle's power figures, its named string properties and its per-module property
 * records, and leaves change notification to subclasses through two empty hook methods. Module
 * records are kept both in a map keyed by integer ID and in a set ordered by
 * ModulePropertiesComparator, and addModuleProperties updates both under the object's lock.
 */
package quaronia.vehicle;

import quaronia.vehicle.module.ModuleProperties;
import quaronia.vehicle.module.ModulePropertiesComparator;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public abstract class VehicleProperties {
  private int power = 0;
  private int totalPower = 0;
  
  private Map modulePropertiesById = Collections.synchronizedMap(new HashMap());
  
  private Set modulePropertiesSet = Collections.synchronizedSet(new TreeSet(new ModulePropertiesComparator()));
  
  private Map vehicleProperties= Collections.synchronizedMap(new HashMap());
  
  public VehicleProperties() {
  }
  
  /**
   * A property whose value is the empty string deletes the entry instead of being stored. Either
   * way the change event fires with the given property, so listeners also hear of removals. The
   * value must be non-null, since it is compared with equals.
   */
  public void setVehicleProperty(VehicleProperty prop) {
    String val = prop.getValue();
    if(val.equals(""))
      vehicleProperties.remove(prop.getName());
    else
      vehicleProperties.put(prop.getName(), prop);
    firePropertyChangedEvent(prop);
  }
  
  public VehicleProperty getVehicleProperty(String name, VehicleProperty backupProp) {
    VehicleProperty prop = getVehicleProperty(name);
    if(prop == null)
      return backupProp;				// return default value if exists:
    return prop;
  }
  
  public VehicleProperty getVehicleProperty(String name) {
    return (VehicleProperty)vehicleProperties.get(name);
  }
  
  public Iterator getPropetyKeyIterator() {
    // The keys are wrapped read-only, so callers cannot remove properties through this iterator.
    Collection col = Collections.unmodifiableCollection(vehicleProperties.keySet());
    return col.iterator();
  }
  
  public void firePropertyChangedEvent(VehicleProperty prop) {
    // sub-classes should overwrite
  }
  
  public int getPower() {
    return power;
  }
  
  public void setPower(int power) {
    this.power = power;
  }
  
  public int getTotalPower() {
    return totalPower;
  }
  
  public void setTotalPower(int totalPower) {
    this.totalPower = totalPower;
  }
  
  public synchronized ModuleProperties getModuleProperties(int id) {
    return (ModuleProperties)modulePropertiesById.get(new Integer(id));
  }
  
  public synchronized void addModuleProperties(ModuleProperties moduleProps) {
    modulePropertiesById.put(new Integer(moduleProps.getID()), moduleProps);
    // TreeSet keeps the existing element when the comparator finds a match, so a record equal to
    // one already present ends up only in the ID map.
    modulePropertiesSet.add(moduleProps);
  }
  
  public synchronized void fireModulePropertiesChange(int id) {
    // see subclasses
  }
  
  public synchronized Set getModulePropertiesSet() {
    return Collections.unmodifiableSet(modulePropertiesSet);
  }
}
