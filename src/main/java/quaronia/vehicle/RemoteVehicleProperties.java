/*
 * Subclass of VehicleProperties that adds no members of its own.
 */
package quaronia.vehicle;

public class RemoteVehicleProperties extends VehicleProperties {

}
