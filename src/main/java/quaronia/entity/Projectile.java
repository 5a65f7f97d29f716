package quaronia.entity;

import quaronia.environment.collision.DamageHandler;
import quaronia.environment.collision.DestructOnImpactDamageHandler;
import quaronia.environment.shape.Hull;
import quaronia.environment.shape.HullProxy;

public abstract class Projectile extends PhysicalEntity {

    private int age = 0;

    protected Projectile() {
        // nop
    }

    public Hull getHull() {
        return new HullProxy( getArchetype().getHull(), this );
    }

    public DamageHandler getDamageHandler() {
        return DestructOnImpactDamageHandler.getDestructOnImpactDamageHandler();
    }

    public boolean canReclaim() {
        return true;
    }

    public void move() {
        super.move();
      if ( age > ((ProjectileArchetype)getArchetype()).getTimeToLive() ) {
            onTimeToLiveExpired();
            destroy();
        }
        age++;
    }

    /**
     * Offers a place to do something just before this Projectile dies from 
     * the passing of its Time-to-live (for example, explode as a shell this
     * method will be called just before the Projectile's destroy method).
     */
    protected void onTimeToLiveExpired() {
        // nop
    }

}
