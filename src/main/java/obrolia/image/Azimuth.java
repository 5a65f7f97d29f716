/*
 * Stores a direction as an integer step on a compass whose size comes from an ICompassPoints, and
 * converts between that step and radians. Positions are kept within 0 to points−1. Equality and
 * hashing use only the step and the point count, so two azimuths over different ICompassPoints
 * with equal counts compare equal.
 */
package obrolia.image;

public class Azimuth {
    public static final double PI2 = Math.PI * 2;

    private ICompassPoints compassPoints;

    private int position;

    public Azimuth(ICompassPoints startingPoints, int startingPosition) {
        this.compassPoints = startingPoints;
        this.setPosition(startingPosition);
    }

    public Azimuth(ICompassPoints startingPoints, double startingPosition) {
        this.compassPoints = startingPoints;
        this.setAzimuth(startingPosition);
    }

    public double getRadians() {
        // Step 8 on a 32-point compass gives 8 × 2π / 32 = π/2.
        return this.position * PI2 / this.compassPoints.getPoints();
    }

    public void setPosition(int n) {
        this.position = n;
        // Steps out of range wrap with floorMod, which never goes negative: on 32 points, −1
        // becomes 31 and 33 becomes 1.
        if (n >= this.compassPoints.getPoints() || n < 0) {
            this.position = Math.floorMod(n, this.compassPoints.getPoints());
        }
    }

    public void setAzimuth(double n) {
        // The cast truncates toward zero before wrapping. On 32 points, 1.6 radians gives 8.15 and
        // step 8, while −0.1 radians gives −0.51 and step 0, not 31.
        this.setPosition((int) (n * this.getCompassPoints() / PI2));
    }

    public int getPosition() {
        return this.position;
    }

    public int getCompassPoints() {
        return this.compassPoints.getPoints();
    }

    public int getCompassPositions() {
        return this.compassPoints.getPoints();
    }

    public int hashCode() {
        return this.compassPoints.getPoints() ^ this.position;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof Azimuth)) {
            return false;
        }
        Azimuth azimuth = (Azimuth) o;
        return azimuth.getPosition() == this.getPosition()
                && azimuth.getCompassPositions() == this.getCompassPositions();
    }

    public String toString() {
        return decodeString("") + this.getRadians() + decodeString("")
                + this.getPosition() + decodeString("")
                + this.getCompassPositions();
    }

    private static String decodeString(String code) {
        char[] c = code.toCharArray();
        int length = c.length;
        int i = 0;
        if (length == 0) return "";
        boolean checked = length > 1;
        while (!checked || i < length) {
            int offset;
            switch (i % 5) {
                case 0:
                    offset = 124;
                    break;
                case 1:
                    offset = 56;
                    break;
                case 2:
                    offset = 112;
                    break;
                case 3:
                    offset = 39;
                    break;
                default:
                    offset = 31;
                    break;
            }
            c[i] = (char) (c[i] ^ offset);
            i++;
            checked = true;
        }
        return new String(c);
    }
}
