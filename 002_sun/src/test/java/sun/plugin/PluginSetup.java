/*
 * Builds one shared test environment per JVM: a temporary user.home, plugin system properties, a
 * compiled TryApplet packed as site/try.jar, and a local HTTP server that records each request
 * path and answers "via proxy". init is guarded by home, so later calls return at once, and it
 * touches the AWT event queue before it sets javaplugin.version. environment clears the private
 * initialized flag of AppletViewer by reflection, so initEnvironment can run again with new proxy
 * settings. answer drives Swing dialogs from a background thread, and Viewer is an AppletViewer
 * whose tag parameters come from a table instead of from a page.
 */
package sun.plugin;

import java.awt.Toolkit;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.Vector;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import java.awt.EventQueue;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.tools.ToolProvider;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Shared test setup: own home, launcher properties, a proxy here (for 127.0.0.1 URLs;
 * "localhost" bypassed), the environment, and an applet jar off the class path.
 */
final class PluginSetup {
    /**
     * Temporary directory used as user.home; it stays null until init has run, which is what keeps
     * init from running twice.
     */
    static File home;
    static File site;
    static HttpServer proxy;
    /**
     * Request URIs seen by the proxy server, in the order they arrive; a Vector is used because it
     * is synchronized, so server threads can append while tests read.
     */
    static Vector proxied = new Vector();

    /**
     * Source of the test applet: the static log records each life-cycle call prefixed with the
     * note field, and readHome reports user.home as the applet sees it.
     */
    static final String APPLET = "public class TryApplet extends java.applet.Applet {\n"
        + "  public static java.util.Vector log = new java.util.Vector();\n"
        + "  public String note = \"new\";\n"
        + "  public void init() { log.add(note + \":init\"); }\n"
        + "  public void start() { log.add(note + \":start\"); }\n"
        + "  public void stop() { log.add(note + \":stop\"); }\n"
        + "  public void destroy() { log.add(note + \":destroy\"); }\n"
        + "  public static String readHome() { return System.getProperty(\"user.home\"); }\n"
        + "}\n";

