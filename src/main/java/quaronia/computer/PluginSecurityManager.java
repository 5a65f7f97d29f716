/*
 * A SecurityManager that restricts only plugin threads, meaning any thread that is a
 * RoundRobinThread, such as those ComputerManager starts. Most check methods call check, which
 * throws a SecurityException on such a thread and returns quietly on any other. Thread and
 * thread-group access, member access, package access and definition, and file reads have empty
 * bodies, so they are allowed even on plugin threads.
 */
package quaronia.computer;

import java.awt.Window;
import java.io.File;
import java.io.FileDescriptor;
import java.net.InetAddress;
import java.security.Permission;

import obrolia.thread.RoundRobinThread;

public class PluginSecurityManager extends SecurityManager {
    public static final File ROOT = new File("");
    public PluginSecurityManager() {
        super();
    }
    
    public void check() {
        check(decodeText(""));
    }

    public boolean isPlugin() {
        // Decides by thread type alone, so code on any other thread passes every check.
        return Thread.currentThread() instanceof RoundRobinThread;
    }

    public void check(String s) {
        if (isPlugin()) {
            // The message is a fixed prefix followed by the detail passed in.
            throw new SecurityException(decodeText("")+s);
        }
    }
    
    public void checkAccept(String s, int i) {
        check();
    }
    public void checkAccess(Thread thread) {
    }
    public void checkAccess(ThreadGroup threadGroup) {
    }
    public void checkAwtEventQueueAccess() {
        check();
    }
    public void checkConnect(String s, int i) {
        check();
    }
    public void checkCreateClassLoader() {
            check();
        }

    public void checkDelete(String s) {
        check();
    }

    public void checkExec(String s) {
        check();
    }
    public void checkExit(int i) {
        check();
    }
    public void checkLink(String s) {
        check();
    }
    public void checkListen(int i) {
        check();
    }
    public void checkMemberAccess(Class clazz, int i) {
    }
    public void checkMulticast(InetAddress inetaddress) {
        check();
    }

    public void checkMulticast(InetAddress inetaddress, byte ttl) {
        check();
    }
    public void checkPackageAccess(String s) {
    }
    public void checkPackageDefinition(String s) {
    }
    /**
     * Both checkPermission overloads deny any permission on plugin threads, which covers checks
     * that reach checkPermission directly rather than through the specific methods.
     */
    public void checkPermission(Permission permission) {
        check();
    }
    public void checkPermission(Permission permission, Object obj) {
        check();
    }
    public void checkPrintJobAccess() {
        check();
    }
    public void checkPropertiesAccess() {
        check();
    }
    public void checkPropertyAccess(String s) {
        check();
    }
    public void checkRead(String s) {
    }
    public void checkRead(String s, Object obj) {
        // Delegates to the one-argument form, so reads with a context are also allowed.
        checkRead(s);
    }
    public void checkRead(FileDescriptor fd){
    }
    public void checkSecurityAccess(String s) {
        check();
    }
    public void checkSetFactory() {
        check();
    }
    public void checkSystemClipboardAccess() {
        check();
    }
    /**
     * Reports a denial as false instead of throwing, so plugin threads get false and all others
     * get true.
     */
    public boolean checkTopLevelWindow(Window window) {
        try {
            check();
        }
        catch (Exception e) {
            return false;
        }
        return true;
    }
    public void checkWrite(String s) {
        check();
    }
    public void checkWrite(FileDescriptor fd) {
        check();
    }
    // XOR with a five-value repeating key
    private static String decodeText(String s) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        if (length == 0) return "";
        int i = 0;
        do {
            final int xor;
            switch (i % 5) {
                case 0: {
                    xor = 52;
                    break;
                }
                case 1: {
                    xor = 15;
                    break;
                }
                case 2: {
                    xor = 92;
                    break;
                }
                case 3: {
                    xor = 57;
                    break;
                }
                default: {
                    xor = 73;
                    break;
                }
            }
            chars[i] ^= xor;
            ++i;
        } while (i < length);
        return new String(chars);
    }
}
