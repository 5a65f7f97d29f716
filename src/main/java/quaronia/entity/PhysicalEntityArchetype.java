/*
 * Abstract base for the archetypes of physical entities; it adds nothing to EntityArchetype.
 */
package quaronia.entity;

public abstract class PhysicalEntityArchetype extends EntityArchetype
{
    protected PhysicalEntityArchetype()
    {
    }
}
