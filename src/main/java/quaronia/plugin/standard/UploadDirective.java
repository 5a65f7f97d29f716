package quaronia.plugin.standard;

import quaronia.plugin.Directive;
import quaronia.plugin.Plugin;
import java.net.InetAddress;
import obrolia.message.MessageContext;
import obrolia.message.MessageReader;
import obrolia.message.MessageWriter;
import obrolia.resource.RemoteResourceServer;

/**
 * Has the vehicle's computer fetch a file that the client serves from its
 * RemoteResourceServer.
 */
public class UploadDirective extends Directive {

	public static final String KEY = UploadDirective.class.getName();

	private String file;
	private InetAddress address;
	private int port;

	public UploadDirective() {
		super(KEY);
	}

	public UploadDirective(String file) {
		this();
		this.file = file;
	}

	public void execute(Plugin plugin) throws Exception {
		plugin.getContext().doUpload(address, port, file);
	}

	public void transmitDirective(MessageWriter writer, MessageContext context) throws Exception {
		writer.append(file);
		writer.append(RemoteResourceServer.getRemoteResourceServer().getPort());
	}

	/**
	 * The file is served from the host the directive came from.
	 */
	public void receive(MessageReader reader, MessageContext context) throws Exception {
		file = reader.readString();
		port = reader.readInt();
		address = context.getMessagingHost().getInetAddress();
	}
}
