/*
 * Extends the platform HTTP connection so that plug-in requests consult a proxy handler, a shared
 * cookie handler and a local file cache before going to the network. Setup is split into two steps
 * that each run at most once: connectStep1 checks connect permission and decides whether caching
 * applies, and connectStep2 resolves a proxy and attaches a stored cookie. connect then opens the
 * client inside a privileged block. getInputStream runs step one, tries a cached file, and
 * otherwise connects, hands any Set-Cookie header to the handler and returns the network stream.
 */
package sun.plugin.protocol.jdk12.http;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.StringTokenizer;

public class HttpURLConnection extends sun.net.www.protocol.http.HttpURLConnection {
    /**
     * Null and -1 mean no proxy has been chosen yet; connectStep2 asks the proxy handler only
     * while proxy is still null.
     */
    protected String proxy = null;
    protected int proxyPort = -1;
    /**
     * Set by getNewClient; once true, privBlock stops using HttpClient.New and builds a client
     * through getProxiedClient instead.
     */
    boolean failedOnce = false;
    /**
     * Static, so it is shared by every connection; when it is null, no cookie is sent or stored.
     */
    static sun.plugin.protocol.CookieHandler handler = null;
    /**
     * These three flags let connect, getInputStream and checkCookieHeader call the steps
     * repeatedly while each step does its work only once per connection.
     */
    private boolean connectStep1 = false;
    private boolean connectStep2 = false;
    private boolean checkSetCookie = false;
    /**
     * The same stream object is returned by every later getInputStream call, so a second reader
     * continues from wherever the first one stopped.
     */
    private InputStream cacheStream = null;

    public HttpURLConnection(URL url, Handler handler)
            throws IOException {
        super(url, handler);
    }

    /**
     * A proxy given here keeps connectStep2 from consulting the proxy handler.
     */
    public HttpURLConnection(URL url, String host, int port) throws IOException {
        super(url, host, port);
        proxy = host;
        proxyPort = port;
    }

    public static void setCookieHandler(sun.plugin.protocol.CookieHandler h) {
        handler = h;
    }

    /**
     * Returns true only if some token of the current stack trace starts with one of the three
     * loader class names.
     */
    protected boolean fromClassLoader() {
        Exception e = new Exception();
        ByteArrayOutputStream bs = new ByteArrayOutputStream();
        PrintStream s = new PrintStream(bs);
        e.printStackTrace(s);

        String stackTrace = bs.toString();

        StringTokenizer st = new StringTokenizer(stackTrace);
        String token = null;

        while (st.hasMoreTokens()) {
            token = st.nextToken();
            if (token.startsWith("sun.applet.AppletClassLoader")
                    || token.startsWith("sun.applet.AppletResourceLoader")
                    || token.startsWith("sun.plugin.security.PluginClassLoader")) {
                return true;
            }
        }

        return false;
    }

    protected boolean rightExt() {
        // getFile includes any query, so "/lib/a.jar?v=2" ends in "=2" and does not qualify for
        // caching.
        String s = url.getFile();
        return (s.endsWith(".jar") | s.endsWith(".class"));

    }


    /**
     * Opens the cache file under doPrivileged so that a caller without file permission can still
     * read it; returns null when the cache has no file for the URL.
     */
    class FileCreator implements java.security.PrivilegedExceptionAction {
        HttpURLConnection conn = null;

        FileCreator(HttpURLConnection connection) {
            conn = connection;
        }

        public Object run() throws Exception {
            String path = sun.plugin.CacheHandler.getCacheFile(conn.getURL());
            InputStream fs = null;
            if (path != null) {
                fs = new BufferedInputStream(new FileInputStream(path));
            }
            return fs;
        }
    }

    /**
     * Runs privBlock with this class's own privileges; a checked exception comes back wrapped in
     * PrivilegedActionException.
     */
    class PrivilegedBlockAction implements java.security.PrivilegedExceptionAction {
        HttpURLConnection conn = null;

        PrivilegedBlockAction(HttpURLConnection connection) {
            conn = connection;
        }

        public Object run() throws Exception {
            conn.privBlock();
            return null;
        }
    }

    void privBlock() throws Exception {
        try {
            // A plain http URL on the first attempt goes through HttpClient.New; any other
            // protocol, or any attempt after getNewClient, gets a new client from
            // getProxiedClient.
            if ("http".equals(url.getProtocol()) && !failedOnce){
                http = HttpClient.New(url, proxy, proxyPort);
            } else {
                http = getProxiedClient(url, proxy, proxyPort);
            }
            ps = (PrintStream) http.getOutputStream();

        } catch (IOException e) {
            throw e;
        }
    }

    public synchronized void connect() throws IOException {
        if (connected)
            return;
        // Both steps run outside the privileged block, so the checkConnect in step one applies to
        // the caller's own permissions.
        connectStep1();
        connectStep2();
        try {
            java.security.AccessController.doPrivileged
                    (new PrivilegedBlockAction(this));
        } catch (java.security.PrivilegedActionException e) {
            throw (IOException) e.getException();
        }
        // Set only after the client opens, so a failure leaves connected false and a later call
        // tries again.
        connected = true;
    }

