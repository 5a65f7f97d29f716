/*
 * Owns a hull, an entity and a damage handler, and applies integer damage caused by another
 * entity.
 */
package quaronia.environment.shape;

import quaronia.entity.Entity;
import quaronia.environment.collision.DamageHandler;

public interface IHullOwner
{
    public Hull getHull();

    public Entity getEntity();

    public DamageHandler getDamageHandler();

    public int applyDamage(int damage, Entity other) throws Exception;
}
