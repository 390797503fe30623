/*
 * Checks the environment the plug-in installs in the JVM: system properties, security manager,
 * authenticator, RMI socket factory, MIME table, Java console, and the proxy chosen for each proxy
 * type. environment() writes or deletes the user properties file, runs PluginSetup.environment
 * with a proxy type, proxy string and bypass list, and returns what was printed. restore runs
 * after every test and puts back the manual proxy, which points at PluginSetup's proxy server and
 * bypasses localhost, so no test depends on another's changes.
 */
package sun.plugin;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.net.Authenticator;
import java.net.InetAddress;
import java.net.PasswordAuthentication;
import java.net.URL;
import java.rmi.server.RMISocketFactory;
import java.security.AccessControlException;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import sun.plugin.protocol.PluginProxyHandler;
import sun.plugin.protocol.ProxyInfo;

class EnvironmentTest {

    @BeforeAll
    static void setUp() throws Exception {
        PluginSetup.init();
    }

    /** Back to the environment PluginSetup made; user properties stay in the system properties. */
    @AfterEach
    void restore() throws Exception {
        // This flag is static and is cleared by the test for javaplugin.enabled=false.
        AppletViewer.javaEnabled = true;
        environment("javaplugin.enabled=true\njavaplugin.proxy.usebrowsersettings=true\n", 1,
                    "http=127.0.0.1:" + PluginSetup.proxy.getAddress().getPort(), "localhost");
    }

