/*
 * Base for a hot-key action: keyPressed and keyReleased forward to the keyPress and keyRelease
 * hooks, which do nothing unless overridden, and the opposite-key methods default to none.
 */
package quaronia.computer;

import quaronia.plugin.HotKey;

import java.util.HashSet;
import java.util.Set;

public abstract class KeyAction {

    private HotKey hotKey;
    public static boolean controlFlag = false;
    
    public KeyAction(int key) {
        this.hotKey = new HotKey(key);
    }
    public KeyAction(HotKey hk) {
        this.hotKey = hk;
    }
    
    public HotKey getKey(){
        return hotKey;
    }
    public void keyPressed() throws Exception {
        keyPress();
    }
    public void keyReleased() throws Exception {
        keyRelease();
    }
    public void keyPress() throws Exception {};
    public void keyRelease() throws Exception {};
    
    public boolean isOpposite(){
        return false;
    }
    public boolean hasOpposite(Set oppositeSet){
        return false;
    }
    /**
     * Returns a new empty set on each call.
     */
    public Set getOppositeSet(){
        return new HashSet();
    }
    
    /**
     * Equality and hash depend only on the hot key, so two actions on the same key count as
     * duplicates in a set.
     */
    public int hashCode(){
        return hotKey.hashCode();
    }
    public boolean equals(Object o){
        if(!(o == this)){
            if(!(o instanceof KeyAction)) return false;
            KeyAction ka = (KeyAction)o;
            if(!(hotKey.equals(ka.getKey()))) return false;
        }
        return true;
    }
}
