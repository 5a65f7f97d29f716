/*
 * Names a driver by a string ID; equals and hashCode both use only that ID, so two keys built from
 * equal strings match as map keys.
 */
package quaronia.plugin;

public class DriverKey {
	private String id;

	public DriverKey(String id) {
		this.id = id;
	}

	public String getID() {
		return this.id;
	}

	public int hashCode() {
		return this.id.hashCode();
	}

	public boolean equals(Object object) {
		if (!(object instanceof DriverKey)) return false;
		DriverKey driverKey = (DriverKey)object;
		return this.getID().equals(driverKey.getID());
	}
}
