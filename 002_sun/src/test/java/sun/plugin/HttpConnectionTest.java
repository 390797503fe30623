package sun.plugin;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import sun.plugin.cachescheme.JarCacheManager;

/**
 * The runtime's HTTP handler against a server on this machine: "localhost" is reached
 * directly, "127.0.0.1" through the proxy of PluginSetup.
 */
class HttpConnectionTest {
    static HttpServer server;
    static Vector requests = new Vector();
    static Vector cookies = new Vector();

    @BeforeAll
    static void setUp() throws Exception {
        PluginSetup.init();
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) throws java.io.IOException {
                requests.add(ex.getRequestURI().getPath());
                // A request with no Cookie header is recorded as the string "null".
                cookies.add(String.valueOf(ex.getRequestHeaders().getFirst("Cookie")));
                if (ex.getRequestURI().getPath().equals("/login")) {
                    ex.getResponseHeaders().add("Set-Cookie", "session=abc; Path=/");
                }
                PluginSetup.respond(ex, "body of " + ex.getRequestURI().getPath());
            }
        });
        server.start();
    }

    @AfterAll
    static void tearDown() {
        server.stop(0);
    }

    static String fetch(String host, String path) throws Exception {
        // The server was bound to port 0, so its actual port is read back here.
        URLConnection c = new URL("http://" + host + ":" + server.getAddress().getPort() + path).openConnection();
        // Confirms the plug-in's handler opened the connection, not the JDK's own.
        assertTrue(c instanceof sun.plugin.protocol.jdk12.http.HttpURLConnection);
        InputStream in = c.getInputStream();
        String s = new String(in.readAllBytes(), "UTF-8");
        in.close();
        return s;
    }

    @Test
    void fetchSendsTheCookieTheServerSet() throws Exception {
        assertEquals("body of /login", fetch("localhost", "/login"));
        assertEquals("body of /page", fetch("localhost", "/page"));
        // The cookie that /login set is sent with the next request to /page.
        assertEquals("session=abc", cookies.lastElement());
    }

    @Test
    void fetchGoesThroughTheManualProxy() throws Exception {
        int before = requests.size();
        assertEquals("via proxy", fetch("127.0.0.1", "/far"));
        // The proxy receives the absolute URL, and its reply replaces the server's body.
        assertEquals("http://127.0.0.1:" + server.getAddress().getPort() + "/far", PluginSetup.proxied.lastElement());
        assertEquals(before, requests.size(), "the server itself was not asked");
    }

    @Test
    void cachedJarIsAnsweredFromTheCache() throws Exception {
        File jar = new File(PluginSetup.site, "try.jar");
        // A context added by the test that serves the bytes of try.jar.
        server.createContext("/lib/", new HttpHandler() {
            public void handle(HttpExchange ex) throws java.io.IOException {
                requests.add(ex.getRequestURI().getPath());
                byte[] b = java.nio.file.Files.readAllBytes(jar.toPath());
                ex.sendResponseHeaders(200, b.length);
                ex.getResponseBody().write(b);
                ex.close();
            }
        });
        URL base = new URL("http://localhost:" + server.getAddress().getPort() + "/lib/");
        // Downloads try.jar into the cache. The file returned is the same file the cache lookup
        // names for that URL.
        Vector files = new JarCacheManager().selectHandler("plugin").getJarFilesPath("try.jar", "1.0.0.0", base);
        assertEquals(jar.length(), ((File) files.get(0)).length());
        assertEquals(((File) files.get(0)).getPath(), CacheHandler.getCacheFile(new URL(base, "try.jar")));

        int before = requests.size();
        URLConnection c = new URL(base, "try.jar").openConnection();
        assertEquals(jar.length(), c.getInputStream().readAllBytes().length);
        // Opening the same URL again sends nothing to the server. A jar that was never fetched has
        // no cache file.
        assertEquals(before, requests.size(), "answered from the cache");
        assertNull(CacheHandler.getCacheFile(new URL(base, "other.jar")));
    }
}
