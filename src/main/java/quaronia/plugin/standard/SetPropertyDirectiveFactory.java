/*
 * Builds a SetPropertyDirective for messages under SetPropertyDirective.KEY: it creates an empty
 * directive and lets the directive's receive read the property name and value.
 */
package quaronia.plugin.standard;

import quaronia.plugin.Directive;
import quaronia.plugin.DirectiveFactory;
import obrolia.message.MessageContext;
import obrolia.message.MessageReader;

public class SetPropertyDirectiveFactory extends DirectiveFactory {

	public SetPropertyDirectiveFactory() {
		super(SetPropertyDirective.KEY);
	}

	public Directive create(MessageReader reader, MessageContext context) throws Exception {
		SetPropertyDirective directive = new SetPropertyDirective();
		directive.receive(reader, context);
		return directive;
	}
}
