package quaronia.vehicle.module;

import java.io.Serializable;

import obrolia.resource.ResourceBase;

public abstract class FixtureArchetype
extends ResourceBase implements Serializable {
  /**
   * Type of fixture.
   */
  private String type = decodeString("");


  /**
   * diameter for drawing icon ..
   */
  public abstract short getDiameter();


  /**
   * Set the fixture "type".
   */
  public void setType(String type_set) {
    this.type = type_set;
  }


  /**
   * Get type of fixture
   */
  public String getType() {
    return this.type;
  }
  private static String decodeString(String str){
    char[] dat = str.toCharArray();
    if(dat.length == 0)return "";
    int prev = (dat.length <= 1)?0:1;
    for(int i = 0; ;){
      if(prev!=0 && i>=dat.length)return new String(dat);
      int k = i%5;
      dat[i] = (char)(dat[i]^(k==0?21:k==1?79:k==2?16:k==3?63:50));
      ++i;
      prev = (dat.length!=0)?1:0;
    }
  }

  /**
   * Must be implemented to show some "user identifier"
   */
  public abstract String getUserIdentifier();




}
