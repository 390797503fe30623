package unnamed;

/**
 * The look of the install panels: style 1 pads the billboard of a progress panel that shows no
 * side image; the progress labels sit below the billboard from the layout on (position 2) or
 * from the panel's display on (position 1).
 */
public class ZeroGWizardStyle
{
    public static int style = 1;
    public static int progressLabelPosition = 2;

    public static int getStyle()
    {
        return style;
    }

    public static int getProgressLabelPosition()
    {
        return progressLabelPosition;
    }
}
