/*
 * Builds chat directives from incoming messages by creating an empty ChatDirective and letting its
 * receive read the text.
 */
package quaronia.plugin.standard;

import quaronia.plugin.Directive;
import quaronia.plugin.DirectiveFactory;

import obrolia.message.MessageContext;
import obrolia.message.MessageReader;

public class ChatDirectiveFactory extends DirectiveFactory {
    public ChatDirectiveFactory() {
        super(decode(""));
    }

    /**
     * Each call returns a fresh directive; an exception thrown while reading the message
     * propagates, and no directive is returned.
     */
    public Directive create(MessageReader reader, MessageContext context) throws Exception {
        ChatDirective directive = new ChatDirective();
        directive.receive(reader, context);
        return directive;
    }

    /*
     * String constants are stored XOR-encoded with a repeating five-value key.
     */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key repeats every five characters, so indexes 0, 5 and 10 all use 13, and XOR
            // with the same key undoes itself.
            switch (i % 5) {
                case 0: key = 13; break;
                case 1: key = 4; break;
                case 2: key = 2; break;
                case 3: key = 70; break;
                default: key = 51; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
