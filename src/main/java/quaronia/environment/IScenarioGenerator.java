/*
 * Exposes an int unit count through getUnits.
 */
package quaronia.environment;

public interface IScenarioGenerator {
    public int getUnits();
}
