package unnamed;

/**
 * A one-line text (ZeroGBasicLabel) that heads a panel.
 */
public class HeadingLabel extends ZeroGBasicLabel
{
    public HeadingLabel(String text)
    {
        // Adds nothing to ZeroGBasicLabel. The type alone marks a heading.
        super(text);
    }
}
