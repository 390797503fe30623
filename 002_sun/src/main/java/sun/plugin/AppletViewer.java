package sun.plugin;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.Authenticator;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.rmi.server.RMISocketFactory;
import java.security.AccessController;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import sun.applet.AppletClassLoader;
import sun.applet.AppletEvent;
import sun.applet.AppletListener;
import sun.applet.AppletPanel;
import sun.net.www.MimeTable;
import sun.plugin.cachescheme.AppletInstallationException;
import sun.plugin.cachescheme.EntryNotFoundException;
import sun.plugin.cachescheme.HTMLInstaller;
import sun.plugin.cachescheme.InvalidCacheParameterException;
import sun.plugin.cachescheme.JarCacheException;
import sun.plugin.cachescheme.JarCacheManager;
import sun.plugin.cachescheme.PluginMutexException;
import sun.plugin.extension.ExtensionInstallationImpl;
import sun.plugin.protocol.PluginProxyHandler;
import sun.plugin.protocol.ProxyHandler;
import sun.plugin.protocol.ProxyType;
import sun.plugin.protocol.jdk12.http.HttpURLConnection;
import sun.plugin.resources.ResourceHandler;
import sun.plugin.security.PluginClassLoader;
import sun.plugin.usability.DialogFactory;
import sun.plugin.usability.Trace;
import sun.plugin.usability.TraceListener;
import sun.security.action.GetPropertyAction;

/**
 * This is an applet viewer, it will parse out the parameters
 * then start the applet.
 */
public abstract class AppletViewer extends AppletPanel implements ProxyType, TraceListener {
    public static final int NETWORK_ACCESS_NONE = 0;
    public static final int NETWORK_ACCESS_HOST = 1;
    public static final int NETWORK_ACCESS_UNRESTRICTED = 2;

    /**
     * Flag, defines whether initEnvironment should be called
     */
    private static boolean initialized = false;

    /**
     * Flag, indicating that the user has enabled Java.
     * 
     * Could take on two values:
     *	true, if the user hasn't explicitly set "javaplugin.enabled"
     *	      to "false" in the user properties file
     *	false, otherwise
     */
    public static boolean javaEnabled = true;

    public static String theVersion = "1.1";

    private static String defaultSaveFile = "Applet.ser";

    // The plugin tag is appended to the properties file name.
    private static String propertiesFileName = "properties" + System.getProperty("javaplugin.nodotversion");

    public static File theUserPropertiesFile;

    public static File theAppletViewerPropsFile;

    URL documentURL = null;
    URL baseURL = null;

    /**
     * The message bundle
     */
    private static AppletMessageHandler amh = new AppletMessageHandler("appletpanel");

    /**
     * Keeps a list of parameters to the applet.
     */
    protected Hashtable atts = new Hashtable();

    /**
     * The jar files to be loaded for this applet.
     */
    private String cookedJars;

    /**
     * Flag, whether or not to show the exception to the user
     */
    private static boolean fShowException = false;

    /**
     * The applet context
     */
    private ActivatorAppletContext appletContext;

    /**
     * The input stream from which the (deserialized) applet is initialized.
     */
    private InputStream is;

    // Buffer used for tracing
    private StringBuffer tracingBuffer = new StringBuffer();

    // Used by tracing to initialize the buffer
    private boolean tracingBufferInit = false;

    static Class appletViewerClass;

    public static void loadPropertiesFiles() {
        String fs = File.separator;

        // Location of the user's properties
        theUserPropertiesFile = new File(System.getProperty("user.home") + fs + ".java" + fs + propertiesFileName);

        // Create the directory to hold the user's properties, if it is
        // not present.
        new File(theUserPropertiesFile.getParent()).mkdirs();

        // Location of the appletviewer properties in the JRE
        theAppletViewerPropsFile = new File(System.getProperty("java.home") + fs + "lib" + fs + "appletviewer.properties");
    }

    /**
     * Initializes all properties.
     *
     * Loads all properties from "userProperties" into system properties,
     * then sets properties needed by the plug-ins.
     *
     * Properties are only set once.
     */

