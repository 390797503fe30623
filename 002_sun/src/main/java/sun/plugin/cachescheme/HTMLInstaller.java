package sun.plugin.cachescheme;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.security.AccessController;
import java.util.Hashtable;
import java.util.StringTokenizer;

import sun.plugin.resources.ResourceHandler;
import sun.plugin.usability.DialogFactory;
import sun.plugin.usability.Trace;
import sun.security.action.GetPropertyAction;

public class HTMLInstaller {
    /** Relative cache directory for HTML files */
    public static String relativeCacheDir = PluginCacheTable.cacheHome 
                                             + File.separator + System.getProperty("javaplugin.version")
                                             + File.separator + "html";

    public boolean install(Hashtable params, URL docbase) 
    throws AppletInstallationException, EntryNotFoundException, IOException {       
        Trace.println("Determine if the applet requests to install any HTML page", 2);

        /* Create a copy of the parameters from the HTML page of the applet */
        Hashtable paramCopy = (Hashtable)params.clone();

        /* Use the docbase instead of the codebase */
        paramCopy.remove("codebase");
        // The page is generated with the document base as its codebase, so the applet loads from
        // the page it was installed from.
        paramCopy.remove("java_codebase");
        paramCopy.put("codebase", docbase.toString());

        /* Retrieve input parameters for HTML installation */
        String html_title = (String)paramCopy.get("applet_html_title");
        String html_version = (String)paramCopy.get("applet_html_version");
        String clsid = (String)paramCopy.get("applet_object_clsid");
        String codebase = (String)paramCopy.get("applet_object_codebase");
        String pluginurl = (String)paramCopy.get("applet_embed_pluginpage");
        String pluginsurl = (String)paramCopy.get("applet_embed_pluginsurl");
        String type = (String)paramCopy.get("type");
        String code = (String)paramCopy.get("code");
        String codebaseAttr = (String)paramCopy.get("codebase");

        /* Validate input parameters for HTML installation */
        if (html_title == null) {
            /* applet_html_title is NOT set - nothing to do */
            return false;
        } else if (html_version == null) {
            throw new AppletInstallationException("\"applet_html_version\" is missing from HTML parameter");
        } else if (clsid == null) {
            throw new AppletInstallationException("\"applet_object_clsid\" is missing from HTML parameter");
        } else if (type == null) {
            throw new AppletInstallationException("\"type\" is missing from HTML parameter");
        } else if (code == null) {
            throw new AppletInstallationException("\"code\" is missing from HTML parameter");
        }
        
        String retHtmlTitle = mangleName(html_title);

        /** Version checking of the HTML page */
        try {
            Trace.println("Checking local version number of the HTML page", 2);
            long remoteHtmlVersion = calculateVersion(html_version);
            HTMLVersionTable localHtmlVersionTable = new HTMLVersionTable();
            localHtmlVersionTable.load();
            String localHtmlVersionString = localHtmlVersionTable.getVersion(html_title);
            Trace.println("Remote HTML page version=" + html_version + ", local HTML page version=" + localHtmlVersionString, 2);

            // A missing local entry makes getVersion throw EntryNotFoundException before this
            // comparison, and that is handled below as a fresh install.
            if (calculateVersion(localHtmlVersionString) >= remoteHtmlVersion) {
                /* Make sure the local HTML page still exists */
                String localHtmlDirectory = localHtmlVersionTable.getPath(html_title);
                String localHtmlFilename = localHtmlVersionTable.getFilename(html_title);
                File localHtmlFile = new File(localHtmlDirectory, localHtmlFilename);
                if (localHtmlFile.exists()) {
                    Trace.println("Local HTML page is more up-to-dated - no need to install", 2);
                    // Returning true means the applet requested an HTML page, not that anything
                    // was written; the refusal path below also returns true.
                    return true;
                } else {
                    Trace.println("Local HTML page doesn't exist anymore - regenerate", 2);
                }
            } else {
                Trace.println("Remote HTML page is more up-to-dated - ask user to install", 2);
            }            
        } catch (EntryNotFoundException e) {
            /* applet_html_title is not found in the HTML version table - continue to install the
               HTML page. */
            Trace.println("Info about local HTML page in the version table is missing - install again", 2);
        }

        /** Prompt user for the installation request */
        if (!promptUserForHTMLInstallation()) {
            /* User refuses to install the HTML page - simply return */
            Trace.println("User has refused to install HTML page - abort HTML installation", 2);
            return true;
        }

        /* Generate the new HTML file */
        final String userHome = AccessController.doPrivileged(new GetPropertyAction("user.home"));
        final String htmlBase = userHome + File.separator + relativeCacheDir;
        final String htmlDirectory =  htmlBase + File.separator + retHtmlTitle;
        final String htmlFilename = "index.html";

        /* The HTML page directory must be a direct child of the HTML cache directory */
        File htmlBaseDir = new File(htmlBase).getCanonicalFile();
        File htmlTargetDir = new File(htmlDirectory).getCanonicalFile();
        // Canonical paths resolve "." and ".." in the title, so a title such as ".." or "." fails
        // this check instead of writing outside the HTML cache or straight into it.
        if (!htmlBaseDir.equals(htmlTargetDir.getParentFile())) {
            throw new AppletInstallationException("\"applet_html_title\" " + html_title
                                                   + " is not a valid name for the HTML page");
        }
        installHTML(html_title, html_version, htmlDirectory, htmlFilename, paramCopy);
        return true;
    }

