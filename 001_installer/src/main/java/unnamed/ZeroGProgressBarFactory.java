package unnamed;

/**
 * Makes a progress bar; the kind is the GUI toolkit, 1 or 2, which draw it alike.
 */
public class ZeroGProgressBarFactory
{
    /**
     * The kind is not read; every call returns a new, separate bar.
     */
    public static ZeroGProgressBar create(int kind)
    {
        return new ZeroGProgressBar();
    }
}
