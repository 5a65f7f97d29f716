/*
 * Gives each created ServerBlip the next ID from a per-factory counter starting at 102.
 */
package quaronia.blip;

import quaronia.entity.Entity;

public class ServerBlipFactory {

    private int nextId = 102;

    public ServerBlipFactory() {
    }

    public ServerBlip create(Entity entity) {
        return new ServerBlip(entity, nextId++);
    }

}