    public static void initEnvironment(final int browserProxyType, final String browserProxyHost, final String nonProxy) {

        // initEnvironment is process-wide and guarded by a plain static flag. The flag is set
        // before any work is done, so a failure part way through is never retried. Two threads
        // entering at once are not excluded.
        if (initialized == true) {
            return;
        }

        initialized = true;

        int proxyType = browserProxyType;
        String proxyHost = browserProxyHost;
        String proxyNot = nonProxy;

        Properties btp = System.getProperties();
        // localP uses the current system properties as defaults, so getProperty still sees every
        // existing value. put and remove only change the new layer, and nothing takes effect until
        // System.setProperties(localP) installs it.
        Properties localP = new Properties(btp);

        localP.put("acl.read", "+");
        localP.put("acl.read.default", "");
        localP.put("acl.write", "+");
        localP.put("acl.write.default", "");
        localP.put("browser", "sun.plugin");
        localP.put("browser.version", theVersion);
        localP.put("browser.vendor", "Sun Microsystems, Inc.");

        // Type 3 is the browser proxy type. It reports a Mozilla user agent naming the OS; every
        // other type reports Activator plus the plugin version.
        if (proxyType == PROXY_TYPE_BROWSER) {
            localP.put("http.agent", "Mozilla/5.0 (" + System.getProperty("os.name") + ")");
        } else { // proxy type Java
            localP.put("http.agent", "Activator/" + System.getProperty("javaplugin.version"));
        }

        localP.put("package.restrict.access.sun", "true");
        localP.put("package.restrict.access.netscape", "false");

        localP.put("package.restrict.definition.java", "true");
        localP.put("package.restrict.definition.sun", "true");
        localP.put("package.restrict.definition.netscape", "true");

        localP.put("java.version.applet", "true");
        localP.put("java.vendor.applet", "true");
        localP.put("java.vendor.url.applet", "true");
        localP.put("java.class.version.applet", "true");
        localP.put("os.name.applet", "true");
        localP.put("os.version.applet", "true");
        localP.put("os.arch.applet", "true");
        localP.put("file.separator.applet", "true");
        localP.put("path.separator.applet", "true");
        localP.put("line.separator.applet", "true");

        // Prefix Jdk12 stream handlers to be used by Activator
        String prefix = localP.getProperty("java.protocol.handler.pkgs");

        // The plugin's jdk12 handlers are appended after any existing packages. The existing
        // packages are searched first and keep priority for protocols they handle.
        if (prefix != null) {
            localP.put("java.protocol.handler.pkgs", prefix + "|sun.plugin.protocol.jdk12");
        } else {
            localP.put("java.protocol.handler.pkgs", "sun.plugin.protocol.jdk12");
        }

        // Install cookie handler
        HttpURLConnection.setCookieHandler(new ActivatorCookieHandler());

        // Allow authentication by default
        URLConnection.setDefaultAllowUserInteraction(true);

        // The user properties file is optional. A missing or unreadable file is ignored and the
        // built-in defaults stand. Keys read here override the values put above, because load
        // writes into the same layer.
        try {
            FileInputStream pIn = new FileInputStream(theUserPropertiesFile);
            try {
                localP.load(new BufferedInputStream(pIn));
            } finally {
                pIn.close();
            }

        } catch (Exception e)
        {
        }
 
        // Disable Java if the user properties say so.
        String enabled = localP.getProperty("javaplugin.enabled", "true");

        // When Java is disabled, the properties gathered so far are still installed, but proxy,
        // authenticator, MIME table and security manager setup are all skipped. The initialized
        // flag stays true, so the disabled state lasts for the rest of the process.
        if ("false".equalsIgnoreCase(enabled)) {
            AppletViewer.javaEnabled = false;
            System.err.println(getMessage("java_not_enabled"));
            System.setProperties(localP);
            return;
        }

        // Try to set the show console value.
        enabled = localP.getProperty("javaplugin.console", "false");

        if ("true".equalsIgnoreCase(enabled)) {
            JavaRunTime.showJavaConsole(true);
        } else {
            // On Windows, or when not running with the Mozilla
            // workaround, hide the console.

            String osName = AccessController.doPrivileged(new GetPropertyAction("os.name"));

            String mozillaWorkaround = AccessController.doPrivileged(new GetPropertyAction("mozilla.workaround", "false"));

            // The console is hidden on Windows. Elsewhere it is hidden only when
            // mozilla.workaround is off, so with the workaround on the console's state is left
            // alone.
            if (osName.indexOf("Windows") != -1 || mozillaWorkaround.equalsIgnoreCase("false")) {
                JavaRunTime.showJavaConsole(false);
            }
        }

        // Try to set the show exception.
        enabled = localP.getProperty("javaplugin.exception", "false");

        if ("true".equalsIgnoreCase(enabled)) {
            fShowException = true;
        }

        String usebrowser = localP.getProperty("javaplugin.proxy.usebrowsersettings", "true");

        // A user override replaces the browser-supplied proxy with manual type 1 and clears the
        // bypass list. An empty javaplugin.proxy.settings falls back to type 0, meaning no proxy.
        if ("false".equalsIgnoreCase(usebrowser)) {
            System.out.println(getMessage("user_overriden_browser"));
            proxyType = PROXY_TYPE_MANUAL;
            proxyHost = localP.getProperty("javaplugin.proxy.settings", "");
            proxyNot = "";

            if (proxyHost.length() == 0) {
                proxyType = PROXY_TYPE_NO_PROXY;
            }
        }

        // Dump information about proxy settings.
        System.out.print(getMessage("proxy_configuration"));

        // Any value other than 1, 2 or 3 is normalised to 0 here. The later proxyType != 0 test
        // relies on that.
        switch (proxyType) {
            case PROXY_TYPE_AUTOCONFIG:
                System.out.println(getMessage("auto_config"));
                break;
            case PROXY_TYPE_MANUAL:
                System.out.println(getMessage("manual_config"));
                System.out.println("     " + getMessage("proxy_is") + proxyHost);
                System.out.println("     " + getMessage("proxy_override_is") + proxyNot);
                break;
            case PROXY_TYPE_BROWSER:
                System.out.println(getMessage("browser_config"));
                // Browser proxy mode sets mozilla.workaround directly on the live system
                // properties. localP is layered over those properties, and that key is never put
                // into localP, so the value survives the later setProperties call.
                System.setProperty("mozilla.workaround", "true");
                break;
            default:
                System.out.println(getMessage("no_proxy"));
                proxyType = PROXY_TYPE_NO_PROXY;
                break;
        }

        System.out.println("");

	try {
	    /* Set up ExtensionProvider */
	    Class extensionDependencyCK=null;
	
	    // Reflection keeps this class loadable on runtimes without sun.misc.ExtensionDependency.
	    // Class.forName throws rather than returning null, so in practice a missing class ends in
	    // the Throwable catch, which only traces it.
	    extensionDependencyCK = Class.forName("sun.misc.ExtensionDependency");
	    if (extensionDependencyCK != null) {
		Class[] theParms = new Class[1];
		theParms[0] = Class.forName("sun.misc.ExtensionInstallationProvider");
		Method addExtensionInstallationProviderMethod = extensionDependencyCK.getMethod("addExtensionInstallationProvider",theParms);
		if (addExtensionInstallationProviderMethod != null) {
		    Object[] parms = new Object[1];
		    parms[0] = new ExtensionInstallationImpl();
		    addExtensionInstallationProviderMethod.invoke(null,parms);
		} else {
		    Trace.println("Dependent Extension Provider not installed : Cannot get the "+" addExtensionInstallationProvider method");
		}
	    } else {
		Trace.println("Dependent Extension Provider not installed : Cannot get the Sun.misc.ExtensionDependency class");
	    }
    } catch (Throwable e) {
	    Trace.printException(e);
        } 


	try {
	    // Preload optional classes for s.a.audio
	    Class ak=null;
	    // The sound classes are only loaded, never used. A missing class prints a stack trace and
	    // setup carries on.
	    ak = Class.forName("com.sun.media.sound.AbstractLine");
	    ak = Class.forName("com.sun.media.sound.AbstractMidiDevice");
        } catch (Throwable e) {
	    e.printStackTrace();
        } 

        if (Trace.isEnabled() == true) {
            JavaRunTime.showSystemProperties();
        }
	
        // Clear the proxy properties, in localP and in the system properties under it
        localP.remove("proxyHost");
        btp.remove("proxyHost");
        localP.remove("proxyPort");
        btp.remove("proxyPort");

        localP.remove("http.proxyHost");
        btp.remove("http.proxyHost");
        localP.remove("http.proxyPort");
        btp.remove("http.proxyPort");

        localP.remove("https.proxyHost");
        btp.remove("https.proxyHost");
        localP.remove("https.proxyPort");
        btp.remove("https.proxyPort");

        localP.remove("ftpProxyHost");
        btp.remove("ftpProxyHost");
        localP.remove("ftpProxyPort");
        btp.remove("ftpProxyPort");
        localP.remove("ftpProxySet");
        btp.remove("ftpProxySet");

        localP.remove("gopherProxyHost");
        btp.remove("gopherProxyHost");
        localP.remove("gopherProxyPort");
        btp.remove("gopherProxyPort");
        localP.remove("gopherProxySet");
        btp.remove("gopherProxySet");

        localP.remove("socksProxyHost");
        btp.remove("socksProxyHost");
        localP.remove("socksProxyPort");
        btp.remove("socksProxyPort");

        localP.put("javaplugin.proxy.config.type", "direct");

        if (proxyType != PROXY_TYPE_NO_PROXY) {

            // The third argument is the non-proxy host list. getDefaultProxyHandler names it
            // proxyPort, but it receives proxyNot.
            ProxyHandler pHandler = getDefaultProxyHandler(proxyType, proxyHost, proxyNot);

            // If installing the handler fails, the user sees a dialog but startup continues
            // without proxy properties.
            try {
                PluginProxyHandler.setDefaultProxyHandler(pHandler);
                pHandler.setProperties(localP);
            } catch (Throwable t) {
                Trace.netPrintException(t);
                System.out.println(getMessage("protocol_handler_error"));
                // protocol handler could not be set, popup error box
                DialogFactory.showMessageDialog(getMessage("protocol_handler_error"));
            }

            // setSocketFactory can be called only once per VM. An IOException from a factory that
            // is already set is ignored on purpose.
            try {
                // Set the plugin socket factory because we are proxied
                RMISocketFactory.setSocketFactory(new RMIPluginSocketFactory());
            } catch (IOException e) {
                // the factory may already be set
            }
        }

        // Proxy and HTTP authentication prompts are on unless the user properties set this key to
        // something other than true.
        String auth = localP.getProperty("javaplugin.proxy.authentication", "true");

        if ("true".equalsIgnoreCase(auth)) {
               Authenticator.setDefault(new PluginAuthenticator());
        }

        // setProperties must run before the security manager is installed below, while the
        // properties can still be replaced without a permission check.
        System.setProperties(localP);

        // Initialize the default MIME table.
        try {
            MimeTable.getDefaultTable();
        } catch (Throwable t) {
            Trace.printException(t);
        }

        // set the security manager
        System.setSecurityManager(new ActivatorSecurityManager());

        // Show the java console help
        JavaRunTime.showJavaConsoleHelp();
    } // initEnvironment


