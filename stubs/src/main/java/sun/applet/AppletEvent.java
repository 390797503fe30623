package sun.applet;

import java.util.EventObject;

/**
 * Stand-in for the JDK's applet runtime event (gone since JDK 11), written from what
 * sun.plugin.AppletViewer calls: an event of an AppletPanel with its id, one of the
 * AppletPanel.APPLET_* values.
 */
public class AppletEvent extends EventObject {

    private int id;

    public AppletEvent(Object source, int id) {
        super(source);
        this.id = id;
    }

    public int getID() {
        return id;
    }
}
