/*
 * Keeps installed page entries in a Properties table with three keys per title, saved as
 * htmltable.properties under the user's home. load clears the table and reads the file, and a
 * missing file gives an empty table. Call load before looking anything up, and call save after add
 * so the change is kept. Each lookup throws EntryNotFoundException when its key is absent.
 */
package sun.plugin.cachescheme;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

/**
 * The table of the installed HTML pages, in the HTML cache: for each page title, its
 * version, directory and file name.
 */
public class HTMLVersionTable {

    private Properties table = new Properties();

    private static File getTableFile() {
        return new File(System.getProperty("user.home") + File.separator + HTMLInstaller.relativeCacheDir,
                        "htmltable.properties");
    }

    public void load() throws IOException {
        PluginCacheTable.load(table, getTableFile());
    }

    public void save() throws IOException {
        PluginCacheTable.save(table, getTableFile());
    }

    public void add(String title, String version, String directory, String filename) {
        // For the title Demo, this sets Demo.version, Demo.path and Demo.filename, replacing any
        // earlier values.
        table.setProperty(title + ".version", version);
        table.setProperty(title + ".path", directory);
        table.setProperty(title + ".filename", filename);
    }

    public String getVersion(String title) throws EntryNotFoundException {
        return get(title, ".version");
    }

    public String getPath(String title) throws EntryNotFoundException {
        return get(title, ".path");
    }

    public String getFilename(String title) throws EntryNotFoundException {
        return get(title, ".filename");
    }

    private String get(String title, String field) throws EntryNotFoundException {
        String value = table.getProperty(title + field);
        // Each field is checked on its own, so one absent key throws even if the title's other
        // keys exist.
        if (value == null) {
            throw new EntryNotFoundException("No entry for \"" + title + "\" in the HTML version table");
        }
        return value;
    }
}