    /**
     * Constructor
     * Construct the viewer. The viewer saves the context and keeps
     * a hashtable of attributes.
     */
    protected AppletViewer(ActivatorAppletContext actx) {
        // A null context is rejected at once because the constructor registers the viewer in it
        // straight away.
        if (actx == null)
            throw new IllegalArgumentException("AppletContext");

        setBackground(Color.lightGray);

        appletContext = actx;
        appletContext.addAppletInContext(this);

        class AppletEventListener implements AppletListener {
            public void appletStateChanged(AppletEvent evt) {
                // For the resize event, both the panel and the viewed applet or bean take the
                // panel's current size, then the layout is validated. The case falls through into
                // default, which only breaks.
                switch (evt.getID()) {
                    case AppletPanel.APPLET_RESIZE:
                        AppletPanel src = (AppletPanel) evt.getSource();
                        if (src != null) {
                            Object o = getViewedObject();
                            if (o instanceof Component) {
                                resize(getSize());
                                ((Component) o).setSize(getSize());
                                validate();
                            }
                        }

                    default:
                        break;
                }
            }
        }

        addAppletListener(new AppletEventListener());

    } // AppletViewer()

    /**
     * Initialize the applet and install the HTML-requested
     * archives in the background.
     */
    public void init() {
        /* increment class loader reference count */
        ClassLoaderInfo.find(this).addReference();

        // All viewers lock on the one shared AppletViewer class object, so super.init() runs for
        // only one applet at a time. The class is looked up lazily on first use. The lookup is not
        // itself synchronized, but every thread resolves the same Class object, so a racing
        // assignment stores the same value.
        synchronized ((appletViewerClass == null) ? appletViewerClass = classForName("sun.plugin.AppletViewer") : appletViewerClass) {
            super.init();
        }

        // Install Traces for this applet.
        Trace.addTraceListener(this.getAppletHandlerThread().getThreadGroup(), this);

        // HTML-driven installation runs on its own thread with a copy of the attributes. A slow or
        // failing install never blocks LOAD and INIT, and it does not race with parameter caching.
        // Its failures are only traced.
        Runnable r = new Runnable() {
            public void run() {
                HTMLInstaller html = new HTMLInstaller();
                boolean success = false;
                Hashtable params = (Hashtable) atts.clone();

                try {
                    html.install(params, getCodeBase());
                    success = true;
                } catch (AppletInstallationException e) {
                    Trace.printException(e, ResourceHandler.getMessage("html.wrong_param"), ResourceHandler.getMessage("html.caption"));
                } catch (EntryNotFoundException e) {
                    Trace.printException(e, ResourceHandler.getMessage("html.cache_error"), ResourceHandler.getMessage("html.caption"));
                } catch (IOException e) {
                    Trace.printException(e, ResourceHandler.getMessage("html.general_error"), ResourceHandler.getMessage("html.caption"));
                } finally {
                    if (success) {
                        Trace.println("HTML Installation finished.", 2);
                    } else {
                        Trace.println("HTML Installation failed.", 2);
                    }
                }
            }
        };

        (new Thread(r)).start();
        Trace.println("Sending events to applet. LOAD", this);
        sendEvent(AppletPanel.APPLET_LOAD);
        Trace.println("Sending events to applet. INIT", this);
        sendEvent(AppletPanel.APPLET_INIT);
    }

