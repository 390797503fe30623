package sun.plugin.cachescheme;

/**
 * A lock on the cache table that can't be had.
 */
public class PluginMutexException extends Exception {

    /**
     * It carries the message only; no cause is kept.
     */
    public PluginMutexException(String msg) {
        super(msg);
    }
}
