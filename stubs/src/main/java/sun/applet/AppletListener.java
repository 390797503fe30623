package sun.applet;

import java.util.EventListener;

/**
 * Stand-in for the JDK's applet runtime listener (gone since JDK 11): told of every event
 * an AppletPanel has handled.
 */
public interface AppletListener extends EventListener {

    public void appletStateChanged(AppletEvent evt);
}
