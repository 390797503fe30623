package sun.plugin.protocol.jdk12.http;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

/**
 * The plug-in's stream handler for http: its connections are HttpURLConnections of the
 * plug-in. AppletViewer.initEnvironment registers the package sun.plugin.protocol.jdk12.
 */
public class Handler extends sun.net.www.protocol.http.Handler {

    /**
     * Every URL of this handler gets the plug-in's connection class, built with this handler.
     */
    protected URLConnection openConnection(URL u) throws IOException {
        return new HttpURLConnection(u, this);
    }
}
