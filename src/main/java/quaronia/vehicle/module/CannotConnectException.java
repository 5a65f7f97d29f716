/*
 * Checked exception raised when two connector nodes cannot be joined. Its message puts the text of
 * both nodes between decoded text pieces.
 */
package quaronia.vehicle.module;

public class CannotConnectException extends Exception
{
	public CannotConnectException(ConnectorNode connectornode, ConnectorNode connectornode1)
	{
		super((new StringBuffer()).append(decryptString("")).append(connectornode).append(decryptString("")).append(connectornode1).append("").toString());
	}
	
    // XOR-decodes an encoded string literal
    private static String decryptString(String s) {
	    // Each char is XORed with a key chosen by its index mod 5. The first key, written as 8*15,
	    // is 120.
	    char[] c = s.toCharArray();
	    for (int i = 0, j = c.length; i < j; i++) {
	        int k;
	        switch (i % 5) {
	         case 0:
	             k = 8*15;
	             break;
	         case 1:
	             k = 119;
	             break;
	         case 2:
	             k = 63;
	             break;
	         case 3:
	             k = 77;
	             break;
	         default:
	             k = 105;
	             break;
	        }
	        c[i] = (char) (c[i] ^ k);
	    }
	    return new String(c);
	}
}
