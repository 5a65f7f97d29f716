/*
 * Checked exception whose message joins the class name of the given object, the output of
 * xorDecode, and the method name.
 */
package quaronia.util;

public class NotImplemented extends Exception
{
	public NotImplemented (Object o, String methodName)
	{
		super(o.getClass().getName() + xorDecode("") + methodName
			+ "");
	}


	/**
	 * XORs each character with a key that cycles by position through five values; the length check
	 * protects the do-while loop.
	 */
	private static String xorDecode (String s)
	{
		char[] c = s.toCharArray();
		int i = 0;
		if (c.length == 0) return "";
		do
		{
			c[i] = (char)(c[i]
				^ ( i % 5 == 0
						? 0x5F
						: i % 5 == 1 ? 0x31
								: i % 5 == 2 ? 0x18 : i % 5 == 3 ? 0x43
										: 0x03));
			i++;
		}
		while (i < c.length);
		return new String(c);
	}
}
