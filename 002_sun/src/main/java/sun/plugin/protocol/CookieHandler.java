package sun.plugin.protocol;

import java.net.URL;

/**
 * Keeps the cookies of the plug-in's HTTP connections.
 */
public interface CookieHandler {

    /**
     * @return the Cookie header value for the URL, or null
     */
    public String getCookieInfo(URL url);

    /**
     * Stores the value of a Set-Cookie header the URL answered.
     */
    public void setCookieInfo(URL url, String value);
}
