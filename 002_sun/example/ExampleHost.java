import java.awt.Frame;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sun.applet.AppletEvent;
import sun.applet.AppletListener;
import sun.plugin.ActivatorAppletContext;
import sun.plugin.AppletViewer;

/**
 * Example host: does the part of a browser and its plug-in bridge for one applet tag.
 *
 *   java ExampleHost PAGE.html [name=value ...]
 *
 * The first applet, object or embed tag of the page and its param tags give the
 * attributes; each name=value adds or replaces one, an empty value removes it. The proxy
 * the browser would hand on comes from -Dexample.proxytype (0 none, 1 manual, 2 automatic,
 * 3 browser), -Dexample.proxy and -Dexample.bypass. Closing the frame closes the viewer.
 */
public class ExampleHost {

    /**
     * Indexed by the AppletEvent id. Any id past the end is printed as RESIZE.
     */
    static final String[] EVENTS = { "DISPOSE", "LOAD", "INIT", "START", "STOP", "DESTROY", "QUIT", "ERROR" };

    /** The browser's viewer for one tag. */
    static class PageViewer extends AppletViewer {
        /**
         * Attribute name (lower case) -> value.
         */
        private Hashtable tag;

        PageViewer(ActivatorAppletContext context, Hashtable tag) {
            super(context);
            this.tag = tag;
            // Every tag attribute is also handed to the viewer as a parameter.
            for (Enumeration e = tag.keys(); e.hasMoreElements();) {
                String name = (String) e.nextElement();
                setParameter(name, tag.get(name));
            }
        }

        /**
         * The viewer's lookups in the HTML are answered from the tag table.
         */
        protected String getParameterFromHTML(String name) {
            return (String) tag.get(name);
        }

        void open(URL page) {
            // The document base is set before initProperties runs.
            setDocumentBase(page);
            initProperties();
        }
    }

    public static void main(String[] args) throws Exception {
        // AWT makes its main context only while javaplugin.version is unset (else it leaves
        // that to a plug-in), so the host, like a browser, has AWT running first
        Toolkit.getDefaultToolkit().getSystemEventQueue();
        // what the plug-in's launcher sets
        System.setProperty("javaplugin.version", "1.3");
        System.setProperty("javaplugin.nodotversion", "13");
        // Tracing is on unless the user chose a value.
        if (System.getProperty("javaplugin.trace") == null) {
            System.setProperty("javaplugin.trace", "true");
        }

        File page = new File(args[0]);
        Hashtable tag = readTag(page);
        for (int i = 1; i < args.length; i++) {
            int eq = args[i].indexOf('=');
            // Lower-cased to match the keys readTag makes.
            String name = args[i].substring(0, eq).toLowerCase(Locale.ENGLISH);
            // "name=" with nothing after it removes the attribute.
            if (eq == args[i].length() - 1) {
                tag.remove(name);
            } else {
                tag.put(name, args[i].substring(eq + 1));
            }
        }

        // The properties files are loaded before the environment is set up from the proxy
        // settings.
        AppletViewer.loadPropertiesFiles();
        // Proxy type 0 (none) is the default when the property is unset.
        AppletViewer.initEnvironment(Integer.getInteger("example.proxytype", 0).intValue(),
                                     System.getProperty("example.proxy"), System.getProperty("example.bypass"));

        final PageViewer viewer = new PageViewer(new ActivatorAppletContext(), tag);
        // Canonical, so the document base is an absolute file URL.
        viewer.open(page.getCanonicalFile().toURI().toURL());
        viewer.addAppletListener(new AppletListener() {
            public void appletStateChanged(AppletEvent evt) {
                int id = evt.getID();
                System.out.println("applet event " + (id < EVENTS.length ? EVENTS[id] : "RESIZE"));
            }
        });

        final Frame frame = new Frame(page.getName());
        frame.add(viewer);
        // Insets stay zero until the peer exists. The frame is then sized so that the area inside
        // it equals the viewer's size.
        frame.addNotify();
        Insets in = frame.getInsets();
        frame.setSize(viewer.getWidth() + in.left + in.right, viewer.getHeight() + in.top + in.bottom);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // windowClosing runs on the AWT event thread. The join happens in its own thread
                // so that thread is not blocked while the applet shuts down.
                viewer.onClose(-1);
                new Thread() {
                    public void run() {
                        try {
                            // An interrupt still goes on to dispose and exit.
                            viewer.getAppletHandlerThread().join();
                        } catch (InterruptedException e) {
                        }
                        frame.dispose();
                        System.exit(0);
                    }
                }.start();
            }
        });
        frame.setVisible(true);

        // The applet is started only after the frame is showing.
        viewer.init();
        viewer.appletStart();
    }

    /**
     * The attributes of the page's first applet, object or embed tag and of its param tags,
     * names in lower case.
     */
    static Hashtable readTag(File page) throws IOException {
        // The whole file is read in the platform's default charset.
        StringBuffer html = new StringBuffer();
        Reader r = new FileReader(page);
        char[] buf = new char[4096];
        for (int n; (n = r.read(buf)) != -1;) {
            html.append(buf, 0, n);
        }
        r.close();

        Hashtable tag = new Hashtable();
        Matcher m = Pattern.compile("<(applet|object|embed)\\s([^>]*)>", Pattern.CASE_INSENSITIVE).matcher(html);
        // Only the first applet, object or embed tag counts.
        if (m.find()) {
            tag.putAll(attributes(m.group(2)));
        }
        // Param tags are taken from the whole page. They replace tag attributes of the same name,
        // and one that lacks a name or a value is skipped.
        Matcher p = Pattern.compile("<param\\s([^>]*)>", Pattern.CASE_INSENSITIVE).matcher(html);
        while (p.find()) {
            Hashtable a = attributes(p.group(1));
            if (a.get("name") != null && a.get("value") != null) {
                tag.put(((String) a.get("name")).toLowerCase(Locale.ENGLISH), a.get("value"));
            }
        }
        return tag;
    }

    static Hashtable attributes(String s) {
        Hashtable a = new Hashtable();
        // The value may be double-quoted, single-quoted or bare up to a blank or '>'. For example,
        // code="Hello.class" width=200 gives code -> Hello.class and width -> 200. A name with no
        // '=' is skipped.
        Matcher m = Pattern.compile("([\\w.-]+)\\s*=\\s*(\"[^\"]*\"|'[^']*'|[^\\s>]+)").matcher(s);
        while (m.find()) {
            String v = m.group(2);
            if (v.startsWith("\"") || v.startsWith("'")) {
                // The enclosing quotes are dropped.
                v = v.substring(1, v.length() - 1);
            }
            a.put(m.group(1).toLowerCase(Locale.ENGLISH), v);
        }
        return a;
    }
}
