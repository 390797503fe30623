package unnamed;

import java.awt.Frame;
import java.awt.Image;
import java.util.Locale;

/**
 * Makes the installer's splash windows.
 */
public class SplashFactory
{
    /**
     * The first splash, shown while the installer starts: its image alone.
     */
    public static SplashWindow createFirstSplash(Image image)
    {
        // No progress bar and no owner window.
        return new SplashWindow(image, false, null);
    }

    /**
     * The splash with its progress bar when showProgress holds. The options are the platform's
     * window options (SystemUtil.splashOptions), which no platform here uses.
     */
    public static SplashWindow createSplash(Image image, boolean showProgress, int options, Frame owner)
    {
        // options is not passed on; the splash depends only on the image, showProgress and owner.
        return new SplashWindow(image, showProgress, owner);
    }

    public static SplashWindow createLocaleSplash(Image image, Locale[] locales, Frame owner)
    {
        // Always with its progress bar; see SplashStatus.
        return new SplashStatus(image, locales, owner);
    }
}
