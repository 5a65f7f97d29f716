/*
 * Checked exception for a lookup by unique ID that finds nothing; its message is a decoded string
 * followed by the ID.
 */
package quaronia.entity;

public class NoSuchEntity extends Exception
{

    public NoSuchEntity( long uid )
    {
        super( decodeString("").concat(String.valueOf( uid )) );
    }
    /**
     * Same scheme as the decoder in MultiPartEntity, with its own five values picked by the char
     * index mod 5.
     */
    private static  java.lang.String decodeString( java.lang.String
		  encodedString )
      {
        char[] encodedArray = encodedString.toCharArray();
        int encodedLength = encodedArray.length;
        for( int i = 0 ; i < encodedLength ; i++ )
        {
          switch ( ( i % 5 ))
          {
            case 0:
        	 encodedArray[ i ] ^= 3;
        	 break;
            case 1:
              encodedArray[ i ] ^= 122;
        	 break;
            case 2:
              encodedArray[ i ] ^= 127;
        	 break;
            case 3:
              encodedArray[ i ] ^= 34;
        	 break;
            default:
              encodedArray[ i ] ^= 77;
        	 break;
          };
        };
        return new java.lang.String( encodedArray );
      }

}
