package sun.applet;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Panel;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Stand-in for the JDK's applet panel (gone since JDK 11), written from what
 * sun.plugin.AppletViewer calls and overrides. A handler thread, in a thread group of its
 * own, takes the events sent to the panel one after another: LOAD (class loader of the
 * codebase, archives, the applet class or a serialized object), INIT, START (the applet
 * shown in the panel), STOP, DESTROY, DISPOSE, QUIT (the thread ends). An event that does
 * not fit the current status is skipped. Each handled event, and each resize of the panel,
 * is passed to the listeners.
 */
public abstract class AppletPanel extends Panel implements AppletStub, Runnable {

    public static final int APPLET_DISPOSE = 0;
    public static final int APPLET_LOAD = 1;
    public static final int APPLET_INIT = 2;
    public static final int APPLET_START = 3;
    public static final int APPLET_STOP = 4;
    public static final int APPLET_DESTROY = 5;
    public static final int APPLET_QUIT = 6;
    public static final int APPLET_ERROR = 7;
    public static final int APPLET_RESIZE = 51;

    /** One class loader per codebase, shared by the panels of that codebase. */
    private static Hashtable classloaders = new Hashtable();

    protected volatile int status = APPLET_DISPOSE;

    /** Whether INIT calls the applet's init(); false for an applet that was serialized. */
    protected boolean doInit = true;

    private Applet applet;
    private Thread handler;
    private volatile boolean loading = false;
    private Vector queue = new Vector();
    private Vector listeners = new Vector();

