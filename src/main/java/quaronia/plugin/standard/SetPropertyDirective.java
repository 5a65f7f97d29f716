/*
 * Carries one vehicle property from the sender to the plugin. transmitDirective writes the name
 * and then the value, and receive reads both back as strings in that order into a new
 * VehicleProperty. execute hands that property to the plugin's context. The no-argument
 * constructor leaves property null, so receive must run before execute or transmitDirective.
 */
package quaronia.plugin.standard;

import quaronia.plugin.Directive;
import quaronia.plugin.Plugin;
import quaronia.vehicle.VehicleProperty;
import obrolia.message.MessageContext;
import obrolia.message.MessageReader;
import obrolia.message.MessageWriter;

/**
 * Sets (or, with an empty value, unsets) a property of the vehicle.
 */
public class SetPropertyDirective extends Directive {

	/**
	 * The class name, which SetPropertyDirectiveFactory also passes to its superclass, so both use
	 * the same key.
	 */
	public static final String KEY = SetPropertyDirective.class.getName();

	private VehicleProperty property;

	public SetPropertyDirective() {
		super(KEY);
	}

	public SetPropertyDirective(VehicleProperty property) {
		this();
		this.property = property;
	}

	public void execute(Plugin plugin) throws Exception {
		plugin.getContext().setProperty(property);
	}

	public void transmitDirective(MessageWriter writer, MessageContext context) throws Exception {
		writer.append(property.getName());
		writer.append(property.getValue());
	}

	public void receive(MessageReader reader, MessageContext context) throws Exception {
		String name = reader.readString();
		property = new VehicleProperty(name, reader.readString());
	}
}
