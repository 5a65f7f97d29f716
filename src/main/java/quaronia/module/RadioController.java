/*
 * An activatable module that sends string data through transmit.
 */
package quaronia.module;

public interface RadioController extends Activatable
{
	void transmit(String data);
}