    /** Runs initEnvironment with the given user properties; answers what it printed. */
    static String environment(String userProperties, int type, String proxy, String bypass) throws Exception {
        // With null the file is deleted, so only the settings passed in apply.
        File f = new File(System.getProperty("user.home"), ".java/properties13");
        if (userProperties == null) {
            f.delete();
        } else {
            PluginSetup.write(f, userProperties);
        }
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            PluginSetup.environment(type, proxy, bypass);
        } finally {
            System.setOut(out);
        }
        return bytes.toString();
    }

    static String proxyFor(String url) throws Exception {
        // Returns null for a direct connection, otherwise "host:port".
        ProxyInfo info = PluginProxyHandler.getDefaultProxyHandler().getProxyInfo(new URL(url));
        return info == null ? null : info.getProxy() + ":" + info.getPort();
    }

    @Test
    void environmentIsInstalled() throws Exception {
        assertEquals("sun.plugin", System.getProperty("browser"));
        assertEquals("Activator/1.3", System.getProperty("http.agent"));
        assertTrue(System.getProperty("java.protocol.handler.pkgs").endsWith("sun.plugin.protocol.jdk12"));
        assertEquals("127.0.0.1", System.getProperty("http.proxyHost"));
        assertEquals("localhost", System.getProperty("http.nonProxyHosts"));
        assertEquals("manual", System.getProperty("javaplugin.proxy.config.type"));
        assertTrue(System.getSecurityManager() instanceof ActivatorSecurityManager);
        assertTrue(Authenticator.getDefault() instanceof PluginAuthenticator);
        assertTrue(RMISocketFactory.getSocketFactory() instanceof RMIPluginSocketFactory);
        assertNotNull(sun.net.www.MimeTable.getDefaultTable().find("text/html"));
    }

    @Test
    void proxyTypesAndUserProperties() throws Exception {
        // handler packages named before stay first; no proxy clears the one set before
        System.setProperty("java.protocol.handler.pkgs", "other.pkg");
        // Type 0 means no proxy and clears http.proxyHost. The plug-in's handler package is added
        // after the one already set, joined with "|".
        String out = environment(null, 0, null, null);
        assertTrue(out.contains("no proxy"), out);
        assertEquals("other.pkg|sun.plugin.protocol.jdk12", System.getProperty("java.protocol.handler.pkgs"));
        assertNull(System.getProperty("http.proxyHost"));

        // Type 2 tries to download the automatic configuration. "auto" can't be fetched, so
        // connections go direct.
        out = environment(null, 2, "auto", null);
        assertTrue(out.contains("Automatic Proxy Configuration") && out.contains("Unable to download auto proxy"), out);
        assertNull(proxyFor("http://far/"), "automatic falls back to direct");

        // Type 3 takes the browser's settings and also changes http.agent.
        out = environment(null, 3, "far-proxy:3128", "");
        assertTrue(out.contains("Browser Proxy Configuration"), out);
        assertEquals("far-proxy:3128", proxyFor("http://far/"));
        assertTrue(System.getProperty("http.agent").startsWith("Mozilla/5.0"));

        // usebrowsersettings=false makes the user's settings win. The bypass "far" passed in is
        // ignored, so far goes through mine:81.
        out = environment("javaplugin.proxy.usebrowsersettings=false\njavaplugin.proxy.settings=http=mine:81\n", 3, "far-proxy:3128", "far");
        assertTrue(out.contains("User has overriden browser's proxy settings.") && out.contains("Proxy: http=mine:81"), out);
        assertEquals("mine:81", proxyFor("http://far/"), "the user's proxy and no bypass");

        out = environment("javaplugin.enabled=false\n", 1, "mine:81", "");
        assertFalse(AppletViewer.javaEnabled);
    }

    @Test
    void proxyAndBypassParsing() throws Exception {
        // Proxy entries may be split by ";" or ",", and an entry may have no port. A bypass entry
        // ".example.com" matches the domain and its subdomains. "intra" matches only that exact
        // host, so intranet goes through h1.
        ActivatorProxyHandler h = new ActivatorProxyHandler(1, "http=h1:81; ftp=h2:21,gopher=h3", ".example.com, intra;*.corp");
        assertNull(h.getProxyInfo(new URL("http://a.example.com/")));
        assertNull(h.getProxyInfo(new URL("http://example.com/")));
        assertNull(h.getProxyInfo(new URL("http://x.corp/")));
        assertEquals("h1", h.getProxyInfo(new URL("http://intranet/")).getProxy());
        assertEquals(81, h.getProxyInfo(new URL("http://intranet/")).getPort());
        assertEquals(21, h.getProxyInfo(new URL("ftp://other/")).getPort());
        // There is no https entry, so https goes direct.
        assertNull(h.getProxyInfo(new URL("https://other/")));
        Properties p = new Properties();
        h.setProperties(p);
        assertEquals("h2", p.get("ftpProxyHost"));
        assertEquals("true", p.get("ftpProxySet"));
        assertEquals("h3", p.get("gopherProxyHost"));
        // gopher was given no port, so no port property is set for it.
        assertNull(p.get("gopherProxyPort"));
        // Bypass entries are joined with "|", and the leading-dot entry becomes "*.example.com".
        assertEquals("*.example.com|intra|*.corp", p.get("http.nonProxyHosts"));

        // A single entry without a scheme is used for every protocol. Its port "x" is not a
        // number, which gives -1.
        ActivatorProxyHandler all = new ActivatorProxyHandler(1, "proxy:x", null);
        assertEquals("proxy", all.getProxyInfo(new URL("https://other/")).getProxy());
        assertEquals(-1, all.getProxyInfo(new URL("https://other/")).getPort());
        p = new Properties();
        all.setProperties(p);
        assertEquals("proxy", p.get("https.proxyHost"));
        assertNull(p.get("socksProxyHost"), "one proxy for all is not a SOCKS proxy");
        // Type 0 ignores the proxy string it is given.
        assertNull(new ActivatorProxyHandler(0, "proxy:1", null).getProxyInfo(new URL("http://a/")));
    }

    @Test
    void appletCodeIsCheckedRuntimeCodeIsNot() throws Exception {
        PluginSetup.Viewer v = new PluginSetup.Viewer(new String[] { "code", "TryApplet", "archive", "try.jar" });
        v.init();
        v.await(1);
        Class c = v.getApplet().getClass();
        // The call goes through reflection, so the AccessControlException that the applet's
        // readHome raises arrives as the cause of InvocationTargetException. The same property
        // read straight from this test succeeds.
        InvocationTargetException e = assertThrows(InvocationTargetException.class, () -> c.getMethod("readHome").invoke(null));
        assertTrue(e.getCause() instanceof AccessControlException);
        assertEquals(PluginSetup.home.getPath(), System.getProperty("user.home"));
        v.onClose(-1);
    }

    @Test
    void authenticatorAsksForUserAndPassword() throws Exception {
        // Answers the next dialog with that title with OK, "joe" and "secret".
        PluginSetup.answer("Enter Network Password", "OK", "joe", "secret");
        PasswordAuthentication pa = Authenticator.requestPasswordAuthentication("localhost", InetAddress.getLoopbackAddress(),
                                                                                80, "http", "Realm", "basic");
        assertEquals("joe", pa.getUserName());
        assertEquals("secret", new String(pa.getPassword()));
        PluginSetup.answer("Enter Network Password", "Cancel");
        // Pressing Cancel gives null, here also with a null address.
        assertNull(Authenticator.requestPasswordAuthentication("localhost", null, 80, "http", "Realm", "basic"));
    }

    @Test
    void javaConsole() throws Exception {
        JavaRunTime.showJavaConsole(true);
        java.awt.Frame console = null;
        java.awt.Frame[] frames = java.awt.Frame.getFrames();
        for (int i = 0; i < frames.length; i++) {
            // The console frame is found by its title among all frames.
            if ("Java(TM) Plug-in".equals(frames[i].getTitle())) console = frames[i];
        }
        assertTrue(console.isVisible());
        JavaRunTime.showSystemProperties();
        JavaRunTime.showJavaConsoleHelp();
        // The console's first component is the text area that showSystemProperties and the help
        // write into.
        java.awt.TextArea text = (java.awt.TextArea) console.getComponent(0);
        assertTrue(text.getText().contains("user.home = " + PluginSetup.home.getPath()));
        assertTrue(text.getText().contains("h:   display this help message"));
        JavaRunTime.showJavaConsole(false);
        assertFalse(console.isVisible());
    }
}
