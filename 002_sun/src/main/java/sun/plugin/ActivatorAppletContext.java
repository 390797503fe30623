/*
 * Gives the applets of one page their AppletContext. Viewers are registered and removed
 * explicitly, and getApplet and getApplets search them in registration order. Streams are kept by
 * key. showDocument and showStatus only trace.
 */
package sun.plugin;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import sun.plugin.usability.Trace;

/**
 * The context of the applets of one page: the viewers in it, their streams and the status
 * line. No browser shows documents here, so showDocument traces the request.
 */
public class ActivatorAppletContext implements AppletContext {

    /**
     * Registration order is search order, so getApplet returns the first viewer whose name
     * matches.
     */
    private Vector viewers = new Vector();
    private Hashtable streams = new Hashtable();

    public void addAppletInContext(AppletViewer viewer) {
        viewers.addElement(viewer);
    }

    public void removeAppletFromContext(AppletViewer viewer) {
        viewers.removeElement(viewer);
    }

    public AudioClip getAudioClip(URL url) {
        return Applet.newAudioClip(url);
    }

    public Image getImage(URL url) {
        return Toolkit.getDefaultToolkit().getImage(url);
    }

    public Applet getApplet(String name) {
        for (int i = 0; i < viewers.size(); i++) {
            AppletViewer v = (AppletViewer) viewers.elementAt(i);
            if (name.equals(v.getName())) {
                return v.getApplet();
            }
        }
        return null;
    }

    public Enumeration getApplets() {
        Vector v = new Vector();
        for (int i = 0; i < viewers.size(); i++) {
            Applet a = ((AppletViewer) viewers.elementAt(i)).getApplet();
            // A viewer that has no applet yet is skipped rather than listed as null.
            if (a != null) {
                v.addElement(a);
            }
        }
        // The applets are enumerated from a new vector, so later registrations do not change it.
        return v.elements();
    }

    public void showDocument(URL url) {
        showDocument(url, "_self");
    }

    public void showDocument(URL url, String target) {
        Trace.println("showDocument " + url + " in " + target, 1 | 2);
    }

    public void showStatus(String status) {
        Trace.println(status, 2);
    }

    public void setStream(String key, InputStream stream) {
        // A null stream removes the key; Hashtable rejects null values.
        if (stream == null) {
            streams.remove(key);
        } else {
            streams.put(key, stream);
        }
    }

    public InputStream getStream(String key) {
        return (InputStream) streams.get(key);
    }

    /**
     * The iterator runs over the live key set, so calling setStream during iteration makes it
     * throw ConcurrentModificationException.
     */
    public Iterator getStreamKeys() {
        return streams.keySet().iterator();
    }
}
