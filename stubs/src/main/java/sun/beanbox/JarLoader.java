package sun.beanbox;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Stand-in for the bean box's jar reader, written from what sun.beans.ole.Packager calls:
 * the constructor opens the jar file (and fails when it can't), loadJar() reads it and
 * answers the beans its manifest marks.
 */
public class JarLoader {

    private String jarName;

    public JarLoader(String jarName) throws IOException {
        new FileInputStream(jarName).close();
        this.jarName = jarName;
    }

    public JarInfo loadJar() throws IOException {
        return new JarInfo(jarName);
    }
}
