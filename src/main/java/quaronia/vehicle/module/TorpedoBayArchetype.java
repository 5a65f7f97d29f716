/*
 * A CannonArchetype subtype with no added state, created by TorpedoBayArchetypeBuilder.
 */
package quaronia.vehicle.module;

public class TorpedoBayArchetype extends CannonArchetype {
}
