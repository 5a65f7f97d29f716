/*
 * Assembles a Vehicle from a Schematic. One ModuleBuilder turns each module node into a Module,
 * and the modules are collected in node order and sorted into named groups that are created by
 * reflection. The vehicle class named by the schematic is then created, initialised with those
 * modules and groups, and given a Computer. Groups are shared by name, so a node that lists a
 * group name already seen joins the existing group.
 */
package quaronia.vehicle;

import quaronia.computer.Computer;
import quaronia.entity.Vehicle;
import quaronia.vehicle.module.Module;
import quaronia.vehicle.module.ModuleBuilder;
import quaronia.vehicle.module.ModuleGroup;
import quaronia.vehicle.module.ModuleNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VehicleBuilder {
  
  public VehicleBuilder() {
  }
  
  public synchronized Vehicle create(Schematic schematic) throws Exception {
    ModuleBuilder moduleBuilder = new ModuleBuilder();
    Map groupMap = new HashMap();
    List moduleNodeList = new ArrayList(schematic.getModuleNodes());
    List moduleList = new ArrayList();
    Map nodeMap = new HashMap();
    for(Iterator it = moduleNodeList.iterator(); it.hasNext(); ) {
      ModuleNode node = (ModuleNode)it.next();
      Module module = createModule(moduleBuilder, node, schematic);
      for(Iterator gIt = node.getGroupDefIterator(); gIt.hasNext(); ) {
        GroupDef gDef = (GroupDef)gIt.next();
        ModuleGroup moduleGroup;
        // The first definition of a name fixes the group's class; later definitions with the same
        // name reuse that instance, whatever class they name.
        if(groupMap.containsKey(gDef.getName()))
          moduleGroup = (ModuleGroup)groupMap.get(gDef.getName());
        else {
          moduleGroup = (ModuleGroup)Class.forName(gDef.getClassName()).newInstance();
          moduleGroup.setName(gDef.getName());
        }
        moduleGroup.addModule(module);
        groupMap.put(gDef.getName(), moduleGroup);
      }
      moduleList.add(module);
      if(node.getName() != null) {
        nodeMap.put(node.getName(), module);
      }
    }
    Vehicle vehicle = (Vehicle)Class.forName(schematic.getVehicleClass()).newInstance();
    vehicle.init(moduleList, groupMap, schematic);
    vehicle.setComputer(new Computer(vehicle));
    return vehicle;
  }
  
  private synchronized Module createModule(ModuleBuilder moduleBuilder, ModuleNode node, Schematic schematic) throws Exception {
    // Placement comes from the schematic rather than the node: coordinates and azimuth are looked
    // up for each node.
    return moduleBuilder.create(node, schematic.getCoords(node), schematic.getAzimuth(node));
  }
  
}
