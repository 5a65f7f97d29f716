package quaronia.environment.shape;

/**
* HullCacheInfo
*******************************************************************************/
public class HullCacheInfo {
    // *** Variables *******************************************************************************************

    public Hull convexHull = null;
}
