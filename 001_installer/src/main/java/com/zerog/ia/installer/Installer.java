package com.zerog.ia.installer;

import com.zerog.ia.installer.events.EndEvent;
import com.zerog.ia.installer.exceptions.ListenerUnknownException;

import java.awt.Frame;
import java.io.File;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import com.zerog.ia.installer.actions.InstallUninstaller;
import com.zerog.ia.installer.util.ExternalPropertyLoader;

import unnamed.DialogFactory;
import unnamed.InstallSetManager;
import unnamed.InstallerConsole;
import unnamed.LocaleStrings;
import unnamed.NameManager;
import unnamed.VariableManager;
import unnamed.ZeroGEvent;
import unnamed.ZeroGInstallListener;
import unnamed.ZeroGProgressEvent;
import unnamed.ZeroGStartEvent;

/**
 * The install a script builds: its settings are the public fields the script sets. Its own rules
 * decide whether anything may be installed.
 */
public class Installer extends InstallPiece
{
    /**
     * These are bit flags that can be combined. featureIsEnabled answers false for every one.
     */
    public static final long FEATURE_CONSOLE_INSTALL = 1L;
    public static final long FEATURE_CUSTOM_GRAPHICS = 2L;
    public static final long FEATURE_ASCII_FILE_MANIPULATOR = 4L;

    /**
     * The actions install() installs, in order.
     */
    public Vector actions = new Vector();
    /**
     * install() does not run these two lists; it runs only actions.
     */
    public Vector preInstallActions = new Vector();
    public Vector postInstallActions = new Vector();
    /**
     * Names of the install sets; the first is the default.
     */
    public Vector installSets = new Vector();
    public String rulesFailedMessage = "This installer's requirements are not met on this system.";
    public Vector installBundles = new Vector();
    /**
     * The Billboard images the progress panel shows.
     */
    public Vector billboards = new Vector();
    /**
     * The texts of the install steps, beside the panels under decoration type 2.
     */
    public Vector installLabels = new Vector();
    public InstallFrameConfigurator installFrameConfigurator = new InstallFrameConfigurator();
    /**
     * Side images: the installer's panel image; on the progress panel, option 0 none, 1 the panel
     * image, 2 its own image, 3 the image shown before it.
     */
    public String panelImagePath = defaultPanelImagePath;
    public String panelImageName = defaultPanelImageName;
    /**
     * 3 shows the image from the panel before.
     */
    public int installProgressImageOption = 3;
    public String installProgressImagePath = "";
    public String installProgressImageName = "";
    /**
     * Step label of the progress panel: option 2 installProgressLabelIndex, else the one before.
     */
    public int installProgressLabelOption = 3;
    /**
     * -1 means no label chosen. The index is read only under option 2.
     */
    public int installProgressLabelIndex = -1;
    /**
     * Records what was installed when the install is cancelled; none when null.
     */
    public InstallUninstaller uninstaller = null;
    public boolean supportsAWTUI = true;
    public boolean supportsSwingUI = true;
    public boolean supportsConsoleUI = true;
    public boolean supportsSilentUI = true;

    public static final String defaultPanelImagePath = "com/zerog/ia/installer/images/";
    public static final String defaultPanelImageName = "panelImage.gif";
    private static final String VERSION = "1.0";

    private transient NameManager nameManager;
    private transient Vector listeners = new Vector();
    // Pairs of a piece type and a listener for the pieces of that type
    private transient Vector typeListeners = new Vector();
    private transient Vector deferred = new Vector();
    /**
     * This is true during the second pass, when every status is logged.
     */
    private transient boolean deferredPass = false;

    public Installer()
    {
        // An Installer is its own installer, so the InstallPiece methods apply to it as well.
        installer = this;
    }

