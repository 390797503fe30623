/*
 * Disposes every AWT frame the process holds, through one shared instance, so the installer's
 * windows close before it exits.
 */
package unnamed;

import java.awt.Frame;

/**
 * Closes the installer's windows before it exits.
 */
public class ZeroGShutdownHandler
{
    private static final ZeroGShutdownHandler instance = new ZeroGShutdownHandler();

    public static ZeroGShutdownHandler getInstance()
    {
        return instance;
    }

    public void shutdown()
    {
        // Frame.getFrames returns every frame the application created, shown or hidden.
        Frame[] frames = Frame.getFrames();
        for (int i = 0; i < frames.length; i++)
            frames[i].dispose();
    }
}
