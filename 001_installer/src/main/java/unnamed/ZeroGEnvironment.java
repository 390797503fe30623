package unnamed;

/**
 * The platform (SystemUtil) under the name its callers use.
 */
public class ZeroGEnvironment extends SystemUtil
{
    /**
     * True when texts are shown without markup: in console and silent modes, as
     * CommandLineArgs.parse sets it.
     */
    public static boolean textOnly = false;
}
