package unnamed;

/**
 * The component factory (ComponentFactory) under the name its callers use.
 */
public class ZeroGComponentFactory extends ComponentFactory
{
}