    public void appletStart() {
        Trace.println("Sending events to applet. START", this);
        sendEvent(AppletPanel.APPLET_START);
    }

    public void appletStop() {
        Trace.println("Sending events to applet. STOP", this);
        sendEvent(AppletPanel.APPLET_STOP);
    }

    /**
     * Close the window
     */
    public void onClose(final int timeOut) {
        // Closing runs on a new thread so the caller returns at once. The timeOut value is passed
        // along but is not used by onPrivateClose.
        Runnable r = new Runnable() {
            public void run() {
                onPrivateClose(timeOut);
            }
        };
        (new Thread(r)).start();
    }

    protected void onPrivateClose(int timeOut) {
        appletContext.removeAppletFromContext(this);

        // Stop tracing for this applet
        Thread appletHandlerThread = this.getAppletHandlerThread();
        // The handler thread can be null if the applet never started. In that case trace listener
        // removal is skipped.
        if (appletHandlerThread != null) {
            Trace.removeTraceListener(appletHandlerThread.getThreadGroup(), this);
        }

        // A load still in progress is stopped before the shutdown events, so the applet is never
        // torn down while its loader is still reading.
        if (status == AppletPanel.APPLET_LOAD) {
            Trace.println("Applet loading in progress, stop loading.", this);
            stopLoading();
        }

        Trace.println("Sending events to applet. STOP", this);
        sendEvent(AppletPanel.APPLET_STOP);
        Trace.println("Sending events to applet. DESTROY", this);
        sendEvent(AppletPanel.APPLET_DESTROY);
        Trace.println("Sending events to applet. DISPOSE", this);
        sendEvent(AppletPanel.APPLET_DISPOSE);
        Trace.println("Sending events to applet. QUIT", this);
        sendEvent(AppletPanel.APPLET_QUIT);

        Trace.println("Finding information...", this, 2);

        /* decrement class loader reference count */
        ClassLoaderInfo.find(this).removeReference();

        Trace.println("Done...", this, 2);
    }

