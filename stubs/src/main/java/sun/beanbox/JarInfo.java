package sun.beanbox;

import java.beans.Beans;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.Vector;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * Stand-in for the bean box's jar description, written from what sun.beans.ole.Packager calls:
 * the beans a jar's manifest marks with "Java-Bean: True", in the order of its entries, and their
 * instantiation through a class loader over the jar.
 */
public class JarInfo {

    private Vector names = new Vector();
    private ClassLoader loader;

    JarInfo(String jarName) throws IOException {
        JarFile jar = new JarFile(jarName);
        try {
            Manifest manifest = jar.getManifest();
            if (manifest != null) {
                for (Enumeration e = jar.entries(); e.hasMoreElements(); ) {
                    String entry = e.nextElement().toString();
                    Attributes attrs = manifest.getAttributes(entry);
                    if (attrs != null && "True".equalsIgnoreCase(attrs.getValue("Java-Bean"))
                            && entry.endsWith(".class")) {
                        names.addElement(entry.substring(0, entry.length() - 6).replace('/', '.'));
                    }
                }
            }
        } finally {
            jar.close();
        }
        loader = new URLClassLoader(new URL[] { new File(jarName).toURI().toURL() },
                                    JarInfo.class.getClassLoader());
    }

    public int getCount() {
        return names.size();
    }

    public String getName(int i) {
        return (String) names.elementAt(i);
    }

    public Object getInstance(String name) throws IOException, ClassNotFoundException {
        return Beans.instantiate(loader, name);
    }
}
