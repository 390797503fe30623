package unnamed;

/**
 * The platform (SystemUtil) under the name its callers use.
 */
public class ZeroGSystemUtil extends SystemUtil
{
    /**
     * InstallerUtil.combinePath under the name its callers use.
     */
    public static String joinPath(String folder, String name)
    {
        // For example, ("a", "b") gives a, the separator, then b; ("a/", "b") gives "a/b".
        return InstallerUtil.combinePath(folder, name);
    }
}
