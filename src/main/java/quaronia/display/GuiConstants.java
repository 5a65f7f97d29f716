/*
 * Holds three string constants that classes implementing or referencing this interface can share.
 */
package quaronia.display;

public interface GuiConstants {

    public static final String LOGIN_NAME = "";
    public static final String DEFAULT_NAME = "";
    public static final String JOIN_HOSTNAME = "";
}
