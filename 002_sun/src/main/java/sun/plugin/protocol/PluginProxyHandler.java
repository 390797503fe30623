package sun.plugin.protocol;

/**
 * Holds the proxy handler the plug-in's connections ask.
 */
public class PluginProxyHandler {
    /**
     * The handler is null until set. Synchronized access makes a handler set on one thread visible
     * to others.
     */
    private static ProxyHandler handler = null;

    public static synchronized void setDefaultProxyHandler(ProxyHandler h) {
        handler = h;
    }

    public static synchronized ProxyHandler getDefaultProxyHandler() {
        return handler;
    }
}
