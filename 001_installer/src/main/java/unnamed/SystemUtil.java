package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Locale;

/**
 * The platform the installer runs on and small system helpers. ZeroGEnvironment and the other
 * platform names extend it and share its flags.
 */
public class SystemUtil
{
    /**
     * Lower-cased once, so the tests below ignore case; an unset property gives "", which counts
     * as Unix.
     */
    private static final String osName = System.getProperty("os.name", "").toLowerCase();
    public static final boolean isWindows = osName.startsWith("windows");
    /**
     * Also true on Mac OS X, whose name starts with "mac" as well.
     */
    public static final boolean isMacOS = osName.startsWith("mac");
    public static final boolean isMacOSX = osName.startsWith("mac os x");
    /**
     * Every platform that is not Windows counts as Unix, Mac OS X included.
     */
    public static final boolean isUnix = !isWindows;
    public static final String javaVersion = System.getProperty("java.version");
    /**
     * The platform's window options for the splash; none is used here.
     */
    public static int splashOptions = 0;

    /**
     * The time from start to end, in ms, as days, hours, minutes, seconds and milliseconds.
     */
    public static int[] elapsedTimeParts(long start, long end)
    {
        long ms = end - start;
        // Each part is the remainder below the next unit: 90061001 ms gives {1, 1, 1, 1, 1}.
        return new int[] {(int) (ms / 86400000L), (int) (ms / 3600000L % 24), (int) (ms / 60000L % 60), (int) (ms / 1000L % 60), (int) (ms % 1000L)};
    }

    /**
     * Writes the platform, the Java runtime and the command line's arguments.
     */
    public static void printSystemInfo(PrintStream out, String[] args)
    {
        out.println("Operating system: " + System.getProperty("os.name") + " " + System.getProperty("os.version") + " (" + System.getProperty("os.arch") + ")");
        out.println("Java: " + javaVersion + " (" + System.getProperty("java.vendor") + ")");
        // Arguments are joined with single spaces, so one holding a space cannot be told apart
        // from two.
        StringBuffer line = new StringBuffer("Arguments:");
        for (int i = 0; i < args.length; i++)
            line.append(' ').append(args[i]);
        out.println(line);
        // A blank line closes the block.
        out.println();
    }

    /**
     * Prepares the Windows platform for the GUI; the platforms this runtime runs on need nothing.
     */
    public static void preparePlatform()
    {
    }

    /**
     * A resource of the class path, or null.
     */
    public static InputStream getResourceStream(String name)
    {
        // Looked up through the system class loader, so the name takes no leading slash.
        return ClassLoader.getSystemResourceAsStream(name);
    }

    /**
     * "pt_BR" gives the locale pt_BR, "en" the language alone.
     */
    public static Locale parseLocale(String s)
    {
        // Only the first underscore splits: "pt_BR" gives language pt and country BR, "en" gives
        // en with no country.
        int i = s.indexOf('_');
        return i < 0 ? new Locale(s, "") : new Locale(s.substring(0, i), s.substring(i + 1));
    }

    /**
     * Copies the rest of in to out; neither is closed.
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException
    {
        byte[] buffer = new byte[8192];
        // Stops only at end of stream, when read returns -1; each write is at most 8192 bytes.
        for (int n = in.read(buffer); n >= 0; n = in.read(buffer))
            out.write(buffer, 0, n);
        // Flushed once, after the last write.
        out.flush();
    }
}
