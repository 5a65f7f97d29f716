package quaronia.display;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The settings of the user interface (saved login, shown instructions,
 * feedback subscription), read from the file {@link EntryFrame#PROPERTIES_FILE}
 * on first use and written back by {@link #cleanup()}.
 */
public class GuiProperties {

    private static Properties properties;

    public static synchronized Properties getProperties() {
        if (properties == null) {
            properties = new Properties();
            File file = new File(EntryFrame.PROPERTIES_FILE);
            if (file.exists()) {
                try {
                    InputStream in = new FileInputStream(file);
                    try {
                        properties.load(in);
                    } finally {
                        in.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return properties;
    }

    public static synchronized void cleanup() {
        try {
            File file = new File(EntryFrame.PROPERTIES_FILE);
            OutputStream out = new FileOutputStream(file);
            // the settings hold the remembered password: only their owner may read them
            file.setReadable(false, false);
            file.setReadable(true, true);
            try {
                getProperties().store(out, null);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