    /**
     * The licence check. Nothing in this code records a licence, so the installer carries no
     * authorization: the user is told so and the installer exits.
     */
    public void checkAuthorization()
    {
        InstallerConsole.err.println("This installer carries no authorization to install. Nothing was installed.");
        IAStatus status = new IAStatus("Installer:                " + VariableManager.getInstance().substitute("$PRODUCT_NAME$"));
        status.setStatus("Nothing was installed on this system", 94, "The installer carries no authorization.");
        // The status is added before exit, because exit writes the log.
        IAStatusLog.getInstance().addStatus(status);
        exit(-1);
    }

    /**
     * The edition check: 10, the lowest edition the code knows, as no edition is recorded.
     */
    public static int rankEdition()
    {
        return 10;
    }

    /**
     * The feature check: no feature is enabled, as no edition is recorded.
     */
    public static boolean featureIsEnabled(long feature)
    {
        return false;
    }

    /**
     * Writes the install log and ends the installer with the code.
     */
    public static void exit(int code)
    {
        // The log is written first because System.exit ends the process. Flushing keeps the last
        // console lines.
        IAStatusLog.getInstance().writeLog();
        InstallerConsole.out.flush();
        InstallerConsole.err.flush();
        System.exit(code);
    }

    public NameManager getNameManager()
    {
        // The NameManager is made on first use. It is transient, so it is not serialized.
        if (nameManager == null)
            nameManager = new NameManager();
        return nameManager;
    }

    public static String getVersionString()
    {
        return VERSION;
    }

    public static String getScriptBuildInfo()
    {
        return VERSION;
    }

    /**
     * The date of the script's build; this runtime records none.
     */
    public static String getDateString()
    {
        return "unknown";
    }

    public static String getIACopyright()
    {
        return "Installer runtime " + VERSION;
    }

    /**
     * Where the installer runs from: its install script's file, or a file that does not exist
     * when the script is not a file of its own.
     */
    public static File findSeaLoc()
    {
        URL url = ClassLoader.getSystemResource("InstallScript.data");
        // A script inside a jar has the protocol "jar". It gives an empty File, which does not
        // exist.
        if (url == null || !url.getProtocol().equals("file"))
            return new File("");
        return new File(url.getPath());
    }

    /**
     * Reads the settings from outside the installer (ExternalPropertyLoader).
     */
    public void loadAllExternalProperties()
    {
        ExternalPropertyLoader.loadAll();
    }

    public String getProductName()
    {
        return VariableManager.getInstance().substitute("$PRODUCT_NAME$");
    }

    // Hands the installer to every piece of its lists
    private void adoptPieces()
    {
        // A list set to null, for example through setPreInstallActions, is passed over.
        Vector[] lists = {actions, preInstallActions, postInstallActions};
        for (int i = 0; i < lists.length; i++)
            for (int j = 0; lists[i] != null && j < lists[i].size(); j++)
                ((InstallPiece) lists[i].elementAt(j)).setInstaller(this);
    }

    public void prepareConsoleInstaller()
    {
        adoptPieces();
    }

    /**
     * Readies the pieces for the GUI flow; the frame is the one the splash belongs to.
     */
    public void prepareGUIInstaller(Frame frame)
    {
        adoptPieces();
    }

    /**
     * Completes the installer for the GUI once its rules are checked: its pieces get it. When the
     * rules failed, the user is told why and the installer exits with nothing installed.
     */
    public void finishInstantiatingInstaller(boolean rulesPassed)
    {
        adoptPieces();
        if (!rulesPassed)
        {
            IAStatus status = new IAStatus("Installer:                " + getProductName());
            status.setStatus("Nothing was installed on this system", 94, getRulesFailedMessage());
            IAStatusLog.getInstance().addStatus(status);
            DialogFactory.createAlertDialog(getProductName(), LocaleStrings.getString("Installer.rulesFailed.label"), getRulesFailedMessage()).setVisible(true);
            // The exit code is 0 even though nothing was installed.
            exit(0);
        }
    }

    public boolean checkInstallerRules()
    {
        return checkRules();
    }

    public void setPreInstallActions(Vector v)
    {
        preInstallActions = v;
    }

