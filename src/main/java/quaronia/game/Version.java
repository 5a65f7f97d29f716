package quaronia.game;

/**
 * A version number of the running Java platform, as read by VersionCheck.
 */
public class Version {

    public final int major;

    public final int minor;

    public final int build;

    public Version(int major, int minor, int build) {
        this.major = major;
        this.minor = minor;
        this.build = build;
    }
}
