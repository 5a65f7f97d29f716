/*
 * Implemented by types that must be given the Environment they act on.
 */
package quaronia.environment;

public interface EnvironmentModifier {
	
	
	public void setEnvironment(Environment environment);

}
