/*
 * Exercises the plugin JAR cache through the "Plugin" handler of JarCacheManager, and through
 * Viewer instances built from tag attributes. setUp puts a copy of the built applet archive into a
 * shared codebase directory as a.jar. The first test then overwrites that file, so the copy on the
 * server differs from the first cached copy for every later request. The tests check that a cached
 * copy is reused while the requested version matches, that bad parameters, missing or broken
 * archives and a held table lock all fail, that a bad version falls back to the plain archive
 * list, and that viewers of one codebase share one ClassLoaderInfo.
 */
package sun.plugin;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;
import java.net.URL;
import java.nio.channels.FileLock;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import sun.plugin.PluginSetup.Viewer;
import sun.plugin.cachescheme.InvalidCacheParameterException;
import sun.plugin.cachescheme.JarCacheException;
import sun.plugin.cachescheme.JarCacheHandler;
import sun.plugin.cachescheme.JarCacheManager;
import sun.plugin.cachescheme.PluginCacheTable;
import sun.plugin.cachescheme.PluginMutexException;

class JarCacheTest {
    /**
     * Codebase directory under the plugin home; its a.jar starts as a byte copy of try.jar, the
     * archive that holds TryApplet.
     */
    static File dir;
    static URL codebase;

    @BeforeAll
    static void setUp() throws Exception {
        // init returns at once after its first run, so every test class may call it; the temporary
        // user.home it sets is where the cache path checks below expect the cache to live.
        PluginSetup.init();
        dir = new File(PluginSetup.home, "cached-site");
        dir.mkdirs();
        codebase = dir.toURI().toURL();
        Files.copy(new File(PluginSetup.site, "try.jar").toPath(), new File(dir, "a.jar").toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * Each call builds a fresh manager and asks it for the handler named "Plugin";
     * invalidParameters shows that "disk" is rejected, and the first test shows that "browser"
     * yields a handler whose lookup answers null.
     */
    static JarCacheHandler plugin() throws Exception {
        return new JarCacheManager().selectHandler("Plugin");
    }

    @Test
    void archiveIsReusedWhileItsVersionMatches() throws Exception {
        File cached = (File) plugin().getJarFilesPath("a.jar", "1.0.0.0", codebase).get(0);
        assertTrue(cached.getPath().startsWith(new File(PluginSetup.home, PluginCacheTable.cacheHome).getPath()));
        long size = cached.length();

        // a new copy on the server with another entry
        java.util.jar.JarOutputStream out = new java.util.jar.JarOutputStream(new java.io.FileOutputStream(new File(dir, "a.jar")));
        // The replacement jar holds only one 500-byte entry, so its length differs from that of
        // the cached copy.
        out.putNextEntry(new java.util.zip.ZipEntry("more.txt"));
        out.write(new byte[500]);
        out.close();

        assertEquals(size, ((File) plugin().getJarFilesPath("a.jar", "1.0.0.00", codebase).get(0)).length());
        assertNotEquals(size, ((File) plugin().getJarFilesPath("a.jar", "1.0.0.1", codebase).get(0)).length());
        // The browser handler does no caching: it answers null, even when the version is null.
        assertNull(new JarCacheManager().selectHandler("browser").getJarFilesPath("a.jar", null, codebase));
    }

    @Test
    void invalidParameters() throws Exception {
        // The rejected inputs are an unknown handler name, a null archive, a list of two archives,
        // a version with three parts, and a version whose last part is "G".
        assertThrows(InvalidCacheParameterException.class, () -> new JarCacheManager().selectHandler("disk"));
        assertThrows(InvalidCacheParameterException.class, () -> plugin().getJarFilesPath(null, null, codebase));
        assertThrows(InvalidCacheParameterException.class, () -> plugin().getJarFilesPath("a.jar,b.jar", "1.0.0.0", codebase));
        assertThrows(InvalidCacheParameterException.class, () -> plugin().getJarFilesPath("a.jar", "1.0", codebase));
        assertThrows(InvalidCacheParameterException.class, () -> plugin().getJarFilesPath("a.jar", "1.0.0.G", codebase));
    }

    @Test
    void missingArchiveLockAndBadArchiveFail() throws Exception {
        // A name that is absent from the codebase surfaces as FileNotFoundException, while a file
        // that exists but is not a jar gives JarCacheException.
        assertThrows(FileNotFoundException.class, () -> plugin().getJarFilesPath("missing.jar", "1.0.0.0", codebase));

        Files.write(new File(dir, "bad.jar").toPath(), "not a jar".getBytes());
        assertThrows(JarCacheException.class, () -> plugin().getJarFilesPath("bad.jar", "1.0.0.0", codebase));

        // While this test holds an exclusive lock on cachetable.lock in the cache directory, the
        // handler is expected to fail with PluginMutexException; the finally block releases the
        // lock so later tests can use the table.
        RandomAccessFile f = new RandomAccessFile(new File(PluginCacheTable.getCacheDir(), "cachetable.lock"), "rw");
        FileLock lock = f.getChannel().lock();
        try {
            assertThrows(PluginMutexException.class, () -> plugin().getJarFilesPath("a.jar", "1.0.0.0", codebase));
        } finally {
            lock.release();
            f.close();
        }
    }

    @Test
    void viewerLoadsFromTheCacheOrFallsBackToPlainArchives() throws Exception {
        Viewer cachedViewer = new Viewer(new String[] { "codebase", "../cache-1", "code", "TryApplet",
            "cache_option", "plugin", "cache_archive", "../site/try.jar", "cache_version", "1.0.0.0" });
        cachedViewer.init();
        // await(1) waits at most 5 seconds (100 × 50 ms) for the first event other than a resize.
        cachedViewer.await(1);
        assertNotNull(cachedViewer.getApplet());
        assertNull(cachedViewer.getJarFiles());
        assertTrue(cachedViewer.getApplet().getClass().getProtectionDomain().getCodeSource().getLocation()
                   .getPath().contains(PluginCacheTable.cacheHome));

        // The unusable cache_version "x" makes the viewer fall back to treating cache_archive as
        // an ordinary archive list, which getJarFiles then returns unchanged.
        Viewer fallback = new Viewer(new String[] { "codebase", "../cache-2", "code", "TryApplet",
            "cache_option", "plugin", "cache_archive", "../site/try.jar", "cache_version", "x" });
        fallback.init();
        fallback.await(1);
        assertNotNull(fallback.getApplet());
        assertEquals("../site/try.jar", fallback.getJarFiles());
        cachedViewer.onCloseTemp(-1);
        fallback.onCloseTemp(-1);
    }

    @Test
    void viewersOfOneCodebaseShareTheirLoaderInfo() throws Exception {
        // Both viewers name the codebase "../shared", so ClassLoaderInfo.find returns one shared
        // object for them even before either one is started.
        Viewer one = new Viewer(new String[] { "codebase", "../shared", "code", "TryApplet", "archive", "../site/try.jar" });
        Viewer two = new Viewer(new String[] { "codebase", "../shared", "code", "TryApplet", "archive", "../site/try.jar" });
        ClassLoaderInfo info = ClassLoaderInfo.find(one);
        assertSame(info, ClassLoaderInfo.find(two));
        one.init();
        one.await(1);
        two.init();
        two.await(1);
        assertTrue(info.hasJar("../site/try.jar"));
        // The shared info already records the archive, so the jar list of the second viewer comes
        // back empty, and both applets end up with the same class.
        assertEquals("", two.getJarFiles(), "the second viewer adds no archive again");
        assertSame(one.getApplet().getClass(), two.getApplet().getClass());

        // After only the first viewer has closed and its handler thread has ended, the second
        // viewer still finds the same info; the info is released only once both viewers have
        // closed.
        one.onClose(-1);
        one.getAppletHandlerThread().join(5000);
        assertSame(info, ClassLoaderInfo.find(two));
        two.onClose(-1);
        two.getAppletHandlerThread().join(5000);
        // The closing thread lets go of the info only after the handler thread has quit.
        for (long end = System.currentTimeMillis() + 5000;
             ClassLoaderInfo.find(two) == info && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        // The release happens on another thread, so the loop above polls for up to 5 seconds
        // before find is expected to stop returning the old info.
        assertNotSame(info, ClassLoaderInfo.find(two));
    }
}
