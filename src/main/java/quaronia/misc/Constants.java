/*
 * Groups public static String constants in one holder class for use elsewhere in the program.
 */
package quaronia.misc;

public class Constants {

  public static final String DEBUG = ""; //$NON-NLS-1$

  public static final String LOG_BUFFER = ""; //$NON-NLS-1$

  public static final String SAFE_MODE = ""; //$NON-NLS-1$

  public static final String TRUE = "";

}