    public void setPostInstallActions(Vector v)
    {
        postInstallActions = v;
    }

    public InstallFrameConfigurator getInstallFrameConfigurator()
    {
        return installFrameConfigurator;
    }

    public Vector getInstallLabels()
    {
        return installLabels;
    }

    public Enumeration getBillboards()
    {
        return billboards.elements();
    }

    public String getPanelImagePath()
    {
        return panelImagePath;
    }

    public String getPanelImageName()
    {
        return panelImageName;
    }

    public int getInstallProgressImageOption()
    {
        return installProgressImageOption;
    }

    public String getInstallProgressImagePath()
    {
        return installProgressImagePath;
    }

    public String getInstallProgressImageName()
    {
        return installProgressImageName;
    }

    public int getInstallProgressLabelOption()
    {
        return installProgressLabelOption;
    }

    public int getInstallProgressLabelIndex()
    {
        return installProgressLabelIndex;
    }

    public InstallUninstaller getUninstaller()
    {
        // The uninstaller is handed the installer each time it is read, as the script sets it
        // without one.
        if (uninstaller != null)
            uninstaller.setInstaller(this);
        return uninstaller;
    }

    public boolean getSupportsAWTUI()
    {
        return supportsAWTUI;
    }

    public boolean getSupportsSwingUI()
    {
        return supportsSwingUI;
    }

    public boolean getSupportsConsoleUI()
    {
        return supportsConsoleUI;
    }

    public boolean getSupportsSilentUI()
    {
        return supportsSilentUI;
    }

    /**
     * The bytes the actions install.
     */
    public long getSizeSelf()
    {
        long size = 0;
        for (int i = 0; actions != null && i < actions.size(); i++)
            size += ((InstallPiece) actions.elementAt(i)).getSize();
        return size;
    }

    /**
     * The sizes of the actions are read again too.
     */
    public void resetSizeRead()
    {
        // super clears the Installer's own cached sum. Each action's cache must be cleared too, or
        // the sum is read from stale sizes.
        super.resetSizeRead();
        for (int i = 0; actions != null && i < actions.size(); i++)
            ((InstallPiece) actions.elementAt(i)).resetSizeRead();
    }

    public Vector getPreInstallActions()
    {
        return preInstallActions;
    }

    public Vector getPostInstallActions()
    {
        return postInstallActions;
    }

    public boolean checkRules()
    {
        // Every rule gets a null hashtable.
        return checkRulesSelf(null);
    }

    public String getRulesFailedMessage()
    {
        return VariableManager.getInstance().substitute(rulesFailedMessage);
    }

    /**
     * Checks the installer's rules; when they pass and no install set was chosen, the first of
     * installSets is. Answers whether the rules passed.
     */
    public boolean checkRulesAndSetDefaultInstallSet()
    {
        boolean passed = checkRules();
        InstallSetManager sets = InstallSetManager.getInstance();
        // A set already chosen is kept. Failed rules or an empty installSets choose no set.
        if (passed && sets.getChosenInstallSet() == null && installSets != null && installSets.size() > 0)
            sets.setChosenInstallSet((String) installSets.elementAt(0));
        return passed;
    }

    /**
     * Listens to the install as a whole: its start and its end.
     */
    public void addListener(ZeroGInstallListener listener) throws ListenerUnknownException
    {
        // null is refused here so that send never calls a null listener.
        if (listener == null)
            throw new ListenerUnknownException("No listener given");
        listeners.addElement(listener);
    }

    /**
     * Listens to the start, progress and end of each installed piece of the type, which must be an
     * Action or Installable type: no other piece sends install events.
     */
    public void addListenerToPiecesOfType(Class type, ZeroGInstallListener listener) throws ListenerUnknownException
    {
        // FileAction.class passes because it is an Action. Class.isAssignableFrom makes a subtype
        // of either type acceptable.
        if (listener == null || type == null || !(Action.class.isAssignableFrom(type) || Installable.class.isAssignableFrom(type)))
            throw new ListenerUnknownException("No install events for " + type);
        // Pairs are not checked for duplicates. A listener added twice gets each event twice.
        typeListeners.addElement(new Object[] {type, listener});
    }

