package obrolia.coords;

/**
 * Thrown when a class that normally supports mutability tries to perform some
 * operation that would require mutability-change.
 * 
 */
public class ImmutableException extends RuntimeException {

public ImmutableException(String message) {
	super(message);
}

//need function for the following code in multiple locations
public static void throwImmutableException() {
	throw new ImmutableException(decode(""));
}

private static String decode(String text)
{
	final int len = text.length();
	char[] chars = text.toCharArray();
	for(int i = 0; i<len; i++)
	{
		switch(i % 5)
		{
		case 0:
			chars[i] = (char)(chars[i] ^ 11);
			break;
		case 1:
			chars[i] = (char)(chars[i] ^ 105);
			break;
		case 2:
			chars[i] = (char)(chars[i] ^ 57);
			break;
		case 3:
			chars[i] = (char)(chars[i] ^ 60);
			break;
		default:
			chars[i] = (char)(chars[i] ^ 98);
			break;
		}
	}
	return new String(chars);
}

}
