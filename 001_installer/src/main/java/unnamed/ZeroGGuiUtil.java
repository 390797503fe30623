package unnamed;

/**
 * The image loader (ImageLoader) under the name its callers use.
 */
public class ZeroGGuiUtil extends ImageLoader
{
}
