package unnamed;

/**
 * The service through which a panel's custom code reaches the platform helpers.
 */
public class ZeroGUtilityService
{
}
