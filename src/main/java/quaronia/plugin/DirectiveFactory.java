/*
 * Pairs a directive key with a create method that rebuilds a Directive from a message reader and
 * its context.
 */
package quaronia.plugin;

import obrolia.message.MessageContext;
import obrolia.message.MessageReader;

public abstract class DirectiveFactory {
	private String directiveKey;

	public DirectiveFactory(String directiveKey) {
		this.directiveKey = directiveKey;
	}

	public String getDirectiveKey() {
		return this.directiveKey;
	}

	public abstract Directive create(MessageReader messageReader, MessageContext context) throws Exception;
}
