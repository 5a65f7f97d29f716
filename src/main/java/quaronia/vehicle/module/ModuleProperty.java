/*
 * A VehicleProperty subtype that passes its name and value unchanged to the superclass.
 */
package quaronia.vehicle.module;

import quaronia.vehicle.VehicleProperty;

public class ModuleProperty extends VehicleProperty
{
    public ModuleProperty(String name, String value)
    {
        super(name, value);
    }
}
