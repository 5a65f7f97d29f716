/*
 * Shell command that offers a local file to the remote side. exec checks that the file exists,
 * registers the file and this object as listener with the shared RemoteResourceServer under the
 * argument name, then transmits an UploadDirective naming it. When the server reports that name
 * served, fireServedEvent prints a line to the shell and unregisters. The shell is kept in a field
 * because that callback arrives later, outside exec.
 */
package quaronia.display;

import quaronia.plugin.standard.UploadDirective;

import java.io.File;

import obrolia.resource.IRemoteResourceServerListener;
import obrolia.resource.RemoteResourceServer;

public class UploadBuiltIn extends BuiltIn implements IRemoteResourceServerListener {
    private Shell shell = null;

    public UploadBuiltIn() {
        super(decode(""));
    }
    
    public void exec(Shell shell, String[] args) throws Exception {
        // Stored before any check so fireServedEvent can print; a later exec on the same object
        // replaces it, so earlier uploads then report to the newest shell.
        this.shell = shell;
        // args[0] is the filename
        if (args.length < 1) {
            throw new Exception(decode(""));
        }
        
        // get a File
        File file = new File(decode("") + args[0]);
        if (!file.exists()) {
            throw new Exception(decode("") + file.getAbsoluteFile().toString() + "");
        }
        
        // get a remote resource server
        RemoteResourceServer resourceServer = RemoteResourceServer.getRemoteResourceServer();
        
        // add ourselves to the listener list
        resourceServer.addListener(args[0], this);
        
        // add the file to the list of remote resources
        resourceServer.addResource(args[0], file);
        
        // create a directive for uploading
        UploadDirective directive = new UploadDirective(args[0]); 
        shell.getEventManager().transmitDirective(directive);
    }
    
    public void fireServedEvent(String filename) {
        shell.println(filename + decode(""));
        // Unregistering after the notice means this object hears nothing more about that name
        // unless it is uploaded again.
        RemoteResourceServer.getRemoteResourceServer().removeListener(filename, this);
    }
    
    private final static String decode(String s) {
        char[] ar = s.toCharArray();
        int i = 0;
        int l = ar.length;
        if (l == 0) return "";
        do {
            // Same self-reversing XOR scheme as the other commands, with its own five constants
            // cycled by index mod 5.
            ar[i] = (char)(ar[i]^(i%5==0?0x4E:i%5==1?0x75:i%5==2?0x11:i%5==3?0x2F:0x45));
            i++;
        } while (i < l);
        return new String(ar);
    }
}
