package unnamed;

/**
 * The one-line text (ZeroGBasicLabel) under the name its callers use.
 */
public class ZeroGLabel extends ZeroGBasicLabel
{
    public ZeroGLabel(String text)
    {
        super(text);
    }
}
