package quaronia.vehicle.module;

/**
 * Build EmitterArchetype,
 */

public abstract class EmitterArchetypeBuilder extends ModFixArchetypeBuilder {
}
