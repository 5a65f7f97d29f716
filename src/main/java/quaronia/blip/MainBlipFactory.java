/*
 * Singleton that wraps an entity in a ServerBlip carrying the fixed main-blip ID, so every blip it
 * creates shares that ID.
 */
package quaronia.blip;

import quaronia.entity.Entity;

public class MainBlipFactory {

    private static final MainBlipFactory INSTANCE;

    static {
        INSTANCE = new MainBlipFactory();
    }

    public static MainBlipFactory getMainBlipFactory()
    {
        return INSTANCE;

    }

    public ServerBlip create(Entity entity) {
        return new ServerBlip(entity, MainBlip.MAIN_BLIP_ID);
    }

}
