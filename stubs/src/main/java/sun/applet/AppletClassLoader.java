package sun.applet;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * Stand-in for the JDK's applet class loader (gone since JDK 11), written from what
 * sun.plugin calls: loads classes and resources from the applet's codebase and from the
 * archives added to it. URLClassLoader grants its code the codebase's permissions.
 */
public class AppletClassLoader extends URLClassLoader {

    private URL base;

    protected AppletClassLoader(URL base) {
        super(new URL[] { base }, AppletClassLoader.class.getClassLoader());
        this.base = base;
    }

    public URL getBaseURL() {
        return base;
    }

    /**
     * Adds an archive named relative to the codebase.
     */
    public void addJar(String name) throws MalformedURLException {
        addURL(new URL(base, name));
    }
}
