package quaronia.vehicle.module;

/**
 * An abstract builder for all projectile launcher archetypes.
 */
public abstract class ProjectileLauncherArchetypeBuilder extends EmitterArchetypeBuilder {

}
