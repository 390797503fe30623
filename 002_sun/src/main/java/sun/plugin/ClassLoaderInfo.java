package sun.plugin;

import java.util.Hashtable;
import java.util.Vector;

/**
 * What the viewers of one codebase share about their class loader: the archives added to it,
 * whether the local jars are in it, a lock for changing that, and how many viewers use it.
 * The info is dropped when the last viewer lets go of it.
 */
public class ClassLoaderInfo {

    /** codebase -> ClassLoaderInfo */
    private static Hashtable infos = new Hashtable();

    private String key;
    private int references = 0;
    private Vector jars = new Vector();
    private boolean localJarsLoaded = false;
    private Thread owner = null;

    private ClassLoaderInfo(String key) {
        this.key = key;
    }

    public static ClassLoaderInfo find(AppletViewer viewer) {
        // String.valueOf lets a null codebase share the key "null".
        String key = String.valueOf(viewer.getCodeBase());
        // find adds no reference; the caller needs addReference for the info to count as used.
        synchronized (infos) {
            ClassLoaderInfo info = (ClassLoaderInfo) infos.get(key);
            if (info == null) {
                info = new ClassLoaderInfo(key);
                infos.put(key, info);
            }
            return info;
        }
    }

    public void addReference() {
        // Guarded by the same lock as find, so a removal and a find cannot interleave.
        synchronized (infos) {
            references++;
        }
    }

    public void removeReference() {
        synchronized (infos) {
            // The identity test keeps a newer info under the same key from being removed.
            if (--references <= 0 && infos.get(key) == this) {
                infos.remove(key);
            }
        }
    }

    /**
     * Waits until no thread holds the lock.
     */
    public synchronized void lock() throws InterruptedException {
        // A loop, since notifyAll wakes every waiter and only one gets the lock.
        while (owner != null) {
            wait();
        }
        owner = Thread.currentThread();
    }

    /**
     * Lets go of the lock; a thread that does not hold it (its lock() was interrupted)
     * changes nothing.
     */
    public synchronized void unlock() {
        if (owner == Thread.currentThread()) {
            owner = null;
            notifyAll();
        }
    }

    public synchronized boolean getLocalJarsLoaded() {
        return localJarsLoaded;
    }

    public synchronized void setLocalJarsLoaded(boolean loaded) {
        localJarsLoaded = loaded;
    }

    public synchronized boolean hasJar(String jar) {
        return jars.contains(jar);
    }

    public synchronized void addJar(String jar) {
        // Duplicates are not checked here; hasJar tells whether a jar is already listed.
        jars.addElement(jar);
    }
}
