/*
 * Exercises the plug-in's applet viewer through PluginSetup.Viewer, loading TryApplet from try.jar
 * in the PluginSetup site directory. The tests cover the life cycle of an applet from an archive,
 * an applet read back from a serialized file, closing with and without waiting for the handler
 * thread to end, text painted after tracing and after a failed load, parameter lookup, and how the
 * code name and codebase are chosen. Each test builds its viewer from an alternating array of
 * parameter names and values.
 */
package sun.plugin;

import static org.junit.jupiter.api.Assertions.*;

import java.applet.Applet;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import sun.applet.AppletPanel;
import sun.plugin.PluginSetup.Viewer;
import sun.plugin.security.PluginClassLoader;

class AppletViewerTest {

    @BeforeAll
    static void setUp() throws Exception {
        PluginSetup.init();
    }

    static Vector log(Applet a) throws Exception {
        // TryApplet comes from the plug-in's class loader, so its static log field can only be
        // reached by reflection.
        return (Vector) a.getClass().getField("log").get(null);
    }

    /**
     * Vector.equals compares element by element, so this can be checked directly against the
     * viewer's events.
     */
    static Vector ids(int... ids) {
        Vector v = new Vector();
        for (int id : ids) v.add(Integer.valueOf(id));
        return v;
    }

    @Test
    void lifeCycleFromArchive() throws Exception {
        Viewer v = new Viewer(new String[] { "code", "TryApplet.class", "archive", "try.jar",
                                             "width", "120", "height", "80" });
        v.init();
        v.appletStart();
        v.await(3);
        Applet a = v.getApplet();
        assertTrue(a.getClass().getClassLoader() instanceof PluginClassLoader);
        assertTrue(a.isVisible());
        assertEquals(120, a.getSize().width);
        assertEquals(80, a.getSize().height);
        assertEquals("try.jar", v.getJarFiles());

        v.setSize(200, 150);
        // The resize reaches the applet on another thread. The loop polls up to 50 times at 50 ms
        // until the width changes, then checks the height.
        for (int i = 0; i < 50 && a.getSize().width != 200; i++) Thread.sleep(50);
        assertEquals(150, a.getSize().height, "the applet follows the panel's size");

        // Cleared so that only the calls made by closing are left. Each entry starts with the
        // applet's note field, "new" for a freshly made applet.
        log(a).clear();
        v.onClose(-1);
        v.getAppletHandlerThread().join(5000);
        assertFalse(v.getAppletHandlerThread().isAlive());
        // Closing adds events 0 and 6 after the 1 to 5 of loading and starting, and the handler
        // thread ends.
        assertEquals(ids(1, 2, 3, 4, 5, 0, 6), v.events);
        assertEquals(Arrays.asList("new:stop", "new:destroy"), log(a));
        assertNull(v.getApplet());
    }