    /**
     * Close the window
     */
    public void onCloseTemp(int timeOut) {
        appletContext.removeAppletFromContext(this);

        // While still loading, the applet is marked as an error, its loading is stopped and its
        // handler thread is interrupted. No shutdown events are sent, and the class loader
        // reference is not released on this path.
        if (status == AppletPanel.APPLET_LOAD) {
            Trace.println("Loading applet..", this);
            status = AppletPanel.APPLET_ERROR;
            stopLoading();
            Trace.println("Stopped loading...", this);
            this.getAppletHandlerThread().interrupt();
            Trace.println("interrrupted thread...", this);
            return;
        }

        Trace.println("Sending events to applet. STOP", this);
        sendEvent(AppletPanel.APPLET_STOP);
        Trace.println("Sending events to applet. DESTROY", this);
        sendEvent(AppletPanel.APPLET_DESTROY);
        Trace.println("Sending events to applet. DISPOSE", this);
        sendEvent(AppletPanel.APPLET_DISPOSE);
        // QUIT is only traced here and never sent. The handler thread is joined for at most
        // timeOut ms, and a negative timeOut skips the wait.
        Trace.println("Sending events to applet. QUIT", this);

        try {
            Trace.println("Waiting for timeout...", this);

            if (timeOut >= 0) {
                Trace.println("Doing a join...", this);
                this.getAppletHandlerThread().join(timeOut);
                Trace.println("Done with join ...", this);
            }
        } catch (InterruptedException e) {
        }

        Trace.println("Finding information...", this, 2);

        /* decrement class loader reference count */
        ClassLoaderInfo.find(this).removeReference();

        Trace.println("Done...", this, 2);
    }

    protected void initProperties() {
        // java_codebase takes priority over codebase. A trailing slash is added so a relative URL
        // resolves inside the directory: a codebase of "classes" against page /a/b.html gives
        // /a/classes/.
        String codeBase = getParameter("java_codebase");

        if (codeBase == null) {
            codeBase = getParameter("codebase");
        }

        if (codeBase != null) {
            if (!codeBase.endsWith("/")) {
                codeBase = codeBase + "/";
            }

            try {
                // A malformed codebase is dropped silently, and the base falls back to the
                // document's directory.
                baseURL = new URL(documentURL, codeBase);
            } catch (MalformedURLException e) {
            }
        }

        if (baseURL == null) {
            // determines the base URL
            String path = documentURL.getFile();
            int i = path.lastIndexOf('/');

            // The directory is used only when the path holds a '/' past position 0 and does not
            // end in it. Example: "/a/b.html" gives "/a/". Both "/x" and "/a/" keep the document
            // URL itself.
            if ((i > 0) && (i < path.length() - 1)) {
                try {
                    baseURL = new URL(documentURL, path.substring(0, i + 1));
                } catch (MalformedURLException e) {
                }
            }
        }

        if (baseURL == null) {
            baseURL = documentURL;
        }
    }

    /**
     * Return a named parameter from an applet tag or a property list.
     */
    public String getParameter(String name) {
        // Parameter names are case-insensitive. Keys are stored in lower case under the English
        // locale, so locale-specific case rules such as the Turkish dotless i cannot change them.
        name = name.toLowerCase(Locale.ENGLISH);

        // search from parameters list
        if (atts.get(name) != null)
            return (String) atts.get(name);

        String value = null;

        try {
            // Fall back to the HTML page
            value = this.getParameterFromHTML(name);
        } catch (Throwable t) {
            Trace.printException(t);
        }

        // Only values that were found are cached. A missing parameter is looked up from the HTML
        // again on every call.
        if (value != null) {
            // cache for next time
            atts.put(name.toLowerCase(Locale.ENGLISH), value);
        }

        return value;
    }

