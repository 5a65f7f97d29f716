package quaronia.game;

/**
 * Runs the game shutdown on its own thread and forces the process to exit
 * if it has not finished within {@link #getMaxWait()} milliseconds.
 */

public class QuitRequest
        implements Runnable {
    private boolean pending;

    public long getMaxWait() {
        return 10000;// 10 seconds
    }

    public synchronized void doRequest()
            throws Exception {
        pending = true;

        Thread t = new Thread(this);
        t.setPriority(Thread.MAX_PRIORITY - 1);// high, but below the maximum

        t.start();
        wait(getMaxWait());
        if (pending)// See if run finished.
        {
            System.err.println(decodeString(""));
            System.exit(1);
        }
    }

    public void run() {
        try {
            StartAstro.getStartAstro().quit();
            synchronized (this) {
                pending = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        synchronized (this) {
            notifyAll();
        }
    }

    // each character is xor-ed with a repeating five-value key
    private static String decodeString(String s) {
        char[] cs = s.toCharArray();
        if (cs.length == 0) return "";
        int i = 0;
        do {
            int key;
            switch (i % 5) {
                case 0:
                    key = 32;
                    break;
                case 1:
                    key = 119;
                    break;
                case 2:
                    key = 80;
                    break;
                case 3:
                    key = 61;
                    break;
                default:
                    key = 46;
                    break;
            }
            cs[i] = (char) (cs[i] ^ key);
            i++;
        } while (i < cs.length);
        return new String(cs);
    }
}
