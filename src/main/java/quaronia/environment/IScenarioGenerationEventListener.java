/*
 * Listener for scenario generation that takes progress events, a completion signal and a unit
 * total.
 */
package quaronia.environment;

public interface IScenarioGenerationEventListener {
    public void fireGenerationEvent(ScenarioGenerationEvent e);
    
    public void fireCompletionEvent();
    
    public void setUnits(int units);
}
