/*
 * Callback that addBlip invokes once for each blip it actually adds.
 */
package quaronia.blip;

public interface IBlipEventListener {

    public void fireBlipAddedEvent(Blip blip);

}
