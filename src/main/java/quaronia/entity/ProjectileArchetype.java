/*
 * Shared settings for projectile archetypes: a mass, a time to live that Projectile.move compares
 * with its age, and a tracer spark archetype.
 */
package quaronia.entity;

public abstract class ProjectileArchetype extends PhysicalEntityArchetype
                                          implements IProjectileArchetype  {

    private double mass = 0;
    /**
     * Used unless a subclass calls setTimeToLive; Projectile.move destroys the projectile once its
     * age exceeds this value.
     */
    private int timeToLive = 1000;
    private SparkArchetype tracer = new SparkArchetype();

    public ProjectileArchetype() {
    }

    protected void setMass( double m ) {
        mass = m;
    }
    public double getMass() {
        return mass;
    }

    protected void setTimeToLive( int ttl ) {
        timeToLive = ttl;
    }
    public int getTimeToLive() {
        return timeToLive;
    }

    protected SparkArchetype getTracer() {
        return tracer;
    }

}
