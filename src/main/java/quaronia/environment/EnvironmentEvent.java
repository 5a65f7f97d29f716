/*
 * A simple event carrying a public message string.
 */
package quaronia.environment;

public class EnvironmentEvent {
	
	
	public String message;
	
	public EnvironmentEvent(String message) {
		this.message = message;
	}

}
