/*
 * Base archetype for connectors, holding a sex bit mask (MALE 1, FEMALE 2, BOTH 3; default 0) and
 * a width (default 8). canConnect pairs two archetypes of equal type whose sexes together cover
 * both bits. getUserIdentifier joins the type with a gender label chosen by getGenderName.
 * Rotation is fixed at zero, and setRotation ignores its argument.
 */
package quaronia.vehicle.module;

public abstract class ConnectorArchetype extends FixtureArchetype
{

	public void setSex(short sex)
	{
		this.sex = sex;
	}

	public short getSex()
	{
		return sex;
	}

	public void setWidth(short width)
	{
		this.width = width;
	}

	public short getWidth()
	{
		return width;
	}

	public void setRotation(double d)
	{
	}

	public double getRotation()
	{
		return 0.0D;
	}

	/**
	 * MALE with FEMALE gives 3 and connects, while MALE with MALE gives 1 and does not. BOTH
	 * connects with any sex of the same type, including 0.
	 */
	public boolean canConnect(ConnectorArchetype connectorarchetype)
	{
		// Same type, and together the two sexes cover MALE | FEMALE
		return getType().equals(connectorarchetype.getType()) ? (sex | connectorarchetype.getSex()) == BOTH : false;
	}

	public static String getGenderName(int i)
	{
		// Any value other than MALE or FEMALE, including BOTH and 0, gets the third label.
		return i != MALE ? i != FEMALE ? decryptString("") : decryptString("") : decryptString("");
	}

	public String getUserIdentifier()
	{
		return (new StringBuffer()).append(getType()).append(decryptString("")).append(getGenderName(getSex())).append("").toString();
	}

	private short sex;
	private short width;

	public ConnectorArchetype()
	{
		sex = 0;
		width = 8;
	}

	public static final short MALE = 1;
	public static final short FEMALE = 2;
	public static final short BOTH = 3;

// XOR-decodes an encoded string literal
private static String decryptString(String s) {
    char[] c = s.toCharArray();
    for (int i = 0, j = c.length; i < j; i++) {
        int k;
        switch (i % 5) {
         case 0:
             k = 100;
             break;
         case 1:
             k = 13;
             break;
         case 2:
             k = 23;
             break;
         case 3:
             k = 90;
             break;
         default:
             k = 69;
             break;
        }
        c[i] = (char) (c[i] ^ k);
    }
    return new String(c);
}
}
