/*
 * Damage properties shared by all shells, reporting a fixed damage of 100.
 */
package quaronia.entity;

import quaronia.environment.collision.BodyDamageProperties;

public class Shell$ShellDamageProperties extends BodyDamageProperties {

    public int getDamage() {
        return 100;
      }

}
