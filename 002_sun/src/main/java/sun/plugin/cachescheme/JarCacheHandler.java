package sun.plugin.cachescheme;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.jar.JarFile;

import sun.plugin.usability.Trace;

/**
 * Stores the archives of cache_archive in the plug-in's jar cache and answers their files.
 * An archive is reused while its cached version is the one cache_version asks for; with no
 * version it is reused while the server's copy is not newer. With the browser option the
 * browser caches the archives, so none are answered here.
 */
public class JarCacheHandler {

    private boolean plugin;

    JarCacheHandler(boolean plugin) {
        this.plugin = plugin;
    }

    /**
     * @param archives comma separated archive names, relative to the codebase
     * @param versions comma separated X.X.X.X versions, one per archive, or null
     * @return the cached files, or null with the browser option
     */
    public Vector getJarFilesPath(String archives, String versions, URL codebase)
        throws InvalidCacheParameterException, PluginMutexException, IOException, JarCacheException {
        // With the browser option nothing is checked, not even cache_archive.
        if (!plugin) {
            return null;
        }
        if (archives == null) {
            throw new InvalidCacheParameterException("\"cache_archive\" is missing");
        }
        // Names are trimmed, and consecutive commas count as one: "a.jar,,b.jar" gives two names.
        Vector names = split(archives);
        Vector vers = versions == null ? null : split(versions);
        // Versions pair with archives by position, so the counts must match.
        if (vers != null && vers.size() != names.size()) {
            throw new InvalidCacheParameterException("\"cache_version\" " + versions + " doesn't name one version per archive");
        }
        HTMLInstaller versionReader = new HTMLInstaller();
        // Every version is checked before the lock is taken, so a bad one fails without touching
        // the cache.
        for (int i = 0; vers != null && i < vers.size(); i++) {
            try {
                versionReader.calculateVersion((String) vers.elementAt(i));
            } catch (AppletInstallationException e) {
                throw new InvalidCacheParameterException("\"cache_version\" " + vers.elementAt(i) + " must be in X.X.X.X form");
            }
        }

        Vector files = new Vector();
        PluginCacheTable table = new PluginCacheTable();
        // The lock is held across load, downloads and save, so another process can't interleave
        // table changes.
        table.lock();
        try {
            table.load();
            for (int i = 0; i < names.size(); i++) {
                URL url = new URL(codebase, (String) names.elementAt(i));
                String version = vers == null ? null : (String) vers.elementAt(i);
                File cached = table.getFile(url);
                // A copy is reused only if the table names a file, the file is still on disk and
                // it is current. Otherwise it is downloaded again and the entry replaced.
                if (cached != null && cached.exists() && isCurrent(url, cached, version, table.getVersion(url))) {
                    Trace.println("Using cached " + url + " from " + cached, 2);
                } else {
                    cached = download(url);
                    table.put(url, version, cached);
                }
                files.addElement(cached);
            }
            // The table is saved only when every archive is in. An exception skips the save, but
            // files already downloaded stay in the directory.
            table.save();
        } finally {
            table.unlock();
        }
        return files;
    }

    private static Vector split(String list) {
        Vector v = new Vector();
        StringTokenizer st = new StringTokenizer(list, ",", false);
        while (st.hasMoreTokens()) {
            v.addElement(st.nextToken().trim());
        }
        return v;
    }

    /**
     * Without a version, the server's date decides; an unknown date is 0, so the copy counts as
     * current. With a version, an empty or unreadable cached version is never current.
     */
    private static boolean isCurrent(URL url, File cached, String version, String cachedVersion)
        throws IOException {
        if (version == null) {
            URLConnection conn = url.openConnection();
            // Caches are off so the date comes from the server itself.
            conn.setUseCaches(false);
            return conn.getLastModified() <= cached.lastModified();
        }
        try {
            HTMLInstaller versionReader = new HTMLInstaller();
            return cachedVersion != null && cachedVersion.length() > 0
                && versionReader.calculateVersion(cachedVersion) == versionReader.calculateVersion(version);
        } catch (AppletInstallationException e) {
            return false;
        }
    }

    /**
     * Copies the archive into the cache; what is not a jar is refused.
     */
    private static File download(URL url) throws IOException, JarCacheException {
        Trace.println("Downloading " + url + " into the jar cache", 2);
        URLConnection conn = url.openConnection();
        conn.setUseCaches(false);
        // Only HTTP answers are checked for a status; other protocols are read directly.
        if (conn instanceof HttpURLConnection && ((HttpURLConnection) conn).getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new JarCacheException(url + " answered " + ((HttpURLConnection) conn).getResponseCode());
        }
        String path = url.getPath();
        // The name is the hex hash of the URL string, a dash and the last path segment:
        // .../lib/app.jar gives <hex>-app.jar.
        File file = new File(PluginCacheTable.getCacheDir(), Integer.toHexString(url.toString().hashCode())
                             + "-" + path.substring(path.lastIndexOf('/') + 1));
        InputStream in = conn.getInputStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1;) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        // Opening the file as a JarFile checks it. A refused file is deleted, so no table entry
        // points at it.
        try {
            new JarFile(file).close();
        } catch (IOException e) {
            file.delete();
            throw new JarCacheException(url + " is not a jar archive: " + e.getMessage());
        }
        return file;
    }
}
