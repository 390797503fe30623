package sun.plugin.security;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.CodeSource;
import java.security.Permission;
import java.security.PermissionCollection;
import java.security.cert.Certificate;
import java.util.Enumeration;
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
     * Code from a local jar stands for the codebase it came for, so it gets the codebase's
     * permissions as well as its own.
     */
    protected PermissionCollection getPermissions(CodeSource cs) {
        // The base URL's permissions are added on top of those of the code source; each of the two
        // sets is asked for separately.
        PermissionCollection perms = super.getPermissions(cs);
        // A null certificate array stands for the codebase itself, unsigned.
        Enumeration e = super.getPermissions(new CodeSource(getBaseURL(), (Certificate[]) null)).elements();
        while (e.hasMoreElements()) {
            perms.add((Permission) e.nextElement());
        }
        return perms;
    }

    /**
     * @param jars the jar Files to add; null adds none
     */
    public void addCacheJar(Vector jars) throws MalformedURLException {
        if (jars == null) {
            return;
        }
        for (int i = 0; i < jars.size(); i++) {
            // Each File becomes a file: URL appended after the loader's existing URLs, so it is
            // searched after them.
            addURL(((File) jars.elementAt(i)).toURI().toURL());
        }
    }
}
