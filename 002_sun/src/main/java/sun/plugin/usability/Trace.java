package sun.plugin.usability;

import java.security.AccessController;
import java.util.Hashtable;

import sun.plugin.AppletViewer;
import sun.security.action.GetPropertyAction;

/**
 * Tracing of the plug-in. A line goes to the console (System.out) when its flag holds 2 and
 * tracing is on, and to the trace listener of the current thread's group (or of the nearest
 * parent group that has one) whatever the switch. The switches are system properties the
 * host sets: javaplugin.trace=true turns tracing on, javaplugin.automation=true answers the
 * plug-in's questions to the user without asking.
 */
public class Trace {

    /** Flag of a line with no flag of its own: the console only. */
    private static final int CONSOLE = 2;

    /**
     * One listener per thread group; adding a second for the same group replaces the first.
     * Hashtable takes no null group or listener.
     */
    private static Hashtable listeners = new Hashtable();

    public static boolean isEnabled() {
        return isSet("javaplugin.trace");
    }

    public static boolean isAutomationEnabled() {
        return isSet("javaplugin.automation");
    }

    /**
     * Read with the runtime's own rights, as applet code may be on the stack.
     */
    private static boolean isSet(String name) {
        return "true".equalsIgnoreCase(AccessController.doPrivileged(new GetPropertyAction(name)));
    }

    public static void addTraceListener(ThreadGroup group, TraceListener l) {
        listeners.put(group, l);
    }

    public static void removeTraceListener(ThreadGroup group, TraceListener l) {
        // Removes only when the given listener is the one registered, so a late remove by a
        // replaced listener leaves its successor in place.
        if (listeners.get(group) == l) {
            listeners.remove(group);
        }
    }

    public static void println(String msg) {
        println(msg, CONSOLE);
    }

    public static void println(String msg, int traceFlag) {
        // The property is read on every line, so switching javaplugin.trace at run time takes
        // effect at once.
        if ((traceFlag & CONSOLE) != 0 && isEnabled()) {
            System.out.println(msg);
        }
        // Walks from the current thread's group up to the root; only the nearest group with a
        // listener gets the line.
        for (ThreadGroup g = Thread.currentThread().getThreadGroup(); g != null; g = g.getParent()) {
            TraceListener l = (TraceListener) listeners.get(g);
            if (l != null) {
                l.println(msg, traceFlag);
                return;
            }
        }
    }

    /**
     * A line about one viewer: to the console and into its applet area.
     */
    public static void println(String msg, AppletViewer viewer) {
        // 2 | 4 = 6: the console and the applet area.
        println(msg, viewer, CONSOLE | 4);
    }

    public static void println(String msg, AppletViewer viewer, int traceFlag) {
        if ((traceFlag & CONSOLE) != 0 && isEnabled()) {
            System.out.println(msg);
        }
        // The viewer gets the line even when tracing is off.
        viewer.println(msg, traceFlag);
    }

    public static void netPrintln(String msg) {
        println(msg);
    }

    public static void netPrintln(String msg, int traceFlag) {
        println(msg, traceFlag);
    }

    /**
     * An exception is printed whether tracing is on or not.
     */
    public static void printException(Throwable t) {
        t.printStackTrace();
    }

    public static void printException(Throwable t, String msg, String caption) {
        // No line break, so the stack trace starts right after the message on System.err.
        System.err.print(caption + ": " + msg);
        t.printStackTrace();
    }

    public static void netPrintException(Throwable t) {
        printException(t);
    }
}
