package quaronia.vehicle.module;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

/**
 * Base archetype implement Fixture management for Module.
 */

public class ModFixArchetype extends ModuleArchetype  {
  /**
   * Array of ModuleFixtures
   */
  private List fixtures;

  private ImageIcon image = new ImageIcon();


	/**
	 * Constructor
	 */
	public ModFixArchetype()
  {
		return;
	}


  /**
   * Set ImageIcon
   */
  public void setImage(ImageIcon img) {
    this.image = img;
    return;
  }


  /**
   * whether archetype has fixtures
   */
  public boolean hasFixtures() {
   return (this.fixtures != null && this.fixtures.size() > 0);
  }


  /**
   * Get List of ModuleFixture's
   */
  public List getFixtures() {
    if (this.fixtures == null) {
      return new ArrayList();
    } else {
      return this.fixtures;
    }
  }


  /**
   * Add ModuleFixture, instantiate List of ModuleFixtures if necessary
   */
  public void addFixture(ModuleFixture moduleFixture) {
    if (fixtures == null) {
      fixtures = new ArrayList();
    }
    if (fixtures.contains(moduleFixture)) {
      return;
    }
    fixtures.add(moduleFixture);
    return;
  }
}
