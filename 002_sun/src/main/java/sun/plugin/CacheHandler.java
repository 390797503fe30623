package sun.plugin;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import sun.plugin.cachescheme.PluginCacheTable;

/**
 * Looks up the plug-in's jar cache for the connections of the runtime.
 */
public class CacheHandler {

    /**
     * @return the path of the cached copy of the URL, or null when there is none
     */
    public static String getCacheFile(URL url) throws IOException {
        // The table is loaded anew on every call. A listed file that is gone from disk counts as
        // not cached.
        PluginCacheTable table = new PluginCacheTable();
        table.load();
        File file = table.getFile(url);
        return file != null && file.exists() ? file.getPath() : null;
    }
}
