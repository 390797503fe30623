package unnamed;

/**
 * Tells the user of files a script names that could not be read; the work goes on.
 */
public class ErrorReporter
{
    private static final ErrorReporter instance = new ErrorReporter();

    public static ErrorReporter getInstance()
    {
        return instance;
    }

    public void reportMissingFile(String source, String name, String folder, String message)
    {
        // Only prints. Nothing is thrown, and null parts print as "null".
        InstallerConsole.err.println("ERROR: " + source + ": missing file \"" + name + "\" in " + folder + ": " + message);
    }
}
