package quaronia.module;

import quaronia.plugin.UpdateListener;

/**
 * Update listener that stops the turn propulsion of its driver.
 * 
 */
public class DefaultPropulsionDriver$StopTurn extends UpdateListener {
  private final DefaultPropulsionDriver driver;
  
	public DefaultPropulsionDriver$StopTurn(DefaultPropulsionDriver driver) {
		super();
		this.driver = driver;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void update() {
		driver.stopTurnPropulsion();
	}
}
