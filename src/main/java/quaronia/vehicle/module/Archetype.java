/*
 * Serializable base for module archetypes, holding an editable module name and requiring
 * subclasses to supply a design image.
 */
package quaronia.vehicle.module;

import java.io.Serializable;

import javax.swing.ImageIcon;

public abstract class Archetype implements Serializable {
  public static final String MODULE_NAME = "";
  public static final String IMAGE_URL = "";
  
  private String moduleName = xorDecode("");
  
  public void setModuleName(String name) {
    moduleName = name;
  }
  
  public String getModuleName() {
    return moduleName;
  }
  
  public abstract ImageIcon getDesignImage();
  
  /**
   * XORs each character with one of five keys, chosen by the character's position modulo 5, and
   * returns a string of the same length.
   */
  private static String xorDecode(final String s)
  {
    char[] array = s.toCharArray();
    for(int i = 0, n = array.length; i < n; i++)
    {
      switch(i % 5)
      {
        case 0:
          array[i] ^= 0x6;
          break;
        case 1:
          array[i] ^= 0x5E;
          break;
        case 2:
          array[i] ^= 0x31;
          break;
        case 3:
          array[i] ^= 0x4D;
          break;
        default:
          array[i] ^= 0x5C;
      }
    }
    
    return new String(array);
  }
}
