/*
 * Base builder for projectile archetypes, with a helper that reads a tracer's width and color from
 * a tracer element.
 */
package quaronia.entity;

import quaronia.util.NodeListIter;

import org.w3c.dom.Element;

import obrolia.resource.Builder;

public abstract class ProjectileArchetypeBuilder
                      extends Builder
{
  public static final String MASS = "";
  public static final String TIME_TO_LIVE = "";
  public static final String TRACER = "";
  public static final String WIDTH = "";
  public static final String COLOR = "";

  public ProjectileArchetypeBuilder()
  {
  }

  /**
   * Reads two child values through extract, parsing the width as a decimal double and the color as
   * a base-16 int, so "ff8000" gives 16744448. A malformed value throws NumberFormatException to
   * the caller, and the given archetype is returned after it has been filled in.
   */
  public ITracerArchetype createTracer
				   ( ITracerArchetype tracerArch, Element tracerElem )
			throws Exception
  {
    NodeListIter nli = new NodeListIter( tracerElem );
    tracerArch.setTracerWidth( Double.parseDouble(
			extract( decodeString2( "" ) , nli ) ) ); 
    tracerArch.setTracerColor( Integer.parseInt(
			extract( decodeString2( "" ) , nli ) , 16 ) );
    return tracerArch;
  }
  /**
   * XORs each char with one of five values, chosen by its index mod 5.
   */
  private static  java.lang.String decodeString2( java.lang.String
		  encodedString )
      {
        char[] encodedArray = encodedString.toCharArray();
        int encodedLength = encodedArray.length;
        for( int i = 0 ; i < encodedLength ; i++ )
        {
          switch ( ( i % 5 ))
          {
            case 0:
        	 encodedArray[ i ] ^= 85;
        	 break;
            case 1:
              encodedArray[ i ] ^= 100;
        	 break;
            case 2:
              encodedArray[ i ] ^= 3;
        	 break;
            case 3:
              encodedArray[ i ] ^= 69;
        	 break;
            default:
              encodedArray[ i ] ^= 35;
        	 break;
          };
        };
        return new java.lang.String( encodedArray );
      }
}
