package sun.plugin;

import java.applet.Applet;

/**
 * An applet that only carries a JavaBean, which the viewer shows in its place.
 */
public class BeansApplet extends Applet {

    /**
     * Read and set directly as a field; there is no accessor.
     */
    public Object bean;
}