    /** 
     * Calculate version based on the version string in X.X.X.X form
     *
     * @param versionString Version string in X.X.X.X form, where X is 0 to F
     */
    public long calculateVersion(String versionString) throws AppletInstallationException {
        long version = 0;
        StringTokenizer st = new StringTokenizer(versionString, ".", false);
        
        /* Check for correct version format - X.X.X.X where X is 0 to F */
        if (st.countTokens() != 4) {
            throw new AppletInstallationException("\"applet_html_version\" " + versionString
                                                   + " must be in X.X.X.X form where X is 0 to F");
        }
        
        /* Calculate version based on string */
        try {
            while (st.hasMoreTokens()) {
                int token = Integer.parseInt(st.nextToken().trim(), 16);
                version = (version * 16) + token;
            }
            return version;
        } catch (Throwable e) {
            throw new AppletInstallationException("\"applet_html_version\" " + versionString
                                                   + " must be in X.X.X.X form where X is 0 to F");
        }
    } 

    /**
     * Mangle the name of the HTML page to valid file name
     *
     * @param html_title Name of the HTML page
     */
    public String mangleName(String html_title) throws AppletInstallationException {
        // These are the characters that Windows forbids in file names; the title becomes a
        // directory name under the cache.
        if (html_title.indexOf("/") != -1
            || html_title.indexOf("\\") != -1
            || html_title.indexOf(":") != -1
            || html_title.indexOf("*") != -1
            || html_title.indexOf("?") != -1
            || html_title.indexOf("\"") != -1
            || html_title.indexOf("<") != -1
            || html_title.indexOf(">") != -1
            || html_title.indexOf("|") != -1) {
            throw new AppletInstallationException("\"applet_html_title\" cannot contains the following characters: / \\ : * ? \" < > |");
        }

        StringBuffer mangleTitle = new StringBuffer();
        for (int i=0;i<html_title.length();i++) {
            char t = html_title.charAt(i);
            // Only spaces are replaced; other characters are kept, so the canonical-path check in
            // install is still needed.
            if (t == ' ') {
                mangleTitle.append('_');
            } else {
                mangleTitle.append(t);
            }
        }
        String retHtmlTitle = mangleTitle.toString();
        
        return retHtmlTitle;
    }
    
    /**
     * Install an HTML page and updates the local version table
     * 
     * @param title Title of the HTML page
     * @param version Version of the HTML page
     * @param directory Directory to put the HTML page
     * @param filename Filename of the HTML page
     * @param attributes Attributes to control the HTML page
     */
    private void installHTML(String title, String version, String directory, String filename, Hashtable attributes) throws IOException {
        /** Generate the HTML file */
        Trace.println("Generating local HTML page ...", 2);
        HTMLGenerator htmlGenerator = new HTMLGenerator();
        htmlGenerator.generate(attributes, new File(directory, filename));

        /** Update info in version table */
        Trace.println("Updating version info about local HTML page ...", 2);
        HTMLVersionTable localHtmlVersionTable = new HTMLVersionTable();
        // The table is loaded again instead of reusing the one loaded in install, so the entry is
        // added to its current contents before saving.
        localHtmlVersionTable.load();
        localHtmlVersionTable.add(title, version, directory, filename);
        localHtmlVersionTable.save();

        /** Add bookmark to desktop */
        Trace.println("Adding bookmark to the desktop ...", 2);
        BookmarkManager bookmarkManager = new BookmarkManager();
        // The bookmark is added only after the file and version entry are written, so a failure
        // while generating leaves no bookmark.
        bookmarkManager.addBookmark(title, directory + File.separator + filename);
    }

    /**
     * Prompt the user to ask permission to install the HTML page
     */
    private boolean promptUserForHTMLInstallation() {
        /* Prompt user for HTML installation */
        final String caption = ResourceHandler.getMessage("html.caption");
        final String btnMsg = ResourceHandler.getMessage("html.prompt_user");
        int userChoice = 0;

        if (!Trace.isAutomationEnabled()) {
            userChoice = DialogFactory.showConfirmDialog(btnMsg, caption);
        } else {
            Trace.println("Automation: Accept HTML Installation", 2);
        }

        // With automation enabled no dialog is shown and userChoice stays 0, which counts as
        // acceptance.
        return (userChoice == 0);
    }
}
