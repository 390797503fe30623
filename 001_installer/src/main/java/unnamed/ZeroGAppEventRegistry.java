/*
 * Holds the single shared list of application event listeners; the shown code only adds and
 * removes entries.
 */
package unnamed;

import java.util.Vector;

/**
 * The listeners to the application's events.
 */
public class ZeroGAppEventRegistry
{
    private static final ZeroGAppEventRegistry instance = new ZeroGAppEventRegistry();
    private final Vector listeners = new Vector();

    public static ZeroGAppEventRegistry getInstance()
    {
        return instance;
    }

    public void addListener(ZeroGAppEventListener listener)
    {
        // A listener already present is not added again, so one removeListener call drops it.
        if (!listeners.contains(listener))
            listeners.addElement(listener);
    }

    public void removeListener(ZeroGAppEventListener listener)
    {
        listeners.removeElement(listener);
    }
}
