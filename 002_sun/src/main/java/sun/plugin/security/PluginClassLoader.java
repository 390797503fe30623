package sun.plugin.security;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import sun.applet.AppletClassLoader;

/**
 * The plug-in's applet class loader; it also loads from local jar files, those of the jar
 * cache and of the JRE's lib/applet directory.
 */
public class PluginClassLoader extends AppletClassLoader {

    public PluginClassLoader(URL codebase) {
        super(codebase);
    }

    /**
     * @param jars the jar Files to add; null adds none
     */
    public void addCacheJar(Vector jars) throws MalformedURLException {
        if (jars == null) {
            return;
        }
        for (int i = 0; i < jars.size(); i++) {
            addURL(((File) jars.elementAt(i)).toURI().toURL());
        }
    }
}
