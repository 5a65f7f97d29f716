package quaronia.vehicle.module;

import obrolia.coords.CoordsDouble;
import obrolia.coords.IPosition;
import obrolia.coords.Position;

public class XYEdge extends AttachEdge {
    private int x;
    private int y;
    private int azimuth;

    public XYEdge(ModuleNode node, int x, int y, int azimuth) {
        super(node);
        this.x = x;
        this.y = y;
        this.azimuth = azimuth;
    }

    public XYEdge(ModuleNode node, int x, int y, double azimuth) {
        this(node, x, y, radiansToDec(azimuth));
    }

    public XYEdge(ModuleNode moduleNode, XYEdge edge) {
        this(moduleNode, edge.getX(), edge.getY(), edge.getAzimuth());
    }

    public IPosition getPosition() {
        return new Position(new CoordsDouble(getX(), getY()), radians(azimuth));
    }

    public int getY() {
        return y;
    }

    public int getX() {
        return x;
    }

    public int getAzimuth() {
        return azimuth;
    }

    public boolean equals(XYEdge edge) {
        return (getX() == edge.getX() && getY() == edge.getY() && getAzimuth() == edge.getAzimuth());
    }

    public boolean coordEquals(XYEdge edge) {
        return (getX() == edge.getX() && getY() == edge.getY());
    }

    public boolean isPolarOpposite(XYEdge edge) {
        return 180 == Math.abs(trimAzimuth(getAzimuth()) - trimAzimuth(edge.getAzimuth()));
    }

    public boolean isFacing(XYEdge edge) {
        return (coordEquals(edge) && isPolarOpposite(edge));
    }

    /**
     * Converts azimuth in radians to azimuth in decimal degrees
     *
     * @param rads radians
     * @return azimuth in decimal degrees
     */
    public static final int radiansToDec(double rads) {
        return (int) ((rads) * 180 / Math.PI);
    }

    /**
     * Converts azimuth in decimal degrees to azimuth in radians
     *
     * @param dec decimal
     * @return azimuth in radians
     */
    public static final double radians(int dec) {
        return ((dec) * Math.PI / 180);
    }

    /**
     * Trims azimuth to a positive 360 value
     *
     * @param az azimuth in degrees
     * @return azimuth in decimal degrees from 0 to 360
     */
    public static final int trimAzimuth(int az) {
        return az >= 360 ? az % 360 : az < 0 ? (az < -360 ? 360 - Math.abs(az) % 360 : 360 + az) : az;
    }

    public String toString() {
        return new StringBuffer().append(decodeString("")).append(getX()).append(decodeString("")).append(getY()).append(decodeString("")).append(getAzimuth()).toString();
    }

    private static String decodeString(String s) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        if (length == 0) return "";
        int index = 0;
        // XOR each character with a key that cycles every five positions
        do {
            char ch = chars[index];
            int key;
            switch (index % 5) {
                case 0:
                    key = 67;
                    break;
                case 1:
                    key = 125;
                    break;
                case 2:
                    key = 5;
                    break;
                case 3:
                    key = 76;
                    break;

                default:
                    key = 104;
                    break;
            }
            chars[index] = (char) (ch ^ key);
            index++;
        } while (index < length);
        return new String(chars);
    }
}
