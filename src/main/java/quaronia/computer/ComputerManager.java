/*
 * Keeps one updater thread per registered Computer and steps each one in lockstep with its caller.
 * Each added computer gets a ComputerUpdater run on a RoundRobinThread, the thread type that
 * PluginSecurityManager restricts; the updater calls computer.update and then waits. Each call to
 * ComputerManager.update wakes the updaters in turn and blocks until that thread has finished one
 * more computer update.
 */
package quaronia.computer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import obrolia.resource.ResourceBase;
import obrolia.thread.RoundRobinThread;
import obrolia.thread.RoundRobinThreadManager;

/**
 * Manager for Computer instances.
 */
public class ComputerManager {
    
    
    /**
     * Built when the class is first initialised, which is when the constructor may install the
     * security manager.
     */
    private static final ComputerManager instance = new ComputerManager();
    private RoundRobinThreadManager threadManager;
    private Map updaters;
    
    public static ComputerManager getComputerManager(){
        return instance;
    }
    
    public ComputerManager() {
        // A PluginSecurityManager is installed only if no security manager exists yet and the
        // named system property is unset.
        if (System.getSecurityManager() == null && System.getProperties().getProperty(decodeText("")) == null){
          System.setSecurityManager(new PluginSecurityManager());
        }
        this.updaters = new HashMap();
        threadManager = new RoundRobinThreadManager();
    }
    
    public synchronized void add(Computer c){
        ComputerManager.ComputerUpdater updater = new ComputerManager.ComputerUpdater(this, c);
        boolean controlFlag = KeyAction.controlFlag;
        RoundRobinThread thread = threadManager.createThread(updater);
        // The thread runs one step above normal priority, and the updater keeps its thread so
        // remove can hand it back to the thread manager.
        thread.setPriority(Thread.NORM_PRIORITY+1);
        updater.thread = thread;
        updaters.put(c, updater);
        thread.start();
        if(ResourceBase.activeListenerCount != 0){
            controlFlag = !controlFlag;
            KeyAction.controlFlag = controlFlag;
        }
    }
    public synchronized void remove(Computer c){
        ComputerManager.ComputerUpdater updater = (ComputerUpdater)updaters.get(c);
        // Clearing isAlive ends the run loop once the thread next wakes, since the flag is checked
        // after each wait.
        updater.isAlive = false;
        threadManager.removeThread(updater.thread);
        updaters.remove(c);
    }
    
    public synchronized void update(){
        Iterator iterator = updaters.keySet().iterator();
        while(iterator.hasNext()){
            Object key = iterator.next();
            ComputerManager.ComputerUpdater updater = (ComputerManager.ComputerUpdater)updaters.get(key);
            // Holding the updater's lock here and inside updater.update keeps this handshake from
            // interleaving with the thread's own notify-and-wait.
            synchronized(updater) {
                updater.update();
            }
        }
    }
    public class ComputerUpdater implements Runnable {
        
        public boolean isAlive;
        public Computer computer;
        public Thread thread;
        private final ComputerManager manager;
        
        public ComputerUpdater(ComputerManager manager, Computer computer){
            this.manager = manager;
            this.isAlive = true;
            this.computer = computer;
        }
        /**
         * Runs with the lock held: notifyAll wakes the thread waiting in run, and wait releases
         * the lock and blocks until run finishes the next computer.update and notifies back.
         */
        public void update(){
            try {
                synchronized(this){
                    notifyAll();
                    wait();
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        public void run() {
            // The first computer.update runs as soon as the thread starts; each later one waits
            // for a manager update call.
            while(isAlive){
                try {
                    computer.update();
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    isAlive = false;
                    notifyAll();
                }
                try {
                    synchronized(this){
                        notifyAll();
                        // Skipping the wait when isAlive is already false lets the loop exit
                        // without another wake-up.
                        if(isAlive) wait();
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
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
                    xor = 98;
                    break;
                }
                case 1: {
                    xor = 47;
                    break;
                }
                case 2: {
                    xor = 1;
                    break;
                }
                case 3: {
                    xor = 126;
                    break;
                }
                default: {
                    xor = 7;
                    break;
                }
            }
            chars[i] ^= xor;
            ++i;
        } while (i < length);
        return new String(chars);
    }
}
