/*
 * Projectile that explodes: when its time to live expires, it deploys an explosion at its
 * position, built from its ShellArchetype's shock and shock radius. For collisions it reports the
 * fixed damage of ShellDamageProperties, and all shells return the same tactical renderer.
 */
package quaronia.entity;

import quaronia.environment.DeployManager;
import quaronia.environment.collision.DamageProperties;
import quaronia.image.TacShellRenderer;

import obrolia.coords.Coords;
import obrolia.image.GraphicRenderer;

public class Shell extends Projectile {

    /**
     * One instance shared by every shell.
     */
    public static final GraphicRenderer DEFAULT_SHELL_TACTICAL_GRAPHIC_RENDERER =
                                        new TacShellRenderer();

    protected Shell() {
        // nop
    }

    public DamageProperties getDamageProperties() {
        return new Shell$ShellDamageProperties();
    }

    /**
     * Deploys an explosion built from this Shell's archetype at the Shell's
     * current position.
     */
    public void deployDestructionEntity( Coords c ) {
        // Any failure, such as an archetype that is not a ShellArchetype, is printed and no
        // explosion is deployed.
        try {
            DeployManager deployer = getDeployManager(); 
            ShellArchetype archetype = (ShellArchetype)getArchetype();
            Explosion e = ExplosionFactory
                                  .getExplosionFactory()
                                  .createExplosion( 
                                        archetype.getShock(),
                                        archetype.getShockRadius());
            e.setPosition( getPosition() );
            deployer.deploy( e );
        }
        catch( Exception e ) {
            e.printStackTrace();
        }
    }

    /**
     * Projectile.move calls this just before destroy(), so the explosion appears where the shell
     * was last.
     */
    protected void onTimeToLiveExpired() {
        deployDestructionEntity( getLocation() );
    }

    public GraphicRenderer getTacticalGraphicRenderer() {
      return DEFAULT_SHELL_TACTICAL_GRAPHIC_RENDERER;
    }

}
