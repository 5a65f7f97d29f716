/*
 * Serves registered local files to TCP clients. The constructor binds the first free port from
 * 3055 upward and starts an accept loop on its own thread. That loop hands each connection to a
 * handler thread. The handler reads the client's bytes as a resource ID, streams the mapped file
 * back, then notifies the listeners registered for that ID. The resource and listener maps are
 * shared by the accept thread, every handler thread and the callers of the add and remove methods.
 */
package obrolia.resource;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class RemoteResourceServer implements Runnable {

    private static RemoteResourceServer instance;

    /**
     * Creates the server on first call. The constructor also assigns instance, so a server built
     * directly with new is returned here afterwards.
     */
    public static RemoteResourceServer getRemoteResourceServer() {
        if (instance == null)
            instance = new RemoteResourceServer();
        return instance;
    }

    private static final int maxRetries = 3;
    private static final int defaultPort = 3055;

    private ServerSocket serverSocket;
    private int port;

    /**
     * Maps each resource ID to a Set of IRemoteResourceServerListener. An entry is created on
     * first lookup and dropped when its last listener is removed.
     */
    private Map listeners;

    private Map resources;

    public class ResourceRequestHandler implements Runnable {

        private Socket s;

        /**
         * Serving starts immediately on a new thread at two below normal priority, so constructing
         * the handler is all the accept loop has to do.
         */
        public ResourceRequestHandler(Socket s) {
            this.s = s;
            Thread t = new Thread(this);
            t.setPriority(Thread.NORM_PRIORITY - 2);
            t.start();
        }

        public void run() {
            try {

                InputStream is = s.getInputStream();

                // The ID has no delimiter: reading stops at end of stream or once the buffer grows
                // past the longest registered ID. For example, with IDs "a" and "logo" the cap is
                // 4, and a fifth byte ends the read.
                int maxIDLength = getMaxResourceIDLength();
                StringBuffer resourceIDb = new StringBuffer();
                while (true) {
                    int c = is.read();
                    if (c < 0) {
                        break;
                    }
                    // Each byte becomes one char, so IDs are matched as single-byte characters.
                    resourceIDb.append((char)c);
                    if (resourceIDb.length() > maxIDLength) {
                        break;
                    }
                }

                // An ID with no mapping yields null here, and the FileInputStream below then
                // throws. That lands in the catch, and nothing is sent back.
                File resource = getResource(resourceIDb.toString());

                InputStream is2 = new BufferedInputStream(new FileInputStream(resource));
                OutputStream os = new BufferedOutputStream(s.getOutputStream());

                int b = 0;
                while (true) {
                    b = is2.read();
                    if (b < 0) {
                        break;
                    }
                    os.write(b);
                }
                os.flush();

                is.close();
                is2.close();
                os.close();

                // Listeners are notified only after the whole file is written and the streams are
                // closed. Any earlier exception skips notification.
                fireServed(resourceIDb.toString());

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing the socket here covers the error paths, where the streams above were
                // never closed.
                try {
                    s.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * The socket is bound first and the accept thread starts last, so run sees a bound socket and
     * both maps.
     */
    public RemoteResourceServer() {
        bindSocket();
        listeners = new HashMap();
        resources = new HashMap();
        instance = this;
        new Thread(this).start();
    }

    public void addListener(String resourceID, IRemoteResourceServerListener listener) {
        getListeners(resourceID).add(listener);
    }

    /**
     * For an unknown ID, getListeners creates an empty set, which is removed again at once because
     * its size is zero.
     */
    public void removeListener(String resourceID, IRemoteResourceServerListener listener) {
        Set listeners = getListeners(resourceID);
        listeners.remove(listener);
        if (listeners.size() < 1) {
            this.listeners.remove(resourceID);
        }
    }

    private Set getListeners(String resourceID) {
        Set result = (Set)listeners.get(resourceID);
        if (result == null) {
            result = new HashSet();
            listeners.put(resourceID, result);
        }
        return result;
    }

    /**
     * Runs on handler threads. A listener that throws stops the remaining ones, and the exception
     * goes to the handler's catch.
     */
    private void fireServed(String resourceID) {
        Iterator i = getListeners(resourceID).iterator();
        while (i.hasNext()) {
            IRemoteResourceServerListener listener = (IRemoteResourceServerListener)i.next();
            listener.fireServedEvent(resourceID);
        }
    }

    /**
     * Tries 3055, then 3056 and so on until a ServerSocket opens. Any exception counts as the port
     * being taken, and the loop has no upper limit.
     */
    private void bindSocket() {
        port = defaultPort;
        boolean bound = false;
        while (!bound) {
            try {
                serverSocket = new ServerSocket(port);
                bound = true;
            } catch (Exception e) {
                port++;
            }
        }
    }

    public boolean isAlive() {
        return true;
    }

    public int getPort() {
        return port;
    }

    public void addResource(String id, File resource) {
        resources.put(id, resource);
    }

    public File getResource(String id) {
        return (File)resources.get(id);
    }

    /**
     * Recomputed for each connection from the current keys. With no resources it is 0, so the read
     * stops after the first byte.
     */
    private int getMaxResourceIDLength() {
        int max = 0;
        Iterator i = resources.keySet().iterator();
        while (i.hasNext()) {
            Object key = i.next();
            if (key instanceof String && ((String)key).length() > max) {
                max = ((String)key).length();
            }
        }
        return max;
    }

    public void run() {
        // isAlive always returns true, so this loop runs for the life of the process. Accept
        // errors are printed and the loop continues.
        while (isAlive()) {
            try {
                Socket s = serverSocket.accept();
                new ResourceRequestHandler(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
