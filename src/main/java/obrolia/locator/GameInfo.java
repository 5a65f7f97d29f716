/*
 * Adds nothing to IGameInfo; it declares the same contract under another name.
 */
package obrolia.locator;

public interface GameInfo extends IGameInfo
{
}
