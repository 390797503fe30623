/*
 * Resolves a serialized applet's classes through the applet's class loader first. If that loader
 * cannot find a class, the default lookup is used instead.
 */
package sun.plugin;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/**
 * Reads a serialized applet, resolving its classes through the applet's class loader.
 */
public class AppletObjectInputStream extends ObjectInputStream {

    private ClassLoader loader;

    public AppletObjectInputStream(InputStream in, ClassLoader loader) throws IOException {
        super(in);
        this.loader = loader;
    }

    protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
        try {
            // The false argument finds the class without running its static initializers.
            return Class.forName(desc.getName(), false, loader);
        } catch (ClassNotFoundException e) {
            // The default lookup also covers the primitive types, which Class.forName does not
            // resolve by name.
            return super.resolveClass(desc);
        }
    }
}