    public synchronized void connectStep1() throws IOException {
        // don't proceed if we have already initialized
        if (connectStep1) {
            return;
        }

        sun.plugin.usability.Trace.netPrintln(getMessage("opening_url") + url, 7);
        // Check for permissions.
        SecurityManager sm = System.getSecurityManager();
        if (sm != null) {
            sm.checkConnect(url.getHost(), url.getPort());
        }

        // The property is read with privileges because an applet caller may lack property
        // permission; the value "true", in any letter case, turns caching off.
        String workAround =
                java.security.AccessController.doPrivileged(
                        new sun.security.action.GetPropertyAction("mozilla.workaround"));

        if (workAround != null && workAround.equalsIgnoreCase("true")) {
            this.setUseCaches(false);
        } else {
            // Otherwise caching stays on only if it was already enabled and the URL names a .jar
            // or .class file.
            this.setUseCaches(getUseCaches() && rightExt());
        }
        connectStep1 = true;
    }

    public synchronized void connectStep2() throws IOException {
        // don't proceed if we have already initialized
        if (connectStep2) {
            return;
        }

        if (proxy == null) {
            sun.plugin.protocol.ProxyInfo info = null;

            sun.plugin.protocol.ProxyHandler proxyHandler =
                    sun.plugin.protocol.PluginProxyHandler.getDefaultProxyHandler();
            if (proxyHandler != null) {
                info = proxyHandler.getProxyInfo(url);
                if (info != null) {
                    proxy = info.getProxy();
                    proxyPort = info.getPort();
                }
            }
        }

        // With proxy "p" and port 8080 this produces "Connecting <url> with proxy=p:8080"; a port
        // of -1 leaves out the ":8080" suffix.
        String msg = "Connecting " + url + " with ";
        if (proxy == null) {
            msg += getMessage("no_proxy");
        } else {
            msg += getMessage("proxy_equals") + proxy;
            if (proxyPort != -1)
                msg += ":" + proxyPort;
        }
        sun.plugin.usability.Trace.netPrintln(msg);

        // A cookie the caller has already set is kept; the handler's cookie is added only when
        // none is present.
        if (handler != null && getRequestProperty("cookie") == null) {
            String cookie = handler.getCookieInfo(url);
            if (cookie != null) {
                setRequestProperty("cookie", cookie);
            }
        }

        connectStep2 = true;
    }

    public synchronized void checkCookieHeader() {
        if (checkSetCookie) {
            return;
        }

        // The flag is set before the header is read, so the handler receives Set-Cookie at most
        // once per connection.
        checkSetCookie = true;
        if (handler != null) {
            String cookie = getHeaderField("Set-Cookie");

            if (cookie != null) {
                handler.setCookieInfo(url, cookie);
            }
        }
    }

    public synchronized InputStream getInputStream() throws IOException {
        // Only step one runs here, because it alone decides whether the cache is used; a cache hit
        // skips proxy lookup, cookies and the network.
        connectStep1();

        if (getUseCaches()) {
            try {
                if (cacheStream != null) {
                    return cacheStream;
                }

                cacheStream = (InputStream) java.security.AccessController.
                        doPrivileged(new FileCreator(this));

                if (cacheStream != null) {
                    // No HTTP exchange took place, so the code is set to 200 so that the cached
                    // content reads as a successful response.
                    responseCode = 200;
                    return cacheStream;
                } else {
                    // A missing cache file, an exception from opening it or a security error all
                    // turn caching off, so later calls go straight to the network.
                    useCaches = false;
                }
            } catch (java.security.PrivilegedActionException e) {
                sun.plugin.usability.Trace.netPrintException(e);
                sun.plugin.usability.Trace.netPrintln("IO Exception, using remote copy", 2);
                useCaches = false;
            } catch (java.lang.SecurityException e) {
                sun.plugin.usability.Trace.netPrintException(e);
                sun.plugin.usability.Trace.netPrintln("Security exception, using remote copy", 2);
                useCaches = false;
            }
        }

        connect();
        checkCookieHeader();
        return super.getInputStream();
    }

    protected sun.net.www.http.HttpClient getNewClient(URL url)
            throws IOException {
        // Setting the flag also steers every later privBlock call away from HttpClient.New.
        failedOnce = true;
        return getProxiedClient(url, proxy, proxyPort);
    }

    protected sun.net.www.http.HttpClient getProxiedClient(URL url, String proxy, int port)
            throws IOException {
        return new HttpClient(url, proxy, port);
    }

    private static java.util.ResourceBundle rb = null;

    /**
     * Loads the bundle on first use and returns the key itself when the bundle or key cannot be
     * found, so getMessage("x") yields "x" instead of throwing.
     */
    public static String getMessage(String key) {
        try {
            if (rb == null)
                rb = java.util.ResourceBundle.getBundle("sun.plugin.resources.Activator");
            return rb.getString(key);
        } catch (java.util.MissingResourceException mre) {
            return key;
        }
    }
}
