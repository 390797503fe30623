package sun.plugin.cachescheme;

/**
 * A jar cache parameter (cache_option, cache_archive, cache_version) that is missing or invalid.
 */
public class InvalidCacheParameterException extends Exception {

    /**
     * It carries the message only; no cause is kept.
     */
    public InvalidCacheParameterException(String msg) {
        super(msg);
    }
}
