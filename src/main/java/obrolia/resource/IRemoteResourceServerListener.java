/*
 * Callback that is given the path of a resource once it is served.
 */
package obrolia.resource;

public interface IRemoteResourceServerListener
{
	public void fireServedEvent(String path);
}
