package sun.plugin.protocol.jdk12.http;

import java.io.IOException;
import java.net.URL;

/**
 * The HTTP client of the plug-in's connections, connected to the server, or to the proxy
 * when one is given (a null proxy means none; a port of -1 means the default port).
 */
public class HttpClient extends sun.net.www.http.HttpClient {

    public HttpClient(URL url, String proxy, int proxyPort) throws IOException {
        super(url, proxy, proxyPort);
    }

    /**
     * Each call always constructs a new client; no pooled client is looked up here.
     */
    public static HttpClient New(URL url, String proxy, int proxyPort) throws IOException {
        return new HttpClient(url, proxy, proxyPort);
    }
}
