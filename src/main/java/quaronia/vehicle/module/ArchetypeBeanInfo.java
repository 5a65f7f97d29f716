/*
 * Bean metadata that exposes a single property descriptor for a bean class resolved by name once
 * and cached in the static beanClass field.
 */
package quaronia.vehicle.module;

import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class ArchetypeBeanInfo extends SimpleBeanInfo {
  
  public PropertyDescriptor[] getPropertyDescriptors() {
    try
    {
      // The class lookup runs only while beanClass is null. Any failure is printed and null is
      // returned, which under the BeanInfo contract means no explicit descriptors are supplied.
      PropertyDescriptor editModuleDescription = new PropertyDescriptor(xorDecode(""),beanClass == null ? beanClass = loadClass(xorDecode("")) : beanClass);
      return new PropertyDescriptor[] {editModuleDescription};
    }
    catch(Exception e)
    {
      e.printStackTrace();
      return null;
    }
  }
  
  // loads a class by name, turning a missing class into an error
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
  private static String xorDecode(final String s)
  {
    char[] array = s.toCharArray();
    for(int i = 0, n = array.length; i < n; i++)
    {
      switch(i % 5)
      {
        case 0:
          array[i] ^= 0x6F;
          break;
        case 1:
          array[i] ^= 0x78;
          break;
        case 2:
          array[i] ^= 0x6;
          break;
        case 3:
          array[i] ^= 0x51;
          break;
        default:
          array[i] ^= 0x41;
      }
    }
    
    return new String(array);
  }
  
  static Class beanClass;
}