    public AppletPanel() {
        setLayout(null);
        addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                dispatchAppletEvent(APPLET_RESIZE);
            }
        });
    }

    public abstract String getCode();

    public abstract String getJarFiles();

    public abstract String getSerializedObject();

    /**
     * Starts the handler thread.
     */
    public void init() {
        ThreadGroup group = new ThreadGroup("applet-" + getCode());
        handler = new Thread(group, this, "applet handler " + getCode());
        handler.start();
    }

    public Thread getAppletHandlerThread() {
        return handler;
    }

    public void sendEvent(int id) {
        synchronized (queue) {
            queue.addElement(Integer.valueOf(id));
            queue.notifyAll();
        }
    }

    public void addAppletListener(AppletListener l) {
        listeners.addElement(l);
    }

    protected void dispatchAppletEvent(int id) {
        AppletEvent evt = new AppletEvent(this, id);
        Vector v = (Vector) listeners.clone();
        for (int i = 0; i < v.size(); i++) {
            ((AppletListener) v.elementAt(i)).appletStateChanged(evt);
        }
    }

    /**
     * Interrupts a load in progress.
     */
    protected void stopLoading() {
        if (loading && handler != null) {
            handler.interrupt();
        }
    }

    public Applet getApplet() {
        return applet;
    }

    public boolean isActive() {
        return status == APPLET_START;
    }

    public void appletResize(int width, int height) {
        setSize(width, height);
    }

    /**
     * The handler thread. An interrupt while it waits for an event ends it.
     */
    public void run() {
        while (true) {
            int id;
            synchronized (queue) {
                try {
                    while (queue.isEmpty()) {
                        queue.wait();
                    }
                } catch (InterruptedException e) {
                    showAppletStatus("bail");
                    return;
                }
                id = ((Integer) queue.remove(0)).intValue();
            }
            if (handleEvent(id)) {
                dispatchAppletEvent(id);
            }
            if (id == APPLET_QUIT) {
                return;
            }
        }
    }

    /**
     * Applies one event; answers whether it fit the status.
     */
    private boolean handleEvent(int id) {
        try {
            switch (id) {
            case APPLET_LOAD:
                if (status != APPLET_DISPOSE) return false;
                status = APPLET_LOAD;
                runLoader();
                return applet != null;
            case APPLET_INIT:
                if (status != APPLET_LOAD || applet == null) return false;
                if (doInit) applet.init();
                doInit = true;
                status = APPLET_INIT;
                showAppletStatus("inited");
                return true;
            case APPLET_START:
                if (status != APPLET_INIT && status != APPLET_STOP) return false;
                applet.setBounds(0, 0, getWidth(), getHeight());
                applet.setVisible(true);
                validate();
                applet.start();
                status = APPLET_START;
                showAppletStatus("started");
                return true;
            case APPLET_STOP:
                if (status != APPLET_START) return false;
                status = APPLET_STOP;
                applet.setVisible(false);
                applet.stop();
                showAppletStatus("stopped");
                return true;
            case APPLET_DESTROY:
                if (status != APPLET_STOP && status != APPLET_INIT) return false;
                status = APPLET_DESTROY;
                applet.destroy();
                showAppletStatus("destroyed");
                return true;
            case APPLET_DISPOSE:
                if (status != APPLET_DESTROY && status != APPLET_LOAD) return false;
                status = APPLET_DISPOSE;
                if (applet != null) remove(applet);
                applet = null;
                repaint();
                showAppletStatus("disposed");
                return true;
            default:
                return id == APPLET_QUIT;
            }
        } catch (Throwable t) {
            status = APPLET_ERROR;
            showAppletException(t);
            return false;
        }
    }

    private void runLoader() {
        loading = true;
        try {
            AppletClassLoader loader = getClassLoader(getCodeBase());
            loadJarFiles(loader);
            String ser = getSerializedObject();
            if (ser != null) {
                InputStream is = loader.getResourceAsStream(ser);
                if (is == null) throw new FileNotFoundException(ser);
                load(new BufferedInputStream(is));
            }
            Applet a = createApplet(loader);
            if (a != null) {
                a.setStub(this);
                a.setVisible(false);
                add(a);
                applet = a;
                showAppletStatus("loaded");
            }
        } catch (InterruptedException e) {
            status = APPLET_ERROR;
            showAppletStatus("load interrupted");
        } catch (Throwable t) {
            status = APPLET_ERROR;
            showAppletException(t);
        } finally {
            loading = false;
            Thread.interrupted();
        }
    }

    private AppletClassLoader getClassLoader(URL codebase) {
        synchronized (classloaders) {
            AppletClassLoader loader = (AppletClassLoader) classloaders.get(codebase.toString());
            if (loader == null) {
                loader = createClassLoader(codebase);
                classloaders.put(codebase.toString(), loader);
            }
            return loader;
        }
    }

    protected AppletClassLoader createClassLoader(URL codebase) {
        return new AppletClassLoader(codebase);
    }

    /**
     * Adds the archives of getJarFiles(), a comma separated list, to the loader.
     */
    protected void loadJarFiles(AppletClassLoader loader) throws IOException, InterruptedException {
        String jars = getJarFiles();
        if (jars == null) return;
        StringTokenizer st = new StringTokenizer(jars, ",", false);
        while (st.hasMoreTokens()) {
            String jar = st.nextToken().trim();
            if (jar.length() > 0) loader.addJar(jar);
        }
    }

    /**
     * Hands a subclass the stream of the serialized applet before createApplet.
     */
    protected void load(InputStream is) {
    }

    /**
     * Instantiates the class named by getCode() ("pkg/Name.class" or "pkg.Name").
     */
    protected Applet createApplet(AppletClassLoader loader) throws ClassNotFoundException,
            IllegalAccessException, IOException, InstantiationException, InterruptedException {
        String code = getCode();
        if (code == null) throw new InstantiationException("no applet code");
        if (code.endsWith(".class")) code = code.substring(0, code.length() - 6);
        return (Applet) loader.loadClass(code.replace('/', '.')).newInstance();
    }

    protected void showAppletStatus(String msg) {
        AppletContext ctx = getAppletContext();
        if (ctx != null) ctx.showStatus(msg);
    }

    protected void showAppletLog(String msg) {
        System.out.println(msg);
    }

    protected void showAppletException(Throwable t) {
        t.printStackTrace();
        showAppletStatus("exception: " + t);
    }
}
