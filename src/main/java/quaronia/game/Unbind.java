/*
 * A quit task that removes one name from an RMI registry when executed; unbind throws
 * NotBoundException if the name is not bound.
 */
package quaronia.game;

import java.rmi.registry.Registry;

public class Unbind extends QuitGameTask {

    private Registry registry;

    private String name;

    public Unbind(Registry registry, String name) {

        this.registry = registry;

        this.name = name;

    }

    public void execute() throws Exception {

        registry.unbind(name);

    }

}
