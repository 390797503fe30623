package unnamed;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.URL;
import java.util.Hashtable;

/**
 * Loads the installer's images from the class path and finds a component's frame.
 * ZeroGImageLoader, ZeroGGuiUtil and WindowUtil are this class under other names.
 */
public class ImageLoader
{
    public static final String DEFAULT_SPLASH = "com/zerog/ia/installer/images/splash.gif";
    /**
     * Keyed by the path as given, so "/a.gif" and "a.gif" are two entries. Misses are not cached,
     * since Hashtable takes no null.
     */
    private static final Hashtable cache = new Hashtable();

    /**
     * The image at the class-path path, loaded completely (the component watches the loading), or
     * null when there is none. Images are kept once loaded.
     */
    public static Image loadImage(String path, Component observer)
    {
        if (path == null)
            return null;
        Image image = (Image) cache.get(path);
        if (image == null)
        {
            // System resources take no leading slash, so "/com/x.gif" is looked up as "com/x.gif".
            URL url = ClassLoader.getSystemResource(path.startsWith("/") ? path.substring(1) : path);
            if (url == null)
                return null;
            // createImage loads lazily, so the image is cached before it has loaded.
            image = Toolkit.getDefaultToolkit().createImage(url);
            cache.put(path, image);
        }
        // Cached images are waited for again. A completed one returns at once.
        return waitFor(image, observer);
    }

    /**
     * The image, once the component has watched it load (at most 5 s); as it is without one.
     */
    private static Image waitFor(Image image, Component observer)
    {
        if (observer != null)
        {
            MediaTracker tracker = new MediaTracker(observer);
            tracker.addImage(image, 0);
            try
            {
                // After 5000 ms the image is returned however far it has loaded.
                tracker.waitForID(0, 5000);
            }
            catch (InterruptedException e)
            {
            }
        }
        return image;
    }

    /**
     * The splash image the name gives, or the default splash when no name is given.
     */
    public static Image loadSplashImage(String name)
    {
        // The new Frame only serves the MediaTracker and is never shown.
        return loadImage(name == null ? DEFAULT_SPLASH : name, new Frame());
    }

    public static Image loadScaledImage(String path, Component observer, int width, int height)
    {
        Image image = loadImage(path, observer);
        // The scaled image is a new one and is not cached. It is waited for like the original.
        return image == null ? null : waitFor(image.getScaledInstance(width, height, Image.SCALE_SMOOTH), observer);
    }

    /**
     * The frame that holds the component, or a new hidden frame when it is in none.
     */
    public static Frame getFrame(Component c)
    {
        for (; c != null; c = c.getParent())
            if (c instanceof Frame)
                return (Frame) c;
        // The frame is never shown. It gives callers an owner to pass on.
        return new Frame();
    }
}
