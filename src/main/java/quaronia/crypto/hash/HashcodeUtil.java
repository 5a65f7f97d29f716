package quaronia.crypto.hash;

/**
 * A little utility class for generating hashcodes from strings.
 */
public class HashcodeUtil {
  /**
   * XORs together the low byte of every character, each shifted left by its
   * position modulo 31. The running value is printed for every step.
   */
  public static int hashCode(String s) {
    int code = 0;
    for (int i = 0, size = s.length(); i < size; i++) {
      byte b = (byte) s.charAt(i);
      System.out.println("code: " + Integer.valueOf(code));
      code = code ^ (b << i % 31);
    }
    System.out.println("CODE: " + Integer.valueOf(code));
    return code;
  }
}
