package sun.plugin;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.lang.reflect.InvocationTargetException;

/**
 * This class provides static utility methods to run code on the system event queue.
 * It parallels SwingUtilities, but works for AWT in addition to Swing.
 */

public class SystemEventQueueUtilities {
    
    /**
     * Causes doRun.run() to be executed on the system event dispatch thread. The call will
     * return immediately.
     * @param doRun Runnable whose run() will end up being called.
     */
    public static void invokeLater(Runnable doRun) {
        postRunnable(doRun, null);
    }
    
    /**
     * Causes doRun.run() to be executed on the system event dispatch thread. This method 
     * doesn't return until the system event dispatcher has completed.
     * @param doRun Runnable whose run() will end up being called.
     */
    public static void invokeAndWait(final Runnable doRun) 
        throws InterruptedException, InvocationTargetException
    {
        // The dispatch thread would block in wait() on an event that only it can process, so it
        // could never return.
        if (EventQueue.isDispatchThread()) { 
            throw new Error("Cannot call invokeAndWait from the event dispatcher thread");
        }
        
	Object lock = new Object() {
	    public String toString() { 
                return "SwingUtilities.invokeAndWait() lock for " + doRun; 
            }
	};
        Throwable exception = null;
        
        synchronized(lock) {
            RunnableEvent runnableEvent = postRunnable(doRun, lock); 
            // Holding the lock from before the post until wait() releases it keeps the dispatch
            // thread, which must take the same lock to run doRun, from notifying before this
            // thread waits.
            lock.wait();
            exception = runnableEvent.exception;
        }
            
	if (exception != null) {
            throw new InvocationTargetException(exception);
	}
    }
    
    private static RunnableEvent postRunnable(Runnable doRun, Object lock) {
        EventQueue evq = Toolkit.getDefaultToolkit().getSystemEventQueue();
        RunnableEvent runnableEvent = new RunnableEvent(doRun, lock);
        evq.postEvent(runnableEvent);
        return runnableEvent;
    }

    private static void processRunnableEvent(RunnableEvent runnableEvent) {
        Object lock = runnableEvent.lock;
        
        if (lock == null) {
            runnableEvent.doRun.run();
        } else {
            synchronized(lock) {
                try {
                    runnableEvent.doRun.run();
                } catch (Throwable e) {
                    runnableEvent.exception = e;
                } finally {
                    if (runnableEvent.lock != null) {
                        runnableEvent.lock.notify();
                    }
                }
            }
        }
    }
        
    /**
     * A hidden component that enables the custom event ID so that events targeted at it reach
     * processEvent on the dispatch thread.
     */
    private static class RunnableTarget extends Component {
        RunnableTarget() {
            enableEvents(RunnableEvent.EVENT_ID);
        }
	protected void processEvent(AWTEvent e) {
            if (e instanceof RunnableEvent) {
                processRunnableEvent((RunnableEvent)e);
            }
        }
    }
    
    private static class RunnableEvent extends AWTEvent {
	// Give this a high ID, just in case...
	static final int EVENT_ID = 2999;
        /**
         * A single shared target serves every event, created once when RunnableEvent is first
         * loaded.
         */
        static final Component target = new RunnableTarget();
        
        final Runnable doRun;
        final Object lock;
        Throwable exception;
        
	RunnableEvent(Runnable doRun, Object lock) {
	    // The ID lies above the range that AWT reserves for its own events.
	    super(target, EVENT_ID);
            this.doRun = doRun;
            this.lock = lock;
	}
    }    
}
