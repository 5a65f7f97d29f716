/*
 * Holds a reference to an Environment so it can be passed around and read back.
 */
package quaronia.environment;

public class EnvironmentContext {
	
	
	private Environment environment;
	
	public EnvironmentContext(Environment environment) {
		this.environment = environment;
	}
	
	public Environment getEnvironment() {
		return environment;
	}

}
