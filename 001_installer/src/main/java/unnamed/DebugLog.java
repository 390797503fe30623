package unnamed;

/**
 * Trace and timing lines, written to the error console when the system property ia.debug is true.
 */
public class DebugLog
{
    public static void log(String s)
    {
        // The property is read on each call. Only "true", in any case, turns logging on.
        if (Boolean.getBoolean("ia.debug"))
            InstallerConsole.err.println(s);
    }
}
