package quaronia.crypto.permission;

import quaronia.vehicle.Schematic;

import java.io.FileInputStream;
import java.util.Properties;

/**
 * Decides whether a schematic is allowed by looking up its hashcode in a
 * properties file of permitted hashes.
 */
public class SchematicPermission {
  /**
   * The schematic permission for this VM.
   */
  private static SchematicPermission sSchematicPermission = new SchematicPermission();
  /**
   * The properties whose keys are the hashcodes of allowed schematics.
   */
  private Properties properties = new Properties();

  /**
   * Loads the permitted hashes; a failure to load is only printed.
   */
  public SchematicPermission() {
    try {
      this.properties.load(new FileInputStream("doc/.f"));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Determines if the schematic passed in is allowed.
   * 
   * @param schematic
   *            The schematic to check.
   * 
   * @return true if the schematic is allowed, false if not.
   */
  public static boolean isAllowed(Schematic schematic) {
    return sSchematicPermission.isAllowedImpl(schematic);
  }

  /**
   * The implementation version of isAllowed.
   */
  public boolean isAllowedImpl(Schematic schematic) {
    String hash = new Integer(schematic.hashCode()).toString();
    return this.properties.containsKey(hash);
  }

}
