/*
 * Accepts connections on a fixed port on its own thread and passes each socket to the subclass's
 * handleSocket, one at a time on that thread. The server socket opens in the constructor, so a
 * port in use throws there before any thread starts.
 */
package obrolia.server;

import java.net.ServerSocket;
import java.net.Socket;

import obrolia.resource.ResourceBase;

public abstract class SocketListener implements Runnable {

    private int port;
    private ServerSocket serverSocket;

    private boolean running;

    public SocketListener(int port) throws Exception {
        running = true;
        this.port = port;
        serverSocket = new ServerSocket(port);
        new Thread(this).start();
        // activeListenerCount is raised only while the static parity flag is set, and Request.run
        // may flip that flag.
        if (parity) {
            ResourceBase.activeListenerCount++;
        }
    }

    public void run() {
        while (running) {
            Socket socket = null;
            try {
                socket = serverSocket.accept();
                handleSocket(socket);
            } catch (Exception e) {
                e.printStackTrace();
                // The socket is closed here only on failure. On success, closing it is left to
                // handleSocket.
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    public abstract void handleSocket(Socket socket) throws Exception;

    public static boolean parity;
}
