package unnamed;

/**
 * The service through which a panel's custom code reaches the install panels.
 */
public class ZeroGPanelService
{
}
