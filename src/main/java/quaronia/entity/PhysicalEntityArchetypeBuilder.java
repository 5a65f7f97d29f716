/*
 * Abstract base builder for physical entity archetypes; it adds nothing to Builder.
 */
package quaronia.entity;

import obrolia.resource.Builder;

public abstract class PhysicalEntityArchetypeBuilder
                      extends Builder
{
  public PhysicalEntityArchetypeBuilder()
  {
  }
}
