package unnamed;

/**
 * The service through which a panel's custom code reaches the installer's strings and images.
 */
public class ZeroGResourceService
{
}
