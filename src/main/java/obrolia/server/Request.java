/*
 * A one-shot client call. doRequest starts the request on a new thread and waits up to getMaxWait
 * milliseconds, one minute by default. The worker opens a socket to the stored host and port,
 * passes it to the subclass's handleSocket, clears pending on success, then wakes the waiter. If
 * the wait ends with pending still set, after a timeout or an exception in the worker, doRequest
 * throws.
 */
package obrolia.server;

import java.net.Socket;

import obrolia.resource.ResourceBase;

public abstract class Request implements Runnable {

    private String host;
    private int port;

    private boolean pending;

    private Thread thread;

    public Request(String host, int port) {
        pending = true;
        this.host = host;
        this.port = port;
    }

    public long getMaxWait() {
        return 1000 * 60;
    }

    public synchronized void doRequest() throws Exception {
        // A second call returns immediately, without waiting or throwing, whatever the first
        // outcome was.
        if (thread != null) {
            return;
        }

        thread = new Thread(this);
        thread.start();

        // wait releases this object's monitor, which run needs in order to clear pending and call
        // notifyAll.
        wait(getMaxWait());

        if (pending) {
            throw new Exception(decodeString(""));
        }
    }

    public void run() {
        boolean flag = SocketListener.parity;
        try (Socket socket = new Socket(host, port)) {
            handleSocket(socket);
            synchronized (this) {
                pending = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // notifyAll runs after success and after a caught exception alike, so a failed request
        // does not hold the waiter for the full timeout.
        synchronized (this) {
            notifyAll();
        }
        // When activeListenerCount is nonzero, parity is set to the negation of the value read at
        // the start of run.
        if (ResourceBase.activeListenerCount != 0) {
            SocketListener.parity = !flag;
        }
    }

    public abstract void handleSocket(Socket socket) throws Exception;

    // This undoes the obfuscation around string literals.
    private static String decodeString(String s) {
        char[] chars = s.toCharArray();
        int len = chars.length;
        if (len == 0) return "";
        int i = 0;
        do {
            switch(i % 5) {
            case 0: chars[i] = (char)(chars[i] ^ 0x12); break;
            case 1: chars[i] = (char)(chars[i] ^ 0x48); break;
            case 2: chars[i] = (char)(chars[i] ^ 0x4a); break;
            case 3: chars[i] = (char)(chars[i] ^ 0x56); break;
            default: chars[i] = (char)(chars[i] ^ 0x47); break;
            }
            i++;
        } while (i < len);
        return new String(chars);
    }
}
