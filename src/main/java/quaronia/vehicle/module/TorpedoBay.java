/*
 * Fires projectiles that carry a plugin: each projectile from Cannon is cast to a MicroVehicle,
 * and its computer is given a plugin from the current PluginFactory. The factory is the default
 * one after init. It changes when the vehicle's plugin property changes: the jar that the property
 * names is loaded, and the class given in the jar's manifest becomes the new factory's class.
 */
package quaronia.vehicle.module;

import quaronia.display.event.Event;
import quaronia.entity.Entity;
import quaronia.entity.MicroVehicle;
import quaronia.entity.MultiPartEntity;
import quaronia.plugin.ClassPluginFactory;
import quaronia.plugin.PluginFactory;
import quaronia.vehicle.VehicleProperty;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class TorpedoBay extends Cannon {
    private static final PluginFactory defaultPluginFactory = new ClassPluginFactory(decodeString(""));
    public static final String PLUGIN_PROPERTY_NAME = "";
    public static final String PLUGIN = "";

    /**
     * setPluginFactory ignores null, so this keeps its last non-null factory.
     */
    private PluginFactory pluginFactory;
    /**
     * Property object the current plugin was last loaded from, compared by reference to detect a
     * change; null until a jar is first tried.
     */
    private VehicleProperty pluginProperty = null;

    public void init() throws Exception {
        super.init();
        setPluginFactory(defaultPluginFactory);
    }

    private void setPluginFactory(PluginFactory factory) {
        if (factory != null) {
            this.pluginFactory = factory;
        }
    }


    public Entity createProjectile() throws Exception {
        // Compares by reference against the cached property; when the vehicle has no property, the
        // default factory is restored and the cache is left as it is.
        if (pluginProperty != getVehicle().getProperty(decodeString(""))) {
            if (getVehicle().getProperty(decodeString("")) == null) {
                setPluginFactory(defaultPluginFactory);
            } else {
                // Cached before the load, so a load that throws is not tried again until the
                // property object changes, and the previous factory stays in use.
                pluginProperty = getVehicle().getProperty(decodeString(""));
                try {
                    File pluginFile = getVehicle().getComputer().getRemoteResourceFetcher().getResource(pluginProperty.getValue());
                    JarFile pluginJarFile = new JarFile(pluginFile);
                    Manifest manifest = pluginJarFile.getManifest();
                    Attributes mainAttributes = manifest.getMainAttributes();
                    URLClassLoader urlCL = new URLClassLoader(new URL[]{pluginFile.toURL()});
                    setPluginFactory(new ClassPluginFactory(urlCL.loadClass(mainAttributes.getValue(decodeString(""))))
                    );
                } catch (Exception ex) {
                    // A failed load becomes a vehicle event carrying the property value instead of
                    // an exception, so a projectile is still made.
                    getVehicle().fireEvent(new Event(new StringBuffer().append(decodeString("")).append(pluginProperty.getValue()).append("").toString()));
                    ex.printStackTrace();
                }

            }
        }

        // Cannon's projectile must be a MicroVehicle, or this cast throws ClassCastException.
        MicroVehicle projectile = (MicroVehicle) super.createProjectile();

        projectile.getComputer().setPlugin(pluginFactory.createPlugin());

        return projectile;
    }

    private static String decodeString(String s) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        if (length == 0) return "";
        int index = 0;
        // XOR each character with a key that cycles every five positions
        do {
            char ch = chars[index];
            int key;
            // The key is chosen by index mod 5: index 6 has remainder 1 and uses 60.
            switch (index % 5) {
                case 0:
                    key = 48;
                    break;
                case 1:
                    key = 60;
                    break;
                case 2:
                    key = 91;
                    break;
                case 3:
                    key = 63;
                    break;

                default:
                    key = 105;
                    break;
            }
            chars[index] = (char) (ch ^ key);
            index++;
        } while (index < length);
        return new String(chars);
    }
}
