package unnamed;

/**
 * The platform (SystemUtil) under the name its callers use.
 */
public class ZeroGPlatform extends SystemUtil
{
    /**
     * Panels build their components when they are first shown, not before.
     */
    public static boolean buildPanelsLazily = false;
    /**
     * The Mac OS X look of the panels (false) or the classic one.
     */
    public static boolean usesClassicLook = false;

    /**
     * The class-path path of an image the script names, at run time.
     */
    public static String getRuntimeImagePath(String path, String name)
    {
        // Both paths are combined the same way, so run time and the design tool see one path.
        return InstallerUtil.combinePath(path, name);
    }

    /**
     * The same image's path for the tool that writes scripts; here the same path.
     */
    public static String getDesignImagePath(String path, String name)
    {
        return InstallerUtil.combinePath(path, name);
    }
}
