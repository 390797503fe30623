package sun.plugin.cachescheme;

/**
 * HTML install parameters that are missing or invalid.
 */
public class AppletInstallationException extends Exception {

    /**
     * It carries the message only; no cause is kept.
     */
    public AppletInstallationException(String msg) {
        super(msg);
    }
}
