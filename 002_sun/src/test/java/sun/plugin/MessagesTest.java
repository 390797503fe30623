/*
 * Checks messages that follow the default locale in ResourceHandler, trace routing by thread
 * group, plugin dialogs answered by PluginSetup.answer, and the dispatch-thread helpers of
 * SystemEventQueueUtilities. messagesFollowTheLocale changes the JVM default locale and restores
 * it in finally, so other tests still see the English texts. The dialog test needs
 * PluginSetup.init, and it queues each answer before the call that shows the dialog, because that
 * call blocks until a button is pressed.
 */
package sun.plugin;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import java.lang.reflect.InvocationTargetException;
import java.util.Locale;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import sun.plugin.resources.ResourceHandler;
import sun.plugin.usability.DialogFactory;
import sun.plugin.usability.Trace;
import sun.plugin.usability.TraceListener;

class MessagesTest {

    @Test
    void messagesFollowTheLocale() {
        Locale l = Locale.getDefault();
        try {
            assertEquals("Loading ", ResourceHandler.getMessage("loading"));
            assertEquals(2, ResourceHandler.getMessageArray("print.message").length);
            // An unknown key comes back as the key itself, not as an error.
            assertEquals("no.such.key", ResourceHandler.getMessage("no.such.key"));
            // Setting Swedish as the default changes the very next lookup, so the text is chosen
            // at each call from the current default locale.
            Locale.setDefault(new Locale("sv"));
            assertEquals("L\u00e4ser in ", ResourceHandler.getMessage("loading"));
        } finally {
            Locale.setDefault(l);
        }
    }

    @Test
    void traceLinesGoToTheListenerOfTheThreadGroup() throws Exception {
        final Vector lines = new Vector();
        ThreadGroup group = new ThreadGroup("applet");
        TraceListener l = new TraceListener() {
            public void println(String msg, int flag) {
                lines.add(msg + "/" + flag);
            }
        };
        // The listener is registered for group; the thread below runs in a child group of group
        // and is still heard.
        Trace.addTraceListener(group, l);
        Runnable r = new Runnable() {
            public void run() {
                Trace.netPrintln("net", 7);
            }
        };
        Thread t = new Thread(new ThreadGroup(group, "child"), r);
        t.start();
        t.join();
        // Run on the test thread, whose group is not under group, so its line is not recorded.
        r.run();
        assertEquals("[net/7]", lines.toString(), "other groups are not heard");
        Trace.removeTraceListener(group, l);
        // After removal, even a thread placed directly in group adds nothing, which leaves only
        // the earlier line.
        t = new Thread(group, r);
        t.start();
        t.join();
        assertEquals(1, lines.size());
    }

    @Test
    void dialogsWaitForTheAnswer() throws Exception {
        PluginSetup.init();
        // answer polls from its own thread for the dialog titled Caption, so it must be started
        // before showConfirmDialog blocks; "Yes" yields 0 and "No" yields 1.
        PluginSetup.answer("Caption", "Yes");
        assertEquals(0, DialogFactory.showConfirmDialog("Continue?", "Caption"));
        PluginSetup.answer("Caption", "No");
        assertEquals(1, DialogFactory.showConfirmDialog("Continue?", "Caption"));
        PluginSetup.answer("Java Plug-in Message Dialog", "OK");
        DialogFactory.showMessageDialog("Done");
    }

    @Test
    void eventQueueUtilities() throws Exception {
        final Vector ran = new Vector();
        // invokeAndWait runs the task on the AWT dispatch thread and returns once the task ends;
        // an exception from the task comes back wrapped in InvocationTargetException.
        SystemEventQueueUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ran.add(Boolean.valueOf(EventQueue.isDispatchThread()));
            }
        });
        assertEquals("[true]", ran.toString());
        assertThrows(InvocationTargetException.class, () -> SystemEventQueueUtilities.invokeAndWait(new Runnable() {
            public void run() {
                throw new IllegalStateException();
            }
        }));
        // Called from inside the dispatch thread, invokeAndWait is expected to refuse with
        // java.lang.Error: the task calls it on itself and records the class of what is thrown.
        SystemEventQueueUtilities.invokeLater(new Runnable() {
            public void run() {
                try {
                    SystemEventQueueUtilities.invokeAndWait(this);
                } catch (Throwable t) {
                    ran.add(t.getClass().getName());
                }
            }
        });
        // Waits at most 2 seconds (100 × 20 ms) for that second entry to appear.
        for (int i = 0; i < 100 && ran.size() < 2; i++) Thread.sleep(20);
        assertEquals("java.lang.Error", ran.get(1), "not from the dispatch thread");
    }
}
