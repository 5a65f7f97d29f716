/*
 * Name and string value pair with no setters; an empty value tells VehicleProperties to remove the
 * named entry.
 */
package quaronia.vehicle;

public class VehicleProperty {
  private String name, value;
  public VehicleProperty(String name, String value) {
    this.name = name;
    this.value = value;
  }
  
  public String getName() { return name; }
  public String getValue() { return value; }
}
