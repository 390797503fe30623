package unnamed;

import java.util.Hashtable;

/**
 * The installer's command line: -i awt|swing|console|silent chooses the UI mode and -DNAME=VALUE
 * sets an installer variable.
 */
public class CommandLineArgs
{
    // Swing unless -i says otherwise
    private static int uiMode = 2;
    /**
     * A later -D of the same name replaces the earlier one.
     */
    private static Hashtable variables = new Hashtable();

    /**
     * A mode is matched against UIModeNames.names without regard to case; a name it does not know,
     * or -i with no name, gives mode 0. Console and silent modes show texts without markup.
     */
    public static void parse(String[] args)
    {
        for (int i = 0; i < args.length; i++)
        {
            if (args[i].equals("-i"))
            {
                // Resetting first means an unknown or absent name leaves 0, not the earlier mode.
                uiMode = 0;
                // Starts at 1, so names[0] is never matched.
                for (int j = 1; i + 1 < args.length && j < UIModeNames.names.length; j++)
                    if (UIModeNames.names[j].equalsIgnoreCase(args[i + 1]))
                        uiMode = j;
                // Steps past the name even when nothing matched. A trailing -i steps past the end.
                i++;
            }
            else if (args[i].startsWith("-D") && args[i].indexOf('=') > 2)
            {
                int eq = args[i].indexOf('=');
                // The name needs at least one character: "-D=x" is ignored, and "-DA=b=c" sets A
                // to "b=c".
                variables.put(args[i].substring(2, eq), args[i].substring(eq + 1));
            }
        }
        ZeroGEnvironment.textOnly = uiMode == 3 || uiMode == 4;
    }

    public static int getUIMode()
    {
        return uiMode;
    }

    public static Hashtable getVariables()
    {
        return variables;
    }
}
