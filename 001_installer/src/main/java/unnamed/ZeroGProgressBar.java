package unnamed;

/**
 * The progress bar (ProgressBar) under the name its callers use.
 */
public class ZeroGProgressBar extends ProgressBar
{
}
