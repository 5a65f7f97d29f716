/*
 * Process-wide singleton that maps each Hull to a HullCacheInfo; get never returns null, creating
 * and storing an empty info on a miss.
 */
package quaronia.environment.shape;

import java.util.Map;
import java.util.WeakHashMap;

/**
* Singleton used to associate cachable info with a reference to
* a Hull instance.
* @see HullCacheInfo
*******************************************************************************/
public class HullCache {
    private static HullCache instance = new HullCache();

    // *** Variables *****************************************************************************************

    private Map cache = new WeakHashMap(100);

    // *** Construction **************************************************************************************

    public static HullCache getCache() {
        return instance;
    }

    // *** Information ***************************************************************************************

    public void put(Hull hull, HullCacheInfo info) {
        cache.put(hull, info);
    }

    public HullCacheInfo get(Hull hull) {
        // Keys are held weakly, so an entry, with its cached convex hull, can be dropped once its
        // hull is otherwise unreachable; lookups use the hull's equals and hashCode.
        HullCacheInfo info = (HullCacheInfo)cache.get(hull);

        if (info == null) {
            info = new HullCacheInfo();
            this.put(hull, info);
        }

        return info;
    }
}
