package quaronia.plugin.standard;

import quaronia.plugin.Driver;
import quaronia.plugin.DriverKey;

/**
 * The driver of a module that plugins do not drive: it has its own key
 * and no behaviour.
 */
public class InertDriver extends Driver {

	public static final DriverKey DRIVER_KEY = new DriverKey(InertDriver.class.getName());

	public DriverKey getDriverKey() {
		return DRIVER_KEY;
	}
}
