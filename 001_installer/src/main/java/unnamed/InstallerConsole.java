package unnamed;

import java.io.PrintStream;

/**
 * The streams the installer writes its console text to.
 */
public class InstallerConsole
{
    public static PrintStream out = System.out;
    public static PrintStream err = System.err;

    /**
     * Binds out and err to the process's streams as they are now.
     */
    public static void initialize()
    {
        // Call again after System.setOut or setErr. Until then, out and err keep the streams read
        // at class load.
        out = System.out;
        err = System.err;
    }
}
