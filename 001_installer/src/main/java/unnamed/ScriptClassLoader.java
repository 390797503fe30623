package unnamed;

/**
 * Defines the install script's class from its bytes; the classes it uses come from the
 * installer's class path.
 */
public class ScriptClassLoader extends ClassLoader
{
    private final boolean verbose;

    private ScriptClassLoader(boolean verbose)
    {
        // With the system class loader as parent, every class the script refers to is looked up on
        // the installer's class path.
        super(ClassLoader.getSystemClassLoader());
        this.verbose = verbose;
    }

    /**
     * verbose: each defined script is named on the error console.
     */
    public static ScriptClassLoader create(boolean verbose)
    {
        return new ScriptClassLoader(verbose);
    }

    /**
     * The class the bytes hold, or null when they hold none.
     */
    public Class defineScript(byte[] bytes)
    {
        try
        {
            // A null name lets the class take the name its bytes declare.
            Class c = defineClass(null, bytes, 0, bytes.length);
            if (verbose)
                InstallerConsole.err.println("Install script: " + c.getName());
            return c;
        }
        catch (LinkageError e)
        {
            // LinkageError covers malformed bytes and a second definition of a name already
            // defined, so both give null.
            return null;
        }
    }
}
