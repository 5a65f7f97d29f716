/*
 * Builds an UploadDirective for messages under UploadDirective.KEY; the directive's receive reads
 * the file and port and takes the address from the sending host.
 */
package quaronia.plugin.standard;

import quaronia.plugin.Directive;
import quaronia.plugin.DirectiveFactory;
import obrolia.message.MessageContext;
import obrolia.message.MessageReader;

public class UploadDirectiveFactory extends DirectiveFactory {

	public UploadDirectiveFactory() {
		super(UploadDirective.KEY);
	}

	public Directive create(MessageReader reader, MessageContext context) throws Exception {
		UploadDirective directive = new UploadDirective();
		directive.receive(reader, context);
		return directive;
	}
}
