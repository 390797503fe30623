package unnamed;

import java.awt.TextArea;

/**
 * Shows a license text, to be read and scrolled, not changed.
 */
public class ZeroGLicenseTextPanel extends TextArea
{
    public ZeroGLicenseTextPanel(String text)
    {
        // 12 rows by 60 columns; with no horizontal scrollbar, long lines wrap.
        super(text, 12, 60, SCROLLBARS_VERTICAL_ONLY);
        setEditable(false);
    }

    /**
     * Back to the top of the text.
     */
    public void reset()
    {
        setCaretPosition(0);
    }
}
