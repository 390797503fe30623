package unnamed;

/**
 * The flow manager of this run, registered as its class loads.
 */
public class ZeroGInstallContext
{
    private static Object flowManager;

    public static void register(Object manager)
    {
        // A later registration replaces the earlier one.
        flowManager = manager;
    }
}
