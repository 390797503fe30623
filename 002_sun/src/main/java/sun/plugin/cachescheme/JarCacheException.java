package sun.plugin.cachescheme;

/**
 * An archive that can't be stored in the jar cache.
 */
public class JarCacheException extends Exception {

    /**
     * It carries the message only; no cause is kept.
     */
    public JarCacheException(String msg) {
        super(msg);
    }
}
