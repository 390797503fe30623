package sun.plugin.cachescheme;

/**
 * A title that the HTML version table has no entry for.
 */
public class EntryNotFoundException extends Exception {

    /**
     * It carries the message only; no cause is kept.
     */
    public EntryNotFoundException(String msg) {
        super(msg);
    }
}
