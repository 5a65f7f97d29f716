/*
 * Callback for blip updates, paired with an isExpired query.
 */
package quaronia.blip;

public interface IBlipUpdateListener {

    public void fireBlipUpdate(Blip blip);
    public boolean isExpired();

}
