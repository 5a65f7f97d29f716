/*
 * Starts a game server from the command line, using a resource location, an RMI registry port, a
 * messaging port and an optional saved scenario to restore. createGame builds and starts the game,
 * then starts a messaging server whose symbol table holds the view-zone, event, vehicle-property,
 * bridge-destruction and game-over handlers, and binds a player home in the registry. A quit-game
 * task is added for the messaging server and for the registry name, so quitting the game destroys
 * the server and runs the unbind.
 */
package quaronia.game;

import quaronia.display.BridgeDestructionHandler;
import quaronia.display.ViewZoneMessageHandler;
import quaronia.display.controlpanel.EventMessageHandler;
import quaronia.environment.Chart;
import quaronia.environment.Senario;
import quaronia.vehicle.VehiclePropertiesMessageHandler;

import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

import obrolia.message.MessagingServer;
import obrolia.message.ServerSymbolTable;
import obrolia.resource.FileResourceManager;
import obrolia.resource.ResourceManager;

public class Launcher {

	public static void main(String[] arg) throws Exception {
		// Fewer than three arguments prints the usage text and exits with status 1.
		if (arg.length < 3) {
			System.err.println(getUsage());
			System.exit(1);
		}

		// create resource manager
		ResourceManager.setManager(new FileResourceManager(arg[0].trim()));

		// create chart
		Chart chart = new Chart();

		// create new scenario or restore one
		Senario senario = new Senario(chart);
		if (arg.length > 3) {
			// A restored scenario replaces the fresh one, so the chart built above is used only
			// when no fourth argument is given.
			senario = (Senario)ResourceManager.restore(arg[3].trim());
		}

		createGame(Integer.parseInt(arg[1].trim()),
							 Integer.parseInt(arg[2].trim()), senario);
	}

	public static String getUsage() {
		// usageClass is loaded on the first call and reused after that.
		return new StringBuffer()
			.append((usageClass == null
				? (usageClass = loadClass(decode("")))
				: usageClass).getName())
			.append(decode(""))
			.toString();
	}

	public static Game createGame(int registryPort, int messagePort,
												 Senario senario) throws Exception {
		GameBuilder builder = new GameBuilder();
		Game game = null;
		if (null != senario) {
			game = builder.create(senario);
                        if (ScreenManager.flag != 0) game = builder.create();
		} else {
			game = builder.create();
		}
		game.startGame();

		// create messaging server
		ServerSymbolTable symbolTable = createSymbolTable();
		MessagingServer server = new MessagingServer(messagePort, symbolTable);
		// The shutdown task is added before activate, so the server is destroyed by the game's
		// quit tasks.
		game.addQuitGameTask(new ShutdownServer(server));
		server.activate();

		// create player home
		PlayerManagerHomeImpl home =
			new PlayerManagerHomeImpl(messagePort, registryPort);
						
		Registry registry = null;
		try {
			// If a registry cannot be created on the port, for example because one already runs
			// there, the registry on that port is looked up instead; getRegistry does not contact
			// it, so a problem shows up only at bind.
			registry = LocateRegistry.createRegistry(registryPort);
        	} catch (Exception e) {
			e.printStackTrace();
			registry = LocateRegistry.getRegistry(registryPort);
		}
		registry.bind(decode(""), home);
		game.addQuitGameTask(new Unbind(registry, decode("")));
		
		return game;
	}

	private static ServerSymbolTable createSymbolTable() {
		ServerSymbolTable symbolTable = new ServerSymbolTable();
		symbolTable.registerHandler(new ViewZoneMessageHandler());
		symbolTable.registerHandler(new EventMessageHandler());
		symbolTable.registerHandler(new VehiclePropertiesMessageHandler());
		symbolTable.registerHandler(new BridgeDestructionHandler());
		symbolTable.registerHandler(new GameOverHandler());
		return symbolTable;
	}
	
	public static class ShutdownServer extends QuitGameTask {
		private MessagingServer server;
		public ShutdownServer(MessagingServer server) {
			this.server = server;
		}
		public void execute() throws Exception {
			server.destroy();
		}
	}

	/** load class and rethrows ClassNotFoundException 
	    as NoClassDefFoundError */
    	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
    	}
	static Class usageClass;

	/** XOR-decodes an obfuscated string literal */
	private static String decode(String s) {
		// Each char is XORed with a key picked by its index modulo 5, so the sixth char reuses the
		// first key; applying it twice gives back the input.
		char[] chars = s.toCharArray();
		int length = chars.length;
		if (length == 0) return "";
		int i = 0;
		do {
			int key;
			switch (i % 5) {
			case 0:
				key = 48;
				break;
			case 1:
				key = 105;
				break;
			case 2:
				key = 77;
				break;
			case 3:
				key = 117;
				break;
			default:
				key = 106;
				break;
			}
			chars[i] = (char)(chars[i] ^ key);
			i++;
		} while (i < length);
		return new String(chars);
	}

}
