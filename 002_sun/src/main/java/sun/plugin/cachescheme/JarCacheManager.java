package sun.plugin.cachescheme;

/**
 * Chooses the jar cache handler for the cache_option of an applet.
 */
public class JarCacheManager {

    /**
     * Case is ignored, so "PLUGIN" and "Browser" are both accepted; null or anything else throws.
     */
    public JarCacheHandler selectHandler(String option) throws InvalidCacheParameterException {
        if ("plugin".equalsIgnoreCase(option) || "browser".equalsIgnoreCase(option)) {
            return new JarCacheHandler("plugin".equalsIgnoreCase(option));
        }
        throw new InvalidCacheParameterException("\"cache_option\" " + option + " must be Plugin or Browser");
    }
}