    public void removeListener(ZeroGInstallListener listener)
    {
        // Vector.removeElement removes only the first occurrence of a listener added twice.
        listeners.removeElement(listener);
    }

    public void removeListenerFromPiecesOfType(Class type, ZeroGInstallListener listener)
    {
        // The loop runs backwards so a removal does not shift the pairs still to be looked at. A
        // type must be the same Class as when added, not a subtype.
        for (int i = typeListeners.size() - 1; i >= 0; i--)
        {
            Object[] pair = (Object[]) typeListeners.elementAt(i);
            if (pair[0] == type && pair[1] == listener)
                typeListeners.removeElementAt(i);
        }
    }

    /**
     * Puts the action back: install() installs it again once the rest is done.
     */
    public void defer(Action action)
    {
        // Deferral counts only during install(), which starts with an empty list. With actions A,
        // B, C where B defers itself, the runs are A, B, C, B, and only B's second status is
        // logged.
        deferred.addElement(action);
    }

    /**
     * Installs each action in turn, then those deferred, each once more; an action deferred again
     * then stays as it is. Every status goes to the IAStatusLog, except that of a run the action
     * deferred, which its later run replaces.
     */
    public void install()
    {
        // The list is reset so deferrals from an earlier install() do not carry over.
        deferred = new Vector();
        deferredPass = false;
        send(listeners, new ZeroGStartEvent(this));
        for (int i = 0; actions != null && i < actions.size(); i++)
            installAction((Action) actions.elementAt(i));
        Vector again = deferred;
        // A new list is swapped in before the second pass. An action deferred during it goes to a
        // list nothing runs.
        deferred = new Vector();
        deferredPass = true;
        for (int i = 0; i < again.size(); i++)
            installAction((Action) again.elementAt(i));
        send(listeners, new EndEvent(this));
    }

    /**
     * Installs the action when its rules pass and it has install permissions. An exception it
     * throws is a nonfatal error.
     */
    private void installAction(Action action)
    {
        action.setInstaller(this);
        // A piece passed over here gets no events and no status, so the log does not list it at
        // all.
        if (!action.checkRulesSelf(null) || !action.hasInstallPermissions())
            return;
        Vector forPiece = new Vector();
        for (int i = 0; i < typeListeners.size(); i++)
        {
            Object[] pair = (Object[]) typeListeners.elementAt(i);
            // A listener is matched by isInstance, so one given Action.class hears every action.
            if (((Class) pair[0]).isInstance(action))
                forPiece.addElement(pair[1]);
        }
        send(forPiece, new ZeroGStartEvent(action));
        IAStatus status;
        try
        {
            // An exception is caught so that one action does not stop those after it.
            status = action.installSelf();
        }
        catch (Exception e)
        {
            status = new IAStatus(action, 97);
            status.addMessage(e.toString(), 97);
        }
        // Progress is sent once, as 1.0, after the run; no partial progress is reported.
        send(forPiece, new ZeroGProgressEvent(action, 1.0F));
        send(forPiece, new EndEvent(action));
        // The check comes after installSelf, so a defer call during the action's own run drops
        // this status.
        if (deferredPass || !deferred.contains(action))
            IAStatusLog.getInstance().addStatus(status);
    }

    private static void send(Vector to, ZeroGEvent event)
    {
        for (int i = 0; i < to.size(); i++)
        {
            // An exception thrown by a listener is not caught here; it ends install().
            ZeroGInstallListener listener = (ZeroGInstallListener) to.elementAt(i);
            if (event instanceof ZeroGStartEvent)
                listener.startEventOccurred((ZeroGStartEvent) event);
            else if (event instanceof ZeroGProgressEvent)
                listener.progressEventOccurred((ZeroGProgressEvent) event);
            else
                listener.endEventOccurred((EndEvent) event);
        }
    }
}
