package sun.plugin.protocol;

/**
 * A proxy host and port; the port is -1 when none was given.
 */
public class ProxyInfo {
    private String proxy;
    private int port;

    /**
     * Nothing is checked: proxy may be null, and a port of -1 means none was given.
     */
    public ProxyInfo(String proxy, int port) {
        this.proxy = proxy;
        this.port = port;
    }

    public String getProxy() {
        return proxy;
    }

    public int getPort() {
        return port;
    }
}
