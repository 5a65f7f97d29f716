/*
 * Carries no data; it is the argument type of PropulsionDriver.turn.
 */
package quaronia.plugin;

public class PropulsionConfiguration {
}
