/*
 * Builds a fixture's icon by reflection: the static getIcon derives a manipulator class name from
 * the fixture archetype's class, instantiates that class, calls setFixture before getIcon, and
 * returns the resulting icon.
 */
package quaronia.vehicle.module;

/**
 * FixtureArchetypeManipulator is extended by FixtureArchetype
 * Manipulators and provides FixtureIcon graphics tools
 */

public abstract class FixtureArchetypeManipulator {

  /**
   * The default body ignores the fixture; the static getIcon calls this before the instance
   * getIcon, so an override can keep the fixture.
   */
  public void setFixture(ModuleFixture moduleFixture) {
    return;
  }


  public abstract FixtureIcon getIcon();


  /**
   * Instantiates  manipulator for fixture-archetype, initializes
   * manipulator with current fixture, and returns FixtureIcon
   */
  public static FixtureIcon getIcon(ModuleFixture fixture)
  throws Exception {
    try {
      String classname = fixture.getFixtureArchetype().getClass().getName();
      ClassLoader sysloader = ClassLoader.getSystemClassLoader();
      Class tclass = sysloader.loadClass(classname +
          decodeString(""));
      // Needs a public no-argument constructor; a loaded class that is not a manipulator fails
      // here with ClassCastException.
      FixtureArchetypeManipulator manipulator =
          (FixtureArchetypeManipulator) tclass.newInstance();
      manipulator.setFixture(fixture);
      return manipulator.getIcon();
    }
    catch (java.lang.ClassNotFoundException cnfe) {
      // Only a missing class is rewrapped; other reflection errors propagate unchanged.
      throw new java.lang.Exception(decodeString("") +
          fixture.toString());
    }
  }
  private static String decodeString(String str){
    char[] dat = str.toCharArray();
    if(dat.length == 0)return "";
    int prev = (dat.length <= 1)?0:1;
    // Each character is XORed with one of five keys, chosen by its index modulo five.
    for(int i =0;;){
      if(prev!=0 && i>=dat.length)return new String(dat);
      int k = i%5;
      dat[i] = (char)(dat[i]^(k==0?17:k==1?7:k==2?15:k==3?92:41));
      ++i;
      prev = (dat.length!=0)?1:0;
    }
  }

}
