/*
 * Parses a dotted version string from a system property into major, minor and build numbers. A
 * value without a period becomes the major number, with minor and build set to zero. Otherwise
 * minor is the text between the first two periods, and build is the run of leading digits after
 * the second period, so any trailing suffix is dropped.
 */
package quaronia.game;

public class VersionCheck {

    public static Version getVersion() {

        final String version = System.getProperty(decodeString(""));

        final int major;

        int firstPeriod = version.indexOf('.');

        if (firstPeriod < 0) return new Version(Integer.parseInt(version), 0, 0);

        major = Integer.parseInt(version.substring(0, firstPeriod));

        final int minor;

        final int secondPeriod = version.indexOf('.', firstPeriod + 1);

        minor = Integer.parseInt(version.substring(firstPeriod + 1,

              secondPeriod));

        final int build;

        // For example, 1.4.2_05 gives major 1, minor 4 and build 2, because parseNumberAt stops at
        // the underscore.
        final String buildString = parseNumberAt(version, secondPeriod + 1);

        build = Integer.parseInt(buildString);

        return new Version(major, minor, build);

    }

    /**
     * Collects consecutive digits from index up to the first non-digit or the end of text. The
     * start index must lie inside the text, and a non-digit at the start yields an empty string,
     * which parseInt then rejects with NumberFormatException.
     */
    private static String parseNumberAt(String text, int index) {

        StringBuffer sb = new StringBuffer();

        char c = text.charAt(index);

        for (; Character.isDigit(c) && index < text.length(); c = text.charAt(index)) {

            sb.append(c);

            index++;

            // Returning here keeps the loop update from calling charAt one past the end of the
            // text.
            if (index >= text.length()) return sb.toString();

        }

        return sb.toString();

    }

    /**
     * XORs each character with a key repeating every five positions, in place, and returns the
     * resulting string.
     */
    private static String decodeString(String str) {

        char[] chars = str.toCharArray();

        int length = chars.length;
        if (length == 0) return "";

        char[] xorChars;

        int xorCode;

        for (int index1 = 0, maxLoop = length > 1 ? 0 : 1; 0 < maxLoop ||

             index1 < length;

             index1++) {

            switch (index1 % 5) {

                case 0:

                    xorCode = 51;

                    break;

                case 1:

                    xorCode = 46;

                    break;

                case 2:

                    xorCode = 44;

                    break;

                case 3:

                    xorCode = 17;

                    break;

                default:

                    xorCode = 96;

            }

            xorChars = chars;

            xorChars[index1] = (char) (xorChars[index1] ^ xorCode);

            maxLoop = 0;

        }

        return new String(chars);

    }

}
