/*
 * Holds a major.minor.patch version with an optional text label, compares versions by all four
 * fields, and renders them as dotted text. Versions can be read as a serialized String from a
 * stream whose resolver rejects every class descriptor. They can also be parsed from a token
 * string holding three integers and an optional label.
 */
package quaronia.game;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.StringTokenizer;

public class AstroVersion
{
	public int major = 0;
	public int minor = 0;
	public int patch = 1;
	
	/** text identifier */
	public String text = decryptString("");
	
	public AstroVersion()
	{
	}
	
	public AstroVersion(int major, int minor, int patch, String text)
	{
		this.major = major;
		this.minor = minor;
		this.patch = patch;
		this.text = text;
	}

        public boolean equals(Object object)
        {
                if (!(object instanceof AstroVersion))
                        return false;

                AstroVersion version = (AstroVersion)object;

                // A null label matches only another null label.
                return major == version.major && minor == version.minor && patch == version.patch &&
                       (text == null ? version.text == null : text.equals(version.text));
        }
        
	public static AstroVersion parse(InputStream stream) throws Exception
	{
		// Overriding both resolve hooks makes any non-String object in the stream fail with
		// InvalidClassException before a class is loaded; strings need no class resolution.
		ObjectInputStream input = new ObjectInputStream(stream)
		{
			protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
			{
				throw new InvalidClassException(desc.getName(), "version data must be a string");
			}

			protected Class resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException
			{
				throw new InvalidClassException("proxy", "version data must be a string");
			}
		};
		return parse((String)input.readObject());
	}

	public static AstroVersion parse(String string)
	{
		StringTokenizer tokenizer = new StringTokenizer(string, "");
		// All three numeric fields must be present and numeric; otherwise NoSuchElementException
		// or NumberFormatException propagates.
		int major = Integer.parseInt(tokenizer.nextToken());
		int minor = Integer.parseInt(tokenizer.nextToken());
		int patch = Integer.parseInt(tokenizer.nextToken());
		// Without a fourth token the label stays null, which toString then omits.
		String text = null;
		if (tokenizer.hasMoreElements())
			text = tokenizer.nextToken();
		return new AstroVersion(major, minor, patch, text);
	}
	
	/**
	 * Example: 1, 2, 3 with label beta renders as 1.2.3.beta, and with a null label as just 1.2.3.
	 */
	public String toString()
	{
		StringBuffer out = new StringBuffer();
		
		out.append(major);
		out.append('.');
		out.append(minor);
		out.append('.');
		out.append(patch);
		
		if (text != null)
		{
			out.append('.');
			out.append(text);
		}
		
		return out.toString();
	}

	// Reverses the XOR encoding of a string constant.
	private static String decryptString(String s)
	{
		char[] chars = s.toCharArray();
		int length = chars.length;
		if (length == 0) return "";
		int i = 0;
		do
		{
			int key;
			switch (i % 5)
			{
			case 0:
				key = 76;
				break;
			case 1:
				key = 27;
				break;
			case 2:
				key = 19;
				break;
			case 3:
				key = 48;
				break;
			default:
				key = 39;
			}
			chars[i] ^= key;
			i++;
		}
		while (i < length);
		return new String(chars);
	}
}
