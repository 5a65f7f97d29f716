/*
 * Builds a bare vehicle whose computer holds a recording propulsion driver and the remote-control
 * plugin, and gives the plugin to a bridge command handler. Each send encodes a key or directive
 * the way a client would and passes it to the handler. It then runs the computer manager twice so
 * the plugin acts. Results are read from the recorded driver calls or from the vehicle's
 * properties.
 */
package quaronia.plugin.standard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;

import obrolia.message.MessageReader;
import obrolia.message.MessageSymbol;
import obrolia.message.MessageWriter;
import quaronia.computer.BridgeCommandMessageHandler;
import quaronia.computer.Computer;
import quaronia.computer.ComputerManager;
import quaronia.entity.Vehicle;
import quaronia.plugin.Directive;
import quaronia.plugin.HotKey;
import quaronia.vehicle.VehicleProperty;

/**
 * The bridge's plugin: keys and directives come in through the bridge command handler and are
 * carried out on the plugin's own thread when the computer manager wakes it.
 */
public class DefaultRemoteControlPluginTest {

	private Vehicle vehicle;
	/**
	 * Records each propulsion method the plugin calls, by name and in order.
	 */
	private RecordingPropulsion propulsion = new RecordingPropulsion();
	private BridgeCommandMessageHandler handler = new BridgeCommandMessageHandler();

	@Before
	public void bridge() throws Exception {
		vehicle = new Vehicle();
		// The vehicle starts with no modules and no properties.
		vehicle.init(new ArrayList(), new HashMap(), null);
		Computer computer = new Computer(vehicle);
		computer.addDriver(propulsion);
		DefaultRemoteControlPlugin plugin = new DefaultRemoteControlPlugin();
		computer.setPlugin(plugin);
		// Received commands reach the plugin only through this link.
		handler.setRemoteControlPlugin(plugin);
	}

	/** The bytes a client sends, as HotKey.transmit and Directive.transmit write them. */
	private void send(HotKey key, Directive directive) throws Exception {
		MessageWriter writer = new MessageWriter();
		// The command is written as a message nested inside an outer message.
		MessageWriter command = writer.createMessage().createMessage();
		if (key != null) {
			command.setSymbol(HotKey.HOT_KEY_SYMBOL);
			command.append(key.getKey());
			// The key code is followed by one byte saying whether the key was pressed or released.
			command.append(key.isPressed() ? HotKey.PRESS_BYTE : HotKey.RELEASE_BYTE);
		} else {
			command.setSymbol(new MessageSymbol((byte) 2));
			command.append(directive.getDirectiveKey());
			// The directive key comes first, then the directive writes its own fields.
			directive.transmitDirective(command, null);
		}
		writer.flush();
		// The reader is built on the flushed writer, so the handler sees exactly the bytes written
		// above.
		handler.receive(new MessageReader(writer).readMessage(), null);
		// a cycle of the clock: the plugin's thread runs once
		ComputerManager.getComputerManager().update();
		ComputerManager.getComputerManager().update();
	}

	@Test
	public void keysBecomePropulsionCommands() throws Exception {
		// 38 and 39 are the AWT key codes for the up and right arrows.
		HotKey up = new HotKey(38);
		send(up, null);
		// The same key object is switched to a release, so the second send stops the thrust.
		up.flagRelease();
		send(up, null);
		send(new HotKey(39), null);
		// Calls appear in the order the keys were sent.
		assertEquals(Arrays.asList(new String[] { "doPrimaryPropulsion", "stopPrimaryPropulsion", "turnClockwise" }),
				propulsion.calls);
	}

	@Test
	public void setAndUnsetPropertyDirectivesComeFromTheirFactory() throws Exception {
		send(null, new SetPropertyDirective(new VehicleProperty("testproperty", "50")));
		assertEquals("50", vehicle.getProperty("testproperty").getValue());
		// Setting the property to an empty value removes it instead of storing an empty string.
		send(null, new SetPropertyDirective(new VehicleProperty("testproperty", "")));
		assertNull(vehicle.getProperty("testproperty"));
	}
}
