package unnamed;

/**
 * The platform (SystemUtil) under the name its callers use.
 */
public class ZeroGPlatform extends SystemUtil
{
}
