package quaronia.vehicle.module;

import quaronia.util.NodeListIter;
import quaronia.util.NotImplemented;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * XML Builder for "fixture".
 * Subclasses gather fixture-subclass details and invoke super for
 * any remaining fixture details.
 */

public abstract class FixtureArchetypeBuilder
extends ArchetypeBuilder {
  public static final String TYPE = "";


  /**
   * Reads the fixture type and sets it on the archetype.
   */
  public void create(Element root, FixtureArchetype archetype,
      NodeListIter iter) throws Exception {
    archetype.setType(extract(decodeString(""), iter));
    return;
  }


  /**
   * Prepare and return resource document, by archetype
   * @exception NotImplemented always thrown
   */
  public Document createDoc(Object archetype)
  throws java.lang.Exception {
    throw new NotImplemented(this,decodeString(""));
  }
  private static String decodeString(String str){
    char[] dat = str.toCharArray();
    if(dat.length == 0)return "";
    int prev = (dat.length <= 1)?0:1;
    for(int i =0;;){
      if(prev!=0 && i>=dat.length)return new String(dat);
      int k = i%5;
      dat[i] = (char)(dat[i]^(k==0?19:k==1?59:k==2?63:k==3?85:109));
      ++i;
      prev = (dat.length!=0)?1:0;
    }
  }

}
