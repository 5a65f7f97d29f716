/*
 * Builds a CannonArchetype from an XML element. create skips child nodes up to a named section and
 * then reads that section's children in a fixed order. It reads the exit velocity as a double, the
 * reload count as an int, and a nested projectile element restored through BuilderFactory. It then
 * passes the archetype and the original element to parseArchetype for the inherited launcher
 * fields. The two-argument create lets a caller supply its own CannonArchetype instance.
 */
package quaronia.vehicle.module;

import quaronia.entity.IProjectileArchetype;
import quaronia.util.NodeListIter;

import org.w3c.dom.Element;

import obrolia.resource.BuilderFactory;
import obrolia.resource.Resource;

public class CannonArchetypeBuilder extends ProjectileLauncherArchetypeBuilder
{
	public CannonArchetypeBuilder()
	{
	}

	public Resource create(Element element) throws Exception
	{
		return create(element, new CannonArchetype());
	}

	public Resource create(Element element, CannonArchetype cannonarchetype) throws Exception
	{
		NodeListIter nodelistiter = new NodeListIter(element);
		skipUntil(decryptString(""), nodelistiter);
		Element element1 = extractElement(decryptString(""), nodelistiter);
		// The iterator is replaced so the next three reads walk the children of the section, not
		// the outer element, and they run in this order.
		nodelistiter = new NodeListIter(element1);
		cannonarchetype.setExitVelocity(Double.parseDouble(extract(decryptString(""), nodelistiter)));
		// Malformed numeric text makes parseDouble or parseInt throw NumberFormatException, which
		// ends the whole build.
		cannonarchetype.setReloadCount(Integer.parseInt(extract(decryptString(""), nodelistiter)));
		cannonarchetype.setProjectileArchetype(restoreProjectileArchetype(extractElement(decryptString(""), nodelistiter)));
		return parseArchetype(cannonarchetype, element);
	}

	public IProjectileArchetype restoreProjectileArchetype(Element element) throws Exception
	{
		// The cast requires the restored resource to implement IProjectileArchetype, and anything
		// else throws ClassCastException.
		return (IProjectileArchetype)BuilderFactory.restore(element);
	}

	public static final String CANNON = "";

	public static final String PROJECTILE = "";

	public static final String EXIT_VELOCITY = "";

	public static final String RELOAD_COUNT = "";

	// XOR-decodes an encoded string literal
	private static String decryptString(String s)
	{
	    char[] c = s.toCharArray();
	    for (int i = 0, j = c.length; i < j; i++)
	    {
	        int k;
	        switch (i % 5)
	        {
	         case 0:
	             k = 76;
	             break;
	         case 1:
	             k = 50;
	             break;
	         case 2:
	             k = 105;
	             break;
	         case 3:
	             k = 96;
	             break;
	         default:
	             k = 59;
	             break;
	        }
	        c[i] = (char) (c[i] ^ k);
	    }
	    return new String(c);
	}    
}
