/*
 * Names one rendered image inside an ImageCache by its scale percent and Azimuth.
 */
package obrolia.image;

public class RenderKey {

    public static final double          PI2 = 2 * Math.PI;

    private   int                       scale;
    private   Azimuth                azimuth;
    private   RenderKey                 parent;

    public RenderKey(int scale, Azimuth azimuth)
    {
        this.scale   = scale;
        this.azimuth = azimuth;
    }

    public int getScale()
    {
        return scale;
    }

    /**
     * Given in radians, since render passes it straight to rotation.
     */
    public double  getAzimuth()
    {
        return azimuth.getRadians();
    }

    public Azimuth getAzimuthObject()
    {
        return azimuth;
    }

    /**
     * hashCode and equals both rest on scale and on Azimuth's own equality, so two keys match only
     * when both agree.
     */
    public int hashCode()
    {
        return scale ^ azimuth.hashCode();
    }

    public boolean equals(Object obj)
    {
        if ( !(obj instanceof RenderKey) )
            return false;

        RenderKey  key = (RenderKey) obj;
        return (key.getScale() == getScale() &&
                key.getAzimuthObject().equals(azimuth));
    }

    public String toString()
    {
        return xorText("")+scale+xorText("")+azimuth;
    }

    // XORs each character with a repeating five-value mask
    private static  String  xorText(String text)
    {
        char[] chArray = text.toCharArray();
        int    length  = chArray.length;
        // An empty input returns at once, because the do-while loop would otherwise index position
        // 0.
        if ( length == 0 ) return "";
        int    i       = 0;
        do
        {
            int  mask = 0;
            // The mask cycles with i modulo 5, so the sixth character reuses the first mask. XOR
            // with the same mask is its own inverse, so applying the method twice restores the
            // input.
            switch (i%5)
            {
                case 0:
                    mask = 60;
                    break;
                case 1:
                    mask = 28;
                    break;
                case 2:
                    mask = 31;
                    break;
                case 3:
                    mask = 29;
                    break;
                default:
                    mask = 31;
                    break;
            }
            chArray[i] = (char)(mask ^ chArray[i]);
            i++;
        } while ( i < length );
        return new String(chArray);
    }
}
