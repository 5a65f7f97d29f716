/*
 * Static holder for the main blip and the vehicle and environment properties shared with it.
 * reset, which also runs when the class loads, clears everything and installs fresh remote vehicle
 * properties.
 */
package quaronia.blip;

import quaronia.environment.EnvironmentProperties;
import quaronia.vehicle.RemoteVehicleProperties;
import quaronia.vehicle.VehicleProperties;

import obrolia.coords.Coords;
import obrolia.coords.CoordsDouble;

public class MainBlip {

    public static final int MAIN_BLIP_ID = -100;

    private static Blip mainBlip = null;
    private static VehicleProperties vehicleProperties = null;
    private static EnvironmentProperties environmentProperties = null;
    private static Coords barrierDimensions = null;

    static {
        reset();
    }

    public static void reset() {
        mainBlip = null;
        vehicleProperties = new RemoteVehicleProperties();
        environmentProperties = null;
        barrierDimensions = null;
    }

    public static void setMainBlip(Blip blip) {
        mainBlip = blip;
    }

    public static Blip getMainBlip() {
        return mainBlip;
    }

    /**
     * Once environment properties are set, their barrier dimensions are cached on the first call
     * and kept until reset, even if other properties are set later. Before that, a fresh 100000 by
     * 100000 fallback is returned each time without caching.
     */
    public static Coords getBarrierDimensions() throws Exception {
        if (barrierDimensions == null) {
            if (environmentProperties != null) {
                barrierDimensions = environmentProperties.getBarrierDimensions();
            } else {
                return new CoordsDouble(100000L, 100000L);
            }
        }
        return barrierDimensions;
    }

    public static void setEnvironmentProperties(EnvironmentProperties eProps) {
        environmentProperties = eProps;
    }

    public static EnvironmentProperties getEnvironmentProperties() {
        return environmentProperties;
    }

    public static VehicleProperties getVehicleProperties() {
        return vehicleProperties;
    }

}
