package quaronia.module;

/**
 * A module which requires and consumes power; a power consumer can be
 * activated and polled.
 * <p>
 * The module can take different powerlevels and it ranges from
 * 0 to the max power.
 * <p>
 * Activation does not mean the device is online yet, please
 * query it using {@link #isOnline()}.
 */
public interface PowerConsumer extends Activatable
{
	/**
	 * Gets the max power this consumer can make use of
	 */
	int getMaxPower();
	/**
	 * Sets the power level.
	 * @param level
	 */
	void setPowerLevel(int level);
	/**
	 * Gets the power level.
	 */
	int getPowerLevel();
}
