/*
 * Zone that treats every blip as lying within it.
 */
package quaronia.blip;

public class ServerBlipZone extends BlipZone {
    public boolean isWithinZone(Blip blip){
        return true;
    }
}
