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

    /**
     * The GUI toolkit of the run: 2 (Swing) in Swing mode, else 1 (AWT).
     */
    public static int getGuiToolkit()
    {
        // Console, silent and unknown modes also get 1.
        return CommandLineArgs.getUIMode() == 2 ? 2 : 1;
    }

    /**
     * Display mode 1: the install window keeps an image area beside the panels.
     */
    public static int getDisplayMode()
    {
        // Always 1 here.
        return 1;
    }
}
