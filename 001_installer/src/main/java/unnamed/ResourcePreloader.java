package unnamed;

/**
 * Puts the images every GUI install shows into ImageLoader's cache while the script is being
 * prepared, so the frame and the progress panel take them from there.
 */
public class ResourcePreloader
{
    /**
     * Class-path resource names, as ImageLoader takes them.
     */
    private static final String[] images = {"com/zerog/ia/installer/images/installIcon.gif", "com/zerog/ia/installer/images/panelImage.gif", "com/zerog/ia/installer/images/billboard.gif"};

    public static void preload()
    {
        // The returned images are not kept; only the cache is filled.
        for (int i = 0; i < images.length; i++)
            ImageLoader.loadImage(images[i], null);
    }
}
