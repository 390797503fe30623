package sun.plugin.cachescheme;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.Properties;

/**
 * The table of the jar cache: for each archive URL, its version and the file that holds it.
 * The cache lies in the user's home directory, under cacheHome, the plug-in version and
 * "jar"; changes are made under a lock on the table, which other processes respect too.
 */
public class PluginCacheTable {
    /** The runtime's cache directory, relative to the user's home */
    public static String cacheHome = ".jpi_cache";

    /** How often, and how many ms apart, lock() tries to get the lock */
    private static final int LOCK_TRIES = 20;
    /**
     * Twenty tries 100 ms apart give up after about two seconds.
     */
    private static final int LOCK_WAIT = 100;

    private Properties table = new Properties();
    private RandomAccessFile lockFile;
    private FileLock lock;

    /**
     * Each value of javaplugin.version gets its own cache directory and table.
     */
    public static File getCacheDir() {
        return new File(System.getProperty("user.home") + File.separator + cacheHome + File.separator
                        + System.getProperty("javaplugin.version") + File.separator + "jar");
    }

    private static File getTableFile() {
        return new File(getCacheDir(), "cachetable.properties");
    }

    public void load() throws IOException {
        load(table, getTableFile());
    }

    public void save() throws IOException {
        save(table, getTableFile());
    }

    /**
     * Reads a table file into props; a missing file is an empty table.
     */
    static void load(Properties props, File file) throws IOException {
        // The table is cleared first, so a missing file leaves it empty rather than stale.
        props.clear();
        try {
            InputStream in = new FileInputStream(file);
            try {
                props.load(in);
            } finally {
                in.close();
            }
        } catch (FileNotFoundException e) {
        }
    }

    static void save(Properties props, File file) throws IOException {
        file.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(file);
        try {
            props.store(out, null);
        } finally {
            out.close();
        }
    }

    /**
     * @return the version the archive was stored with ("" for none), or null when not cached
     */
    public String getVersion(URL url) {
        // Entries are keyed by the URL string plus ".version" or ".file".
        return table.getProperty(url + ".version");
    }

    /**
     * @return the cached copy of the URL, or null
     */
    public File getFile(URL url) {
        String name = table.getProperty(url + ".file");
        return name == null ? null : new File(getCacheDir(), name);
    }

    public void put(URL url, String version, File file) {
        // A null version is stored as "", so getVersion tells "cached without version" ("") from
        // "not cached" (null).
        table.setProperty(url + ".version", version == null ? "" : version);
        // Only the name is kept; getFile resolves it against the cache directory.
        table.setProperty(url + ".file", file.getName());
    }

    public void lock() throws IOException, PluginMutexException {
        // The directory is made first, since opening the lock file "rw" needs its parent.
        getCacheDir().mkdirs();
        lockFile = new RandomAccessFile(new File(getCacheDir(), "cachetable.lock"), "rw");
        for (int i = 0; i < LOCK_TRIES; i++) {
            try {
                // tryLock answers null while another process holds the lock. Within this JVM it
                // throws instead, and that counts as a miss too.
                lock = lockFile.getChannel().tryLock();
            } catch (OverlappingFileLockException e) {
                // held by another thread of this process
            }
            if (lock != null) {
                return;
            }
            try {
                Thread.sleep(LOCK_WAIT);
            } catch (InterruptedException e) {
                // An interrupt stops the waiting early and ends in the same failure.
                break;
            }
        }
        // The file is closed on failure; lock stays null.
        lockFile.close();
        throw new PluginMutexException("Cannot lock " + getTableFile());
    }

    /**
     * It follows a successful lock(), as in getJarFilesPath. The lock is released before its file
     * is closed.
     */
    public void unlock() throws IOException {
        if (lock != null) {
            lock.release();
            lock = null;
        }
        lockFile.close();
    }
}
