package unnamed;

import com.zerog.ia.installer.events.EndEvent;

import java.util.EventListener;

/**
 * Receives the install events of the installer; a listener overrides the ones it wants.
 */
public abstract class ZeroGInstallListener implements EventListener
{
    /**
     * Empty bodies: an event without an override is ignored.
     */
    public void startEventOccurred(ZeroGStartEvent evt)
    {
    }

    public void progressEventOccurred(ZeroGProgressEvent evt)
    {
    }

    public void endEventOccurred(EndEvent evt)
    {
    }
}
