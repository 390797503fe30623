package sun.plugin.protocol;

/**
 * The proxy types a browser hands to AppletViewer.initEnvironment.
 */
public interface ProxyType {
    /**
     * These are fixed values passed in by browsers; keep them unchanged.
     */
    public static final int PROXY_TYPE_NO_PROXY = 0;
    public static final int PROXY_TYPE_MANUAL = 1;
    public static final int PROXY_TYPE_AUTOCONFIG = 2;
    public static final int PROXY_TYPE_BROWSER = 3;
}