    public Hashtable getParameters() {
        return (Hashtable) atts.clone();
    }

    /**
     * Return a named parameter from an applet tag in html of appletviewer instance. 
     */
    protected abstract String getParameterFromHTML(String name);

    public void setParameter(String name, Object obj) {
        name = name.toLowerCase(Locale.ENGLISH);
        // The value is stored as its toString(), so a null obj throws NullPointerException.
        atts.put(name, obj.toString());
    }

    /**
     * For context interface
     * return the document base
     */
    public URL getDocumentBase() {
        return documentURL;
    }

    public void setDocumentBase(URL documentURL) {
        this.documentURL = documentURL;
    }

    /**
     * For context interface
     * return the code base
     */
    public URL getCodeBase() {
        return baseURL;
    }

    /**
     * Return the applet width
     */
    public int getWidth() {
        String str = getParameter("width");

        if (str != null) {
            // A width that is not a number throws NumberFormatException. A missing width gives 0.
            return Integer.valueOf(str).intValue();
        }

        return 0;
    }

    /**
     * Return the applet height
     */
    public int getHeight() {
        String str = getParameter("height");

        if (str != null) {
            return Integer.valueOf(str).intValue();
        }

        return 0;
    }

    public String getCode() {
        String code = null;

        // See if classid tag is set to something like:
        // "java:Simple.class"
        String str = getParameter("classid");

        if (str != null) {
            // The text after "java:" wins. Example: "java:Simple.class" gives "Simple.class". An
            // empty remainder falls back to java_code, then code.
            int i = str.indexOf("java:");

            if (i > -1) {
                code = str.substring(i + 5);

                if ((code != null) && !code.equals("")) {
                    return code;
                }
            }
        }

        code = getParameter("java_code");

        if (code == null) {
            code = getParameter("code");
        }

        return code;
    }

    public String getJarFiles() {
        return cookedJars;
    }

    /**
     * Return the JAR files in the JRE's lib/applet directory.
     */
    protected Vector getLocalJarFiles() {
        String fs = File.separator;
        String javaHome = System.getProperty("java.home");
        String appletLibPath = javaHome + fs + "lib";

        return getJarFilesFromPath(appletLibPath + fs + "applet");
    }

