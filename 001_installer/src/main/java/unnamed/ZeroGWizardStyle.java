package unnamed;

/**
 * The look of the install panels. This runtime has one: style 1, which pads the billboard of a
 * progress panel that shows no side image, with the progress labels below the billboard from the
 * layout on (position 2; position 1 would add them when the panel is displayed).
 */
public class ZeroGWizardStyle
{
    public static int getStyle()
    {
        // Fixed at 1, so code that branches on other styles never runs.
        return 1;
    }

    public static int getProgressLabelPosition()
    {
        // Fixed at 2, so the labels are added when the layout is built.
        return 2;
    }
}
