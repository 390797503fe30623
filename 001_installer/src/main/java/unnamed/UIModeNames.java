package unnamed;

/**
 * Names of the UI modes, indexed by mode number: 1 AWT, 2 Swing, 3 console, 4 silent.
 */
public class UIModeNames
{
    /**
     * Index 0 stands for a mode number that is none of 1 to 4.
     */
    public static final String[] names = {"UNKNOWN", "AWT", "SWING", "CONSOLE", "SILENT"};
}
