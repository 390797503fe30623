package unnamed;

/**
 * Makes the installer's components. ZeroGComponentFactory is this class under another name.
 */
public class ComponentFactory
{
    /**
     * Each call makes a new component. Nothing is shared or cached.
     */
    public static ZeroGLabel createLabel(String text)
    {
        return new ZeroGLabel(text);
    }

    public static HeadingLabel createHeading(String text)
    {
        return new HeadingLabel(text);
    }

    public static ZeroGRadioButton createRadioButton(String label)
    {
        return new ZeroGRadioButton(label);
    }

    public static ZeroGButtonGroup createButtonGroup()
    {
        return new ZeroGButtonGroup();
    }
}
