/*
 * Scales by ten and rounds to the nearest integer: 1.26 becomes 13.
 */
package obrolia.image;

public class AzimuthRound {
    private static double scaleFactor = 10d;

    public static int round(double n) {
        return (int) Math.round(n * scaleFactor);
    }
}
