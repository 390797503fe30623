/*
 * Tests HTMLInstaller, which writes an applet's page into the plugin cache under the user home,
 * records the page in HTMLVersionTable and writes a desktop bookmark. setUp reaches
 * PluginSetup.init by reflection to get a temporary user.home. params builds a full set of
 * installer parameters; the tests remove or change one entry at a time to check which entries are
 * required, how titles are mangled into directory names, and how four-part versions become
 * numbers.
 */
package sun.plugin.cachescheme;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Hashtable;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HTMLInstallerTest {
    static File home;
    static URL docbase;

    @BeforeAll
    static void setUp() throws Exception {
        // PluginSetup lives in another package and is not public, so its init is called through
        // reflection with access forced.
        java.lang.reflect.Method init = Class.forName("sun.plugin.PluginSetup").getDeclaredMethod("init");
        init.setAccessible(true);
        init.invoke(null);
        home = new File(System.getProperty("user.home"));
        docbase = new URL("http://localhost/apps/");
    }

    /**
     * Holds every key the installer needs; "codebase" is set to "elsewhere", yet the installed
     * page is expected to carry the document base as its codebase.
     */
    static Hashtable params(String title, String version) {
        Hashtable p = new Hashtable();
        p.put("applet_html_title", title);
        p.put("applet_html_version", version);
        p.put("applet_object_clsid", "clsid:1");
        p.put("type", "application/x-java-applet");
        p.put("code", "Demo.class");
        p.put("codebase", "elsewhere");
        p.put("width", "10");
        return p;
    }

    @Test
    void installWritesPageVersionEntryAndBookmarkOnce() throws Exception {
        assertTrue(new HTMLInstaller().install(params("My Page", "1.0.0.0"), docbase));
        // The title "My Page" is stored under the mangled name My_Page, with index.html as the
        // page file.
        File page = new File(home, HTMLInstaller.relativeCacheDir + "/My_Page/index.html");
        String html = new String(Files.readAllBytes(page.toPath()));
        assertTrue(html.contains("<object classid=\"clsid:1\" width=\"10\">"), html);
        assertTrue(html.contains("<param name=\"codebase\" value=\"http://localhost/apps/\">"), html);
        assertTrue(html.contains("code=\"Demo.class\""), html);
        // the installed page passes its own check
        assertTrue(html.contains("<param name=\"applet_object_clsid\" value=\"clsid:1\">"), html);
        // The bookmark keeps the unmangled title and points at the file URI of the page.
        File bookmark = new File(home, "Desktop/My Page.desktop");
        assertTrue(new String(Files.readAllBytes(bookmark.toPath())).contains("URL=" + page.toURI()));
        HTMLVersionTable table = new HTMLVersionTable();
        table.load();
        assertEquals("1.0.0.0", table.getVersion("My Page"));
        assertEquals(page.getParentFile().getPath(), table.getPath("My Page"));
        assertEquals("index.html", table.getFilename("My Page"));

        page.setLastModified(1000);
        assertTrue(new HTMLInstaller().install(params("My Page", "1.0.0.0"), docbase));
        assertEquals(1000, page.lastModified(), "same version: nothing written");
        assertTrue(new HTMLInstaller().install(params("My Page", "1.0.1.0"), docbase));
        assertNotEquals(1000, page.lastModified(), "newer version: written again");
    }

    @Test
    void missingParametersAndBadTitles() throws Exception {
        Hashtable p = params("T", "1.0.0.0");
        p.remove("applet_html_title");
        // With no title, install returns false instead of throwing; the absence of each key listed
        // in required throws AppletInstallationException.
        assertFalse(new HTMLInstaller().install(p, docbase), "no title, nothing to do");
        String[] required = { "applet_html_version", "applet_object_clsid", "type", "code" };
        for (int i = 0; i < required.length; i++) {
            Hashtable q = params("T", "1.0.0.0");
            q.remove(required[i]);
            assertThrows(AppletInstallationException.class, () -> new HTMLInstaller().install(q, docbase), required[i]);
        }
        // Titles that form path parts, ".." or a title containing '/', are refused.
        assertThrows(AppletInstallationException.class, () -> new HTMLInstaller().install(params("..", "1.0.0.0"), docbase));
        assertThrows(AppletInstallationException.class, () -> new HTMLInstaller().install(params("a/b", "1.0.0.0"), docbase));
        // A title that was never installed has no entry, and the lookup throws instead of
        // returning null.
        assertThrows(EntryNotFoundException.class, () -> new HTMLVersionTable().getVersion("never installed"));
    }

    @Test
    void versionArithmeticAndNameMangling() throws Exception {
        HTMLInstaller h = new HTMLInstaller();
        // Each of the four parts gives one hex digit in its own nibble: "1.A.2.F" yields 0x1A2F;
        // spaces around a part are ignored, so " 1 .0.0.0" yields 0x1000; three parts, or a part
        // "Z", are errors.
        assertEquals(0x1A2F, h.calculateVersion("1.A.2.F"));
        assertEquals(0x1000, h.calculateVersion(" 1 .0.0.0"));
        assertThrows(AppletInstallationException.class, () -> h.calculateVersion("1.0.0"));
        assertThrows(AppletInstallationException.class, () -> h.calculateVersion("1.0.0.Z"));
        // Spaces become underscores; any of the nine characters in bad makes mangleName throw.
        assertEquals("My_Page_2", h.mangleName("My Page 2"));
        String[] bad = { "/", "\\", ":", "*", "?", "\"", "<", ">", "|" };
        for (int i = 0; i < bad.length; i++) {
            String title = "a" + bad[i];
            assertThrows(AppletInstallationException.class, () -> h.mangleName(title));
        }
    }
}
