package quaronia.vehicle.module;

import java.io.Serializable;

/**
 * An integer position in the module graphic where a fixture is mounted,
 * with the azimuth (in degrees) it faces.
 */
public class MountPoint implements Serializable {

    private int x;
    private int y;
    private int azimuth;

    public MountPoint() {
        this( 0, 0, 0 );
    }

    public MountPoint( int x, int y, int azimuth ) {
        this.x = x;
        this.y = y;
        this.azimuth = azimuth;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    /**
     * @return the azimuth in degrees.
     */
    public int getAzimuth() {
        return azimuth;
    }
}