    private Vector getJarFilesFromPath(final String path) {
        File f = new File(path);

        // A missing directory returns null rather than an empty Vector. Callers that pass the
        // result on must accept null.
        if (!f.exists()) {
            return null;
        }

        final String[] jarFiles = f.list(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return name.endsWith(".jar");
            }
        });

        Vector files = new Vector();
        String fs = File.separator;

        for (int i = 0; i < jarFiles.length; i++) {
            String fullPath = path + fs + jarFiles[i];

            files.add(new File(fullPath));
        }

        return files;
    }

    protected void loadJarFiles(AppletClassLoader classloader)
      throws IOException,
        InterruptedException{
        String jars = getParameter("java_archive");

        if (jars == null) {
            jars = getParameter("archive");
        }

        // Insert here to try to install the jars in the cache
        Trace.println("Determine if the applet requests to install any JAR", 2);

        String jarCacheOption = null;
        String cacheArchive = null;
        String jarCacheVersion = null;

        boolean success = false;

        try {
            jarCacheOption = getParameter("cache_option");
            cacheArchive = getParameter("cache_archive");
            jarCacheVersion = getParameter("cache_version");

            StringBuffer msgBuf = new StringBuffer();
            msgBuf.append("Jar cache option: " + jarCacheOption + "\n");
            msgBuf.append("Jar archive(s): " + cacheArchive + "\n");
            msgBuf.append("Jar cache version(s): " + jarCacheVersion);
            Trace.println(msgBuf.toString(), 2);
   
            try{
                if (jarCacheOption == null) {
                    // don't do anything, or in other words, backward compatible
                    success = true;
                } else {
                    // activate the JarCacheHandler and get the cached Jarfiles
                    JarCacheManager jarCache = new JarCacheManager();        
        
                    // Only the cache-handler step is guarded. Any failure is traced and leaves
                    // success false, so the cache archives are then loaded as ordinary archives
                    // below.
                    Vector cacheJarFiles = jarCache.selectHandler(jarCacheOption).getJarFilesPath(cacheArchive, jarCacheVersion,getCodeBase());
        
                    if (cacheJarFiles != null && cacheJarFiles.size() > 0) {
                        ((PluginClassLoader) classloader).addCacheJar(cacheJarFiles);
                    }
   
                    // jar installation successful
                    success = true;
                }      
            } catch (InvalidCacheParameterException e){
                // Wrong parameters being passed in
                Trace.printException(e, ResourceHandler.getMessage("applet_install.wrong_param"),
                    ResourceHandler.getMessage("applet_install.caption"));
            } catch (PluginMutexException e){
                // Mutex waiting error, cannot get the lock for the running thread
                Trace.printException(e, ResourceHandler.getMessage("applet_install.mutex_error"),
                    ResourceHandler.getMessage("applet_install.caption"));
            } catch (IOException e) {
                Trace.printException(e, ResourceHandler.getMessage("applet_install.io_error"),
                    ResourceHandler.getMessage("applet_install.caption"));
            } catch (JarCacheException e) {                
                Trace.printException(e, ResourceHandler.getMessage("applet_install.jar_cache_error"),
                    ResourceHandler.getMessage("applet_install.caption"));
            } catch (Throwable t) {
                Trace.printException(t, ResourceHandler.getMessage("applet_install.general_error"),
                    ResourceHandler.getMessage("applet_install.caption"));                
            }
        } finally {
            if (success) {
                Trace.println("Applet Installation finished.", 2);
            } else {
                Trace.println("Applet Installation failed.", 2);
            }
        }
           
        //for backward compatible, or when the success is not set to true
        if ((jarCacheOption == null) || (jarCacheOption.equalsIgnoreCase("browser")) || (success == false)) {
            // With no cache option, the browser option, or a failed cache install, cache_archive
            // is merged into the plain archive list. Example: archive "a.jar" plus cache_archive
            // "b.jar" gives "a.jar,b.jar".
            if (jars == null) {
                jars = cacheArchive;
            } else if (cacheArchive != null) {
                jars = jars + "," + cacheArchive;
            }
        }

        // The lock is shared by every viewer using the same ClassLoaderInfo. The lock and finally
        // ensure the local lib/applet jars are added once, and each archive only once, across
        // those viewers.
        ClassLoaderInfo info = ClassLoaderInfo.find(this);

        try {
            /* lock info */
            info.lock();

            if (info.getLocalJarsLoaded() == false) {
                // The local-jars flag is set only for a PluginClassLoader. Any other loader leaves
                // it false, so it is checked again on the next load.
                if (classloader instanceof PluginClassLoader) {
                    ((PluginClassLoader) classloader).addCacheJar(getLocalJarFiles());
                    info.setLocalJarsLoaded(true);
                }
            }

            if (jars == null) {
                return;
            }

            StringTokenizer st = new StringTokenizer(jars, ",", false);
            String out = "";

            while (st.hasMoreTokens()) {
                String jar = st.nextToken().trim();
                // Jars already registered by another applet on this loader are skipped. cookedJars
                // lists only the new ones, and may be empty if all were already present.
                if (info.hasJar(jar)) {
                    continue;
                }
                info.addJar(jar);

                out = out.equals("") ? jar : out + "," + jar;
            }

            cookedJars = out;

            // super.loadJarFiles reads this list through getJarFiles, so cookedJars must be set
            // first.
            super.loadJarFiles(classloader);
        } finally {
            /* unlock info */
            info.unlock();
        }
    }

    /**
     * return a serialized object, if the "object" parameter
     * is set.
     */
    public String getSerializedObject() {
        String obj = getParameter("java_object");

        if (obj == null) {
            obj = getParameter("object");
        }

        return obj;
    }

    /**
     * Return the applet that is being launched.
     */
    public Applet getApplet() {
        Applet applet = super.getApplet();

        if (applet != null) {
            // A BeansApplet is a wrapper around a bean, so it is hidden from callers of getApplet.
            // getViewedObject returns the bean instead.
            if (applet instanceof BeansApplet) {
                return null;
            } else {
                return applet;
            }
        }

        return null;
    }

    /**
     * Return the object being viewed.  
     * If a bean exists, return that, else return the applet.
     */
    public Object getViewedObject() {
        Applet applet = super.getApplet();

        if (applet instanceof BeansApplet) {
            return ((BeansApplet) applet).bean;
        } else {
            return applet;
        }
    }

    public AppletContext getAppletContext() {
        return appletContext;
    }

    public void paint(Graphics g) {
        // Trace text is painted only while there is no applet or bean to show.
        if ((getViewedObject() != null) || (g == null))
            return;

        Graphics2D g2 = (Graphics2D) g;

        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        setBackground(Color.lightGray);
        g2.setColor(Color.black);

        Font font = g2.getFont().deriveFont(Font.PLAIN, 10.0f);
        g2.setFont(font);

        FontMetrics fm = g2.getFontMetrics(font);

        Dimension dim = getSize();

        if ((dim == null) || (fm == null))
            return;

        String buffer = null;

        synchronized (tracingBuffer) {
            buffer = tracingBuffer.toString();
        }

        StringTokenizer st2 = new StringTokenizer(buffer, "\n", false);
        int nLines = 0;

        while (st2.hasMoreTokens()) {
            st2.nextToken();
            nLines++;
        }

        int lineHeight = fm.getHeight();

        // When the lines do not fit, the drawing is shifted up so the newest lines stay visible.
        // Example: 30 lines of 12 px in a 300 px panel shift by 300 - 360 = -60.
        if ((lineHeight * nLines) > dim.getHeight()) {
            // We want to translate the text display to display the end of the buffer
            double shift = dim.getHeight() - (lineHeight * nLines);
            g2.transform(AffineTransform.getTranslateInstance(0.0, shift));
        }

        StringTokenizer st = new StringTokenizer(buffer, "\n", false);
        String msg;
        int appY = lineHeight;

        while (st.hasMoreTokens()) {
            msg = st.nextToken().trim();
            g.drawString(msg, 5, appY);
            appY = appY + lineHeight;
        }
    }

    /*
     * Message shown while the applet is loading; it starts the
     * tracing buffer painted by the paint method above.
     */
    public String getWaitingMessage() {
        return getMessage("loading") + getHandledType() + " ...";
    }

    /*
     * Set the input stream for the deserialized applet. The input stream is 
     * cleared when the applet is deserialized.
     */
    protected void load(InputStream is) {
        this.is = is;
    }

    /*
     * Instantiate the applet. Simply
     * delegate to the super class except if we have a serialized
     * applet.
     */
    protected Applet createApplet(AppletClassLoader classloader)
      throws ClassNotFoundException,
        IllegalAccessException,
        IOException,
        InstantiationException,
        InterruptedException{
        if (is == null)
            // no serialized object
            return super.createApplet(classloader);

        // deserialized applet
        AppletObjectInputStream oi = new AppletObjectInputStream(is, classloader);
        Applet applet = (Applet) oi.readObject();

        // A deserialized applet is already initialised, so init is not called again.
        super.doInit = false;

        // If the thread was interrupted during deserialization, the applet is discarded and the
        // interrupt flag is set again for the caller.
        if (Thread.interrupted()) {
            try {
                super.status = AppletPanel.APPLET_DISPOSE;
                showAppletStatus("death");
            } catch (Throwable t) {
            }

            Thread.currentThread().interrupt();
            return null;
        }

        // dispose input stream
        is = null;
        return applet;
    }

    /**
     * The name of this applet: the "name" parameter, else the code
     * or serialized object name without its extension.
     */
    public String getName() {
        String name = getParameter("name");

        if (name != null) {
            return name;
        }

        name = getCode();

        if (name != null) {
            // Example: code "pkg.Main.class" gives the name "pkg.Main", and object "Demo.ser"
            // gives "Demo".
            int i = name.lastIndexOf(".class");

            if (i != -1)
                name = name.substring(0, i);
        } else {
            name = getSerializedObject();

            if (name != null) {
                int i = name.lastIndexOf(".ser");

                if (i != -1)
                    name = name.substring(0, i);
            }
        }

        return name;
    }

    /*
     * Handled type.
     */
    protected String getHandledType() {
        return getMessage("java_applet");
    }

    public void setStatus(int s) {
        status = s;
    }

    public void showActivatorAppletStatus(String msg) {
        showAppletStatus(msg);
    }

    public void showActivatorAppletLog(String msg) {
        showAppletLog(msg);
    }

    public void setDoInit(boolean s) {
        doInit = s;
    }

    public static String getMessage(String s) {
        return ResourceHandler.getMessage(s);
    }

    public static String[] getMessageArray(String s) {
        return ResourceHandler.getMessageArray(s);
    }

    /**
     * Create a new class loader.
     */
    protected AppletClassLoader createClassLoader(URL codebase) {
        return new PluginClassLoader(codebase);
    }

    protected static ProxyHandler getDefaultProxyHandler(int proxyType, String proxyHost, String proxyPort) {
        return new ActivatorProxyHandler(proxyType, proxyHost, proxyPort);
    }

    protected void showAppletException(Throwable t) {
        super.showAppletException(t);

        if (fShowException == true) {
            Trace.printException(t);
        }
    }

    /*
     * Print trace messages.
     *
     * @param message Message to print.
     * @param traceFlag Target and level of the trace.
     */
    public void println(String message, int traceFlag) {
        // 4: trace into the applet area, 1: applet status window
        if ((traceFlag & 4) == 4) {
            synchronized (tracingBuffer) {
                // Called under the tracingBuffer lock, so the waiting-message header is added
                // once, before the first traced line.
                initTracingBuffer();
                tracingBuffer.append(message);
                tracingBuffer.append("\n");
            }

            repaint();
        } else if ((traceFlag & 1) == 1) {
            showAppletStatus(message);
        }
    }

    /*
     * Initialize the tracing buffer.
     */
    private void initTracingBuffer() {
        if (tracingBufferInit == false) {
            tracingBufferInit = true;
            tracingBuffer.append(getWaitingMessage());
            tracingBuffer.append("\n");
        }
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class is rethrown as an Error, because the static lock lookup in init
            // cannot handle a checked exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
