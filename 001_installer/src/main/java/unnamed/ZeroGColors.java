/*
 * Frames and panels take the platform's control colour, so they follow the desktop theme; text
 * areas are white.
 */
package unnamed;

import java.awt.Color;
import java.awt.SystemColor;

/**
 * The colours of the installer's windows.
 */
public class ZeroGColors
{
    public static Color getFrameBackground()
    {
        return SystemColor.control;
    }

    public static Color getPanelBackground()
    {
        return SystemColor.control;
    }

    public static Color getTextBackground()
    {
        return Color.white;
    }
}