    @Test
    void serializedAppletIsNotInitedAgain() throws Exception {
        // The class comes from the same try.jar, so the serialized object can be read back as the
        // class the viewer loads.
        Class c = new URLClassLoader(new URL[] { new File(PluginSetup.site, "try.jar").toURI().toURL() }).loadClass("TryApplet");
        Applet saved = (Applet) c.newInstance();
        c.getField("note").set(saved, "saved");
        ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(PluginSetup.site, "Try.ser")));
        out.writeObject(saved);
        out.close();

        Viewer v = new Viewer(new String[] { "java_object", "Try.ser", "java_archive", "try.jar",
                                             "width", "50", "height", "50" });
        // The name is the java_object value without ".ser".
        assertEquals("Try", v.getName());
        v.init();
        v.await(2);
        Applet a = v.getApplet();
        assertEquals("saved", a.getClass().getField("note").get(a));
        assertFalse(log(a).contains("saved:init"));
        // The status stays at APPLET_INIT because the viewer does not init an applet read from a
        // serialized file.
        assertEquals(AppletPanel.APPLET_INIT, v.status());
        v.onCloseTemp(200);
    }

    @Test
    void closeTempSendsNoQuitAndJoins() throws Exception {
        Viewer v = new Viewer(new String[] { "code", "TryApplet", "archive", "try.jar" });
        v.init();
        v.appletStart();
        v.await(3);
        long t = System.currentTimeMillis();
        // onCloseTemp waits for the handler thread for the given number of milliseconds. No quit
        // is sent, so the wait runs out, event 6 never comes, and the thread stays alive.
        v.onCloseTemp(300);
        assertTrue(System.currentTimeMillis() - t >= 300, "joined the handler for the time out");
        assertEquals(ids(1, 2, 3, 4, 5, 0), v.events);
        assertTrue(v.getAppletHandlerThread().isAlive());
        // Ends the handler thread that the test left running.
        v.getAppletHandlerThread().interrupt();
    }

    @Test
    void failedLoadShowsTraceText() throws Exception {
        Viewer v = new Viewer(new String[] { "code", "NoSuchApplet", "width", "200", "height", "100" });
        v.setSize(200, 100);
        assertFalse(paintsText(v), "nothing traced, nothing painted");
        // Flag 2 is for the console. Only flag 4 writes into the applet area.
        v.println("traced", 2);
        assertFalse(paintsText(v), "flag 2 is not for the applet area");
        v.println("traced", 4);
        assertTrue(paintsText(v));
        assertEquals("Loading Java Applet ...", v.getWaitingMessage());

        v.init();
        // NoSuchApplet can't be loaded. The loop polls for the error status for up to about 5 s.
        for (int i = 0; i < 100 && v.status() != AppletPanel.APPLET_ERROR; i++) Thread.sleep(50);
        assertNull(v.getViewedObject());
        assertTrue(paintsText(v), "still painted while no applet shows");
    }

    /** Whether the viewer paints black text on a white image. */
    static boolean paintsText(Viewer v) {
        BufferedImage img = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(java.awt.Color.white);
        g.fillRect(0, 0, 200, 100);
        v.paint(g);
        // Any pure black pixel counts as painted text.
        for (int x = 0; x < 200; x++)
            for (int y = 0; y < 100; y++)
                if ((img.getRGB(x, y) & 0xffffff) == 0) return true;
        return false;
    }

    @Test
    void parametersAreCaseInsensitiveAndFoundOnesCached() throws Exception {
        Viewer v = new Viewer(new String[] { "width", "40" });
        // Reset so that only the lookups below are counted.
        v.lookups = 0;
        assertEquals("40", v.getParameter("WIDTH"));
        assertEquals("40", v.getParameter("Width"));
        // The second call differs only in case and is answered from the cache.
        assertEquals(1, v.lookups);
        assertNull(v.getParameter("missing"));
        assertNull(v.getParameter("missing"));
        // Misses are not cached, so each of the two misses counts as a lookup: 1 + 2 = 3.
        assertEquals(3, v.lookups);
        assertEquals(40, v.getWidth());
        // A missing height reads as 0.
        assertEquals(0, v.getHeight());
        v.setParameter("Height", Integer.valueOf(7));
        assertEquals(7, v.getHeight());
    }

    @Test
    void codeComesFromClassidThenJavaCodeThenCode() throws Exception {
        // A classid starting with "java:" wins. "java:" with nothing after it falls through to
        // java_code, and a classid without that prefix falls through to code.
        assertEquals("A.class", new Viewer(new String[] { "classid", "java:A.class", "code", "B" }).getCode());
        assertEquals("C", new Viewer(new String[] { "classid", "java:", "java_code", "C", "code", "B" }).getCode());
        assertEquals("B", new Viewer(new String[] { "classid", "clsid:1", "code", "B" }).getCode());
    }

    @Test
    void codebaseRules() throws Exception {
        String site = PluginSetup.site.toURI().toURL().toString();
        // A relative codebase resolves against the site and gains a trailing slash. java_codebase
        // beats codebase. A URL with an unknown protocol, or no codebase at all, gives the site
        // itself.
        assertEquals(site + "classes/", new Viewer(new String[] { "codebase", "classes" }).getCodeBase().toString());
        assertEquals(site + "j/", new Viewer(new String[] { "codebase", "c", "java_codebase", "j/" }).getCodeBase().toString());
        assertEquals("http://host/x/", new Viewer(new String[] { "codebase", "http://host/x" }).getCodeBase().toString());
        assertEquals(site, new Viewer(new String[] { "codebase", "nosuch://x" }).getCodeBase().toString());
        assertEquals(site, new Viewer(new String[0]).getCodeBase().toString());

        Viewer v = new Viewer(new String[0]);
        // With no base URL, the document base is used as it is, with no slash added.
        v.baseURL = null;
        v.setDocumentBase(new URL("http://host/x"));
        v.initProperties();
        assertEquals("http://host/x", v.getCodeBase().toString());
    }
}
