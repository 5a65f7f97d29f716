/*
 * Progress record for scenario generation, holding a title and a unit count as public mutable
 * fields.
 */
package quaronia.environment;

public class ScenarioGenerationEvent {
    public String title;
    public int units;
    
    public ScenarioGenerationEvent(String title, int units) {
	this.title = title;
	this.units = units;
    }
}