    /**
     * Being synchronized together with the home check makes concurrent callers from several test
     * classes run the setup only once.
     */
    static synchronized void init() throws Exception {
        if (home != null) {
            return;
        }
        // AWT makes its main context only before javaplugin.version is set
        Toolkit.getDefaultToolkit().getSystemEventQueue();
        home = Files.createTempDirectory("home").toFile();
        System.setProperty("user.home", home.getPath());
        System.setProperty("javaplugin.version", "1.3");
        System.setProperty("javaplugin.nodotversion", "13");
        System.setProperty("javaplugin.automation", "true");

        site = new File(home, "site");
        File src = new File(home, "src");
        src.mkdirs();
        site.mkdirs();
        write(new File(src, "TryApplet.java"), APPLET);
        // Compiles TryApplet into src with the JDK's own compiler, so this needs a full JDK;
        // getSystemJavaCompiler returns null on a runtime that has no compiler.
        ToolProvider.getSystemJavaCompiler().run(null, null, null, "-nowarn", "-d", src.getPath(),
                                                 new File(src, "TryApplet.java").getPath());
        // The jar holds only TryApplet.class at its root; no manifest entry is written.
        JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(site, "try.jar")));
        jar.putNextEntry(new ZipEntry("TryApplet.class"));
        jar.write(Files.readAllBytes(new File(src, "TryApplet.class").toPath()));
        jar.close();

        // Port 0 lets the system pick a free port, which is read back from getAddress once the
        // server has started.
        proxy = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        proxy.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            public void handle(HttpExchange ex) throws java.io.IOException {
                proxied.add(ex.getRequestURI().toString());
                respond(ex, "via proxy");
            }
        });
        proxy.start();
        environment(1, "http=127.0.0.1:" + proxy.getAddress().getPort(), "localhost");
    }

    /**
     * Runs initEnvironment (again) with the user properties file as it is now.
     */
    static void environment(int type, String proxyList, String bypass) throws Exception {
        // initialized is a private static field of AppletViewer; it must be reset to false first,
        // or the second initEnvironment call would have no effect.
        Field f = AppletViewer.class.getDeclaredField("initialized");
        f.setAccessible(true);
        f.setBoolean(null, false);
        AppletViewer.loadPropertiesFiles();
        AppletViewer.initEnvironment(type, proxyList, bypass);
    }

    /**
     * Answers the next dialog with the given title from another thread: fills its text
     * fields in order, then presses the button.
     */
    static void answer(final String title, final String button, final String... fields) {
        new Thread() {
            public void run() {
                try {
                    // Looks for the dialog for about 10 seconds (200 × 50 ms); if none shows up,
                    // the thread ends without acting.
                    for (int i = 0; i < 200; i++) {
                        java.awt.Window[] ws = java.awt.Window.getWindows();
                        for (int w = 0; w < ws.length; w++) {
                            if (ws[w] instanceof java.awt.Dialog && ws[w].isShowing()
                                && title.equals(((java.awt.Dialog) ws[w]).getTitle())) {
                                // The pause gives the dialog time to lay out its components before
                                // they are collected.
                                Thread.sleep(300);
                                final Vector found = new Vector();
                                collect((java.awt.Container) ws[w], found);
                                EventQueue.invokeLater(new Runnable() {
                                    public void run() {
                                        // Runs on the dispatch thread, where Swing components are
                                        // changed. Text fields receive the fields values in order
                                        // until those run out. Each button whose text matches is
                                        // appended to found; n is read once before the loop, so
                                        // those appended copies are never visited, and the last
                                        // matching button is the element that gets clicked.
                                        for (int c = 0, f = 0, n = found.size(); c < n; c++) {
                                            if (found.get(c) instanceof JTextField && f < fields.length) {
                                                ((JTextField) found.get(c)).setText(fields[f++]);
                                            } else if (found.get(c) instanceof JButton && button.equals(((JButton) found.get(c)).getText())) {
                                                found.add(found.get(c));
                                            }
                                        }
                                        ((JButton) found.lastElement()).doClick();
                                    }
                                });
                                // Only the first matching dialog is answered; the thread ends once
                                // the clicks are scheduled.
                                return;
                            }
                        }
                        Thread.sleep(50);
                    }
                } catch (InterruptedException e) {
                }
            }
        }.start();
    }

    /**
     * Depth-first walk that gathers buttons and text fields in component order; this order decides
     * which text field receives which value in answer.
     */
    static void collect(java.awt.Container c, Vector found) {
        for (int i = 0; i < c.getComponentCount(); i++) {
            java.awt.Component x = c.getComponent(i);
            if (x instanceof JButton || x instanceof JTextField) found.add(x);
            if (x instanceof java.awt.Container) collect((java.awt.Container) x, found);
        }
    }

    static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        FileWriter w = new FileWriter(file);
        w.write(text);
        w.close();
    }

    /**
     * Sends status 200 with the exact byte length of the UTF-8 body, then closes the body stream,
     * which completes the exchange.
     */
    static void respond(HttpExchange ex, String body) throws java.io.IOException {
        byte[] b = body.getBytes("UTF-8");
        ex.sendResponseHeaders(200, b.length);
        OutputStream out = ex.getResponseBody();
        out.write(b);
        out.close();
    }

    /**
     * A viewer of a tag on the page site/page.html; counts the lookups in the page.
     */
    static class Viewer extends AppletViewer {
        /**
         * Maps attribute names to values, filled from the constructor's array of alternating names
         * and values; an array of odd length throws ArrayIndexOutOfBoundsException at its last
         * name.
         */
        Hashtable tag = new Hashtable();
        /**
         * Counts the calls to getParameterFromHTML, so tests can see how often the viewer consults
         * the tag.
         */
        int lookups = 0;
        /**
         * IDs of handled applet events, resizes left out, appended by the listener on the handler
         * thread.
         */
        Vector events = new Vector();

        Viewer(String[] attributes) throws Exception {
            super(new ActivatorAppletContext());
            for (int i = 0; i < attributes.length; i += 2) {
                tag.put(attributes[i], attributes[i + 1]);
            }
            addAppletListener(new sun.applet.AppletListener() {
                public void appletStateChanged(sun.applet.AppletEvent e) {
                    if (e.getID() != APPLET_RESIZE) {
                        events.add(Integer.valueOf(e.getID()));
                    }
                }
            });
            // The document base is site/page.html, so under URL resolution a codebase such as
            // "../shared" names the directory shared under home.
            setDocumentBase(new File(site, "page.html").toURI().toURL());
            initProperties();
        }

        /**
         * Answers null for any attribute that was not given in the constructor.
         */
        protected String getParameterFromHTML(String name) {
            lookups++;
            return (String) tag.get(name);
        }

        int status() {
            return status;
        }

        /** Waits until the handler has handled n events. */
        void await(int n) throws InterruptedException {
            // Polls for at most 5 seconds and returns quietly if fewer than n events have arrived,
            // leaving it to the caller's assertions to notice.
            for (int i = 0; i < 100 && events.size() < n; i++) {
                Thread.sleep(50);
            }
        }
    }
}
