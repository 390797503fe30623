package sun.plugin.resources;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The plug-in's messages, from the Activator bundle of the default locale.
 */
public class ResourceHandler {

    private static ResourceBundle getBundle() {
        // The bundle is looked up on each call; ResourceBundle caches loaded bundles itself.
        return ResourceBundle.getBundle("sun.plugin.resources.Activator");
    }

    /**
     * A missing key gives back the key itself.
     */
    public static String getMessage(String key) {
        try {
            return getBundle().getString(key);
        } catch (MissingResourceException e) {
            // A missing key shows the key, for example "console.clear", instead of failing.
            return key;
        }
    }

    public static String[] getMessageArray(String key) {
        try {
            return getBundle().getStringArray(key);
        } catch (MissingResourceException e) {
            // A missing array key becomes a one-element array holding the key.
            return new String[] { key };
        }
    }
}
