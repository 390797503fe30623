package sun.plugin;

/**
 * Names the message group of the applet panel's status messages. The viewer makes one and
 * reads nothing from it.
 */
public class AppletMessageHandler {

    /**
     * The base key is not kept.
     */
    public AppletMessageHandler(String baseKey) {
    }
}
