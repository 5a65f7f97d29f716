/*
 * Receives EnvironmentEvent notifications through a single fireEvent method.
 */
package quaronia.environment;

public interface IEnvironmentListener {
    public void fireEvent(EnvironmentEvent e);
}
