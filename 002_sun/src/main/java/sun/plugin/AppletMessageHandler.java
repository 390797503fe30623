package sun.plugin;

/**
 * Names the message group of the applet panel's status messages.
 */
public class AppletMessageHandler {

    private String baseKey;

    public AppletMessageHandler(String baseKey) {
        this.baseKey = baseKey;
    }
}
