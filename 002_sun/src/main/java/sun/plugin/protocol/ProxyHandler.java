package sun.plugin.protocol;

import java.net.URL;
import java.util.Properties;

/**
 * Answers the proxy to use for a URL.
 */
public interface ProxyHandler {

    /**
     * @return the proxy for the URL, or null to connect directly
     */
    public ProxyInfo getProxyInfo(URL url);

    /**
     * Puts the proxy settings as the JDK's proxy properties into props.
     */
    public void setProperties(Properties props);
}
