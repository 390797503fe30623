package unnamed;

import java.awt.Frame;
import java.awt.Image;

/**
 * The splash window (ZeroGSplashScreen) under the name its callers use.
 */
public class SplashWindow extends ZeroGSplashScreen
{
    public SplashWindow(Image image, boolean showProgress, Frame owner)
    {
        // showProgress puts a progress bar on the splash.
        super(image, showProgress, owner);
    }
}
