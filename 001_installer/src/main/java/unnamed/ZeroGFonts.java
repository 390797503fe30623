package unnamed;

import java.awt.Font;

/**
 * The fonts of the installer's panels.
 */
public class ZeroGFonts
{
    /**
     * Public and not final, so other code may replace them.
     */
    public static Font buttonFont = new Font("Dialog", Font.PLAIN, 12);
    public static Font textFont = new Font("Dialog", Font.PLAIN, 12);
}
