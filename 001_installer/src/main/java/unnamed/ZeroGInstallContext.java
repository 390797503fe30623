package unnamed;

/**
 * Where the flow manager of this run registers as its class loads. Nothing in this runtime looks
 * it up again, so nothing is kept.
 */
public class ZeroGInstallContext
{
    public static void register(Object manager)
    {
    }
}
