/*
 * Callback that receives the game count fetched by QuantityRequest, on that request's worker
 * thread.
 */
package obrolia.locator;

public interface IQuantityRequester
{
	public void fireQuantityRequestUpdate(int quantity);
}
