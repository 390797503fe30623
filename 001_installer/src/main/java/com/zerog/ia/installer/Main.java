/*
 * Starts the installer. A static initializer reads preinstaller.properties and works out the
 * locale list, then main parses the command line and picks a GUI path or a console path from the
 * UI mode. Both paths keep the same order: set up the script class loader, load resources and the
 * compiled install script for the chosen locale, check rules, run preflight work, wait out the
 * remaining splash delay, then hand over to the install managers. Static state links the steps:
 * each background preflight thread shortens splashDelay, locale is fixed before resources load,
 * and installer stays null until the script loads, which ends the run.
 */
package com.zerog.ia.installer;

import com.apple.mrj.MRJFileUtils;
import com.apple.mrj.MRJOSType;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.util.ExternalPropertyLoader;
import com.zerog.ia.installer.util.ProgressMonitor;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import com.zerog.ui.gui.iStandardDialog;

import java.awt.Frame;
import java.awt.Toolkit;
import java.beans.Beans;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JFrame;

import unnamed.ActionPanel;
import unnamed.CommandLineArgs;
import unnamed.ConsoleInstallManager;
import unnamed.DebugLog;
import unnamed.DialogFactory;
import unnamed.FileUtil;
import unnamed.ImageLoader;
import unnamed.InstallSetManager;
import unnamed.InstallerConsole;
import unnamed.LocaleStrings;
import unnamed.PreflightTask;
import unnamed.ProgressBar;
import unnamed.ResourcePreloader;
import unnamed.ScriptClassLoader;
import unnamed.SplashFactory;
import unnamed.SplashStatus;
import unnamed.SplashWindow;
import unnamed.StreamUtil;
import unnamed.SystemUtil;
import unnamed.UIModeNames;
import unnamed.VariableManager;

public class Main {
    /**
     * Shown first, for two seconds, before the environment is set up; transitionSplash hides it.
     */
    private static SplashWindow firstSplash;
    /**
     * Main splash, whose progress bar ProgressMonitor advances. In the multi-locale case it must
     * also be a SplashStatus, because runGuiInstaller casts it to ask for the chosen locale.
     */
    private static SplashWindow splash;
    /**
     * Starts true and is overwritten by checkRules; transitionSplash reads it, so a transition run
     * before the check sees true.
     */
    private static boolean rulesPassed = true;
    private static VariableManager installerVariables = VariableManager.getInstance();
    /**
     * Null until loadInstallScript invokes the script's loadScript; loadInstallerResources exits
     * the process if it is still null.
     */
    private static Installer installer = null;
    private static boolean multipleLocales;
    private static Locale[] locales;
    private static Locale locale;
    private static boolean compilerEnabled;
    /**
     * Milliseconds still to wait after preflight. Each background preflight thread has already
     * slept 500 ms and subtracts that here, so 2000 with three console preflight tasks ends at
     * 500.
     */
    private static int splashDelay;
    private static Properties preinstallerProperties;
    private static ClassLoader scriptClassLoader;
    /**
     * Held as Object; if getting the default toolkit fails, the failure is ignored and this stays
     * null.
     */
    public static Object toolkit;
    /**
     * Lazily cached results of loadClass, filled the first time runPreflightActions needs them.
     */
    public static Class preflightableConsoleClass;
    public static Class installPanelActionClass;

    static {
        Main.locale = Locale.ENGLISH;
        Main.compilerEnabled = true;
        Main.splashDelay = 2000;
        // loadPreinstallerProperties loads only when the field is null, so it is cleared first.
        Main.preinstallerProperties = null;
        loadPreinstallerProperties();
        // A missing or blank Locales entry yields English alone; the edition filter then removes
        // the listed codes.
        Main.locales = filterLocalesForEdition(parseLocales((String)Main.preinstallerProperties.get("Locales")));
        // Two or more locales means the user picks one on the splash; with exactly one, the locale
        // is fixed now.
        Main.multipleLocales = (Main.locales.length >= 2);
        if (!Main.multipleLocales) {
            Main.locale = Main.locales[0];
        }
    }

    /**
     * Null until initializeEnvironment has run.
     */
    public static ClassLoader getScriptClassLoader() {
        return Main.scriptClassLoader;
    }

    public static void main(final String[] args) throws Throwable {
        try {
            // The console is set up before anything prints, because the mode dispatch and the
            // error paths print through InstallerConsole.out.
            InstallerConsole.initialize();
            printVersionHeader(System.err, args);
            CommandLineArgs.parse(args);
            // Modes 1 and 2 run the GUI path; loadInstallScript later checks them against AWT and
            // Swing support. Modes 3 and 4 are checked against console and silent support and run
            // the console path when the console feature is enabled, else fall back to the GUI.
            switch (CommandLineArgs.getUIMode()) {
                case 1: {
                    runGuiInstaller(args);
                    break;
                }
                case 2: {
                    runGuiInstaller(args);
                    break;
                }
                case 3: {
                    if (Installer.featureIsEnabled(Installer.FEATURE_CONSOLE_INSTALL)) {
                        runConsoleInstaller(args);
                        break;
                    }
                    InstallerConsole.out.println("This installer can only run through a GUI.  Launching GUI Installer...");
                    runGuiInstaller(args);
                    break;
                }
                case 4: {
                    if (Installer.featureIsEnabled(Installer.FEATURE_CONSOLE_INSTALL)) {
                        runConsoleInstaller(args);
                        break;
                    }
                    InstallerConsole.out.println("This installer can only run through a GUI.  Launching GUI Installer...");
                    runGuiInstaller(args);
                    break;
                }
                // No known mode: the message goes to the console and to an error dialog, any
                // dialog failure is ignored, and main returns normally.
                default: {
                    InstallerConsole.out.println("The Installer was unable to determine the UI mode for this installation.  Default values were not available.  If you continue to have problems with this installer, please contact the application's vendor.");
                    try {
                        DialogFactory.createErrorDialog("Installer Instantiation Error", "The Installer was unable to determine the UI mode for this installation.  Default values were not available.  If you continue to have problems with this installer, please contact the application's vendor.").show();
                        if (SystemUtil.isWindows && "1.3.0".equals(SystemUtil.javaVersion)) {
                            Thread.sleep(5000L);
                        }
                    }
                    catch (Throwable t) {}
                    break;
                }
            }
        }
        catch (Throwable thrown) {
            // ThreadDeath is rethrown without logging. Any other throwable is printed, written to
            // the status log and then rethrown, and a failure while logging is swallowed so the
            // original throwable still propagates.
            if (!(thrown instanceof ThreadDeath)) {
                try {
                    thrown.printStackTrace(System.err);
                    System.err.flush();
                    final IAStatus ia = new IAStatus("Product Installer:        ");
                    ia.setStatus("The Installer has failed due to an Unhandled Exception", 96, thrown.toString());
                    IAStatusLog.getInstance().addStatus(ia);
                    IAStatusLog.getInstance().writeLog();
                }
                catch (Throwable t) {}
            }
            throw thrown;
        }
    }

    private static void setInstallerUiVariable() {
        // Indexes UIModeNames.names by the mode number, so the mode must lie within that array.
        Main.installerVariables.setVariable("INSTALLER_UI", UIModeNames.names[CommandLineArgs.getUIMode()]);
    }

    public static Installer getInstaller() {
        return Main.installer;
    }

    public static void runPreflightActions() {
        // Every mode except 4 starts resource preloading on its own thread, prepares the platform
        // on Windows, and pauses 250 ms so the preload thread can start; mode 4 skips all of this.
        if (CommandLineArgs.getUIMode() != 4) {
            new Thread() {
                @Override
                public void run() {
                    ResourcePreloader.preload();
                }
            }.start();
            if (SystemUtil.isWindows) {
                SystemUtil.preparePlatform();
            }
            try {
                Thread.yield();
                Thread.sleep(250L);
                Thread.yield();
            }
            catch (Exception ex) {}
        }
        // Mode 3 hands only pre-install pieces that are PreflightableConsole to background
        // threads; modes 1 and 2 preflight synchronously here; mode 4 runs no preflight at all.
        final Vector preInstallActions = Main.installer.getPreInstallActions();
        if (CommandLineArgs.getUIMode() == 3) {
            runPreflightInBackground((Main.preflightableConsoleClass == null) ? (Main.preflightableConsoleClass = loadClass("com.zerog.ia.installer.util.PreflightableConsole")) : Main.preflightableConsoleClass, preInstallActions);
        }
        else if (CommandLineArgs.getUIMode() == 1 || CommandLineArgs.getUIMode() == 2) {
            // n is the list size plus two, so i < n holds for every pre-install piece. Each piece
            // therefore advances the progress monitor twice before and twice after its preflight.
            final int n = preInstallActions.size() + 2;
            for (int i = 0; i < preInstallActions.size(); ++i) {
                final Calendar start = new GregorianCalendar();
                final InstallPiece installPiece = (InstallPiece)preInstallActions.elementAt(i);
                if (i < n) {
                    ProgressMonitor.updateScriptIncrement();
                    ProgressMonitor.updateScriptIncrement();
                }
                // Only subclasses of InstallPanelAction are preflighted; a piece whose class is
                // exactly InstallPanelAction is skipped. The panel must be an ActionPanel or the
                // cast fails.
                if (installPiece instanceof InstallPanelAction && installPiece.getClass() != ((Main.installPanelActionClass == null) ? (Main.installPanelActionClass = loadClass("com.zerog.ia.installer.actions.InstallPanelAction")) : Main.installPanelActionClass)) {
                    ((ActionPanel)((InstallPanelAction)installPiece).getPanel()).getContent().preflight();
                }
                if (i < n) {
                    ProgressMonitor.updateScriptIncrement();
                    ProgressMonitor.updateScriptIncrement();
                }
                final Calendar end = new GregorianCalendar();
                final long startTime = start.getTime().getTime();
                final long endTime = end.getTime().getTime();
                // Index 3 is the seconds part, so a piece is logged when that part is nonzero. A
                // piece taking 1.5 s is logged, while one taking 60.2 s has a seconds part of 0
                // and is not.
                if (SystemUtil.elapsedTimeParts(startTime, endTime)[3] == 0) {
                    continue;
                }
                DebugLog.log("GUI LOAD TIMING: preflight greater than one second" + installPiece.getClass() + " :" + formatDuration(SystemUtil.elapsedTimeParts(startTime, endTime)));
            }
            final Vector postInstallActions = Main.installer.getPostInstallActions();
            // The bound is the pre-install count. With 3 pre-install and 5 post-install pieces,
            // post pieces 0 to 2 advance progress and pieces 3 and 4 do not.
            final int size = preInstallActions.size();
            for (int j = 0; j < postInstallActions.size(); ++j) {
                final Calendar start = new GregorianCalendar();
                final InstallPiece installPiece = (InstallPiece)postInstallActions.elementAt(j);
                if (j < size) {
                    ProgressMonitor.updateScriptIncrement();
                    ProgressMonitor.updateScriptIncrement();
                }
                if (installPiece instanceof InstallPanelAction && installPiece.getClass() != ((Main.installPanelActionClass == null) ? (Main.installPanelActionClass = loadClass("com.zerog.ia.installer.actions.InstallPanelAction")) : Main.installPanelActionClass)) {
                    ((ActionPanel)((InstallPanelAction)installPiece).getPanel()).getContent().preflight();
                }
                if (j < size) {
                    ProgressMonitor.updateScriptIncrement();
                    ProgressMonitor.updateScriptIncrement();
                }
                final Calendar end = new GregorianCalendar();
                final long startTime = start.getTime().getTime();
                final long endTime = end.getTime().getTime();
                if (SystemUtil.elapsedTimeParts(startTime, endTime)[3] == 0) {
                    continue;
                }
                DebugLog.log("TIMING: preflight greater than one second" + installPiece.getClass() + " :" + formatDuration(SystemUtil.elapsedTimeParts(startTime, endTime)));
            }
        }
    }

    public static void runPreflightInBackground(final Class clazz, final Vector pieces) {
        // A null vector runs nothing, and pieces not assignable to the given class are skipped.
        for (int i = 0; pieces != null && i < pieces.size(); ++i) {
            final Object piece = pieces.elementAt(i);
            if (clazz.isAssignableFrom(piece.getClass())) {
                new Thread() {
                    // Cast in the anonymous thread's constructor, on the calling thread, so each
                    // chosen piece must be a PreflightTask.
                    public PreflightTask task = (PreflightTask)piece;
                    
                    @Override
                    public void run() {
                        boolean done;
                        // Retries preflight until it finishes without OutOfMemoryError, collecting
                        // garbage and pausing 250 ms between tries; any other error ends the
                        // thread.
                        do {
                            done = true;
                            try {
                                this.task.preflight();
                            }
                            catch (OutOfMemoryError outOfMemoryError) {
                                System.gc();
                                System.gc();
                                System.err.println("*** OutOfMemoryError occurred during preflight:\n    " + this.task);
                                try {
                                    Thread.sleep(250L);
                                }
                                catch (Exception ex) {}
                                System.gc();
                                done = false;
                            }
                        } while (!done);
                    }
                }.start();
                // The caller pauses 500 ms after starting each thread and charges that time
                // against splashDelay, so the later wait shrinks by the same amount.
                try {
                    Thread.yield();
                    Thread.sleep(500L);
                    Thread.yield();
                }
                catch (Exception ex) {}
                Main.splashDelay -= 500;
            }
        }
    }

    private static void runConsoleInstaller(final String[] args) {
        InstallerConsole.out.println("Preparing " + UIModeNames.names[CommandLineArgs.getUIMode()] + " Mode Installation...");
        InstallerConsole.out.println();
        initializeEnvironment(args);
        // Mode 3 with several locales has no splash to choose one on, so English is used.
        if (Main.multipleLocales && CommandLineArgs.getUIMode() == 3) {
            Main.locale = Locale.ENGLISH;
        }
        // Resources must load after the locale is fixed, since they are read for Main.locale.
        loadInstallerResources();
        printProductBanner();
        Main.installer.prepareConsoleInstaller();
        Main.rulesPassed = Main.installer.checkRules();
        // Failed rules end the run before any preflight or install step, logging status code 94
        // and exiting with 0.
        if (!Main.rulesPassed) {
            InstallerConsole.out.println();
            InstallerConsole.out.println(Main.installer.getRulesFailedMessage());
            final IAStatus ia = new IAStatus("Installer:                " + Main.installerVariables.substitute("$PRODUCT_NAME$"));
            ia.setStatus("Nothing was installed on this system", 94, Main.installer.getRulesFailedMessage());
            IAStatusLog.getInstance().addStatus(ia);
            Installer.exit(0);
        }
        // On Mac OS the default file type for written files is set to TEXT; a failure is only
        // printed.
        if (SystemUtil.isMacOS) {
            try {
                MRJFileUtils.setDefaultFileType(new MRJOSType("TEXT"));
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        runPreflightActions();
        // The console path always waits at least 500 ms: a delay cut to -500 by background
        // preflight becomes 500.
        Main.splashDelay = ((Main.splashDelay < 500) ? 500 : Main.splashDelay);
        try {
            Thread.yield();
            Thread.sleep(Main.splashDelay);
            Thread.yield();
        }
        catch (Exception ex) {}
        // The manager is given the installer before the default install set is chosen.
        // Pre-install, install and post-install then run in that order, and the process exits with
        // 0.
        ConsoleInstallManager.getInstance().initialize(Main.installer);
        Main.installer.checkRulesAndSetDefaultInstallSet();
        ConsoleInstallManager.getInstance().runPreInstall();
        Main.installer.install();
        ConsoleInstallManager.getInstance().runPostInstall();
        if (CommandLineArgs.getUIMode() == 4) {
            InstallerConsole.out.println("\nInstallation Complete.");
        }
        Installer.exit(0);
    }

    private static void runGuiInstaller(final String[] args) {
        try {
            Main.toolkit = Toolkit.getDefaultToolkit();
        }
        catch (Throwable t) {}
        // Mode 1 uses a plain AWT Frame and the other modes a JFrame. addNotify makes the frame
        // displayable before the image loader and splash factories receive it.
        final Frame frame = (CommandLineArgs.getUIMode() == 1) ? new Frame() : new JFrame();
        frame.addNotify();
        // The first splash is shown before the script class loader exists, and it blocks this
        // thread for two seconds.
        showFirstSplash(frame);
        initializeEnvironment(args);
        showSplash(frame);
        // With several locales, this thread shows the splash itself and polls every 500 ms until a
        // locale is chosen, so Main.locale is set before loadInstallerResources. With one locale,
        // the transition runs on a separate thread at priority 8 while loading goes on.
        if (Main.multipleLocales) {
            transitionSplash();
            while (!((SplashStatus)Main.splash).isLocaleSelected()) {
                try {
                    Thread.sleep(500L);
                }
                catch (InterruptedException ex) {
                    System.err.println(ex);
                }
            }
            Main.locale = ((SplashStatus)Main.splash).getSelectedLocale();
        }
        else {
            new Thread("showUserSplash") {
                @Override
                public void run() {
                    this.setPriority(8);
                    runSplashTransition();
                }
            }.start();
        }
        // These start and end calendar pairs only feed debug log lines; they do not change control
        // flow.
        final Calendar sleepStart = new GregorianCalendar();
        try {
            Thread.sleep(500L);
        }
        catch (Exception ex) {}
        final Calendar sleepEnd = new GregorianCalendar();
        DebugLog.log("GUI LOAD TIMING: GuiInitialize: Sleep: " + formatDuration(SystemUtil.elapsedTimeParts(sleepStart.getTime().getTime(), sleepEnd.getTime().getTime())));
        final Calendar loadStart = new GregorianCalendar();
        loadInstallerResources();
        final Calendar loadEnd = new GregorianCalendar();
        DebugLog.log("GUI LOAD TIMING: GuiInitialize: commonLoadAndPrepareInstaller: " + formatDuration(SystemUtil.elapsedTimeParts(loadStart.getTime().getTime(), loadEnd.getTime().getTime())));
        final Calendar rulesStart = new GregorianCalendar();
        Main.rulesPassed = Main.installer.checkRules();
        final Calendar rulesEnd = new GregorianCalendar();
        DebugLog.log("GUI LOAD TIMING: check Rules: " + formatDuration(SystemUtil.elapsedTimeParts(rulesStart.getTime().getTime(), rulesEnd.getTime().getTime())));
        // When rules fail, the GUI installer is prepared right away, and the rules result is also
        // passed on to finishInstantiatingInstaller.
        if (!Main.rulesPassed) {
            final Calendar prepareStart = new GregorianCalendar();
            prepareGuiInstaller(frame);
            final Calendar prepareEnd = new GregorianCalendar();
            DebugLog.log("GUI LOAD TIMING: prepare GUI Installer: " + formatDuration(SystemUtil.elapsedTimeParts(prepareStart.getTime().getTime(), prepareEnd.getTime().getTime())));
        }
        final Calendar finishStart = new GregorianCalendar();
        Main.installer.finishInstantiatingInstaller(Main.rulesPassed);
        final Calendar finishEnd = new GregorianCalendar();
        DebugLog.log("GUI LOAD TIMING:  finishInstantiatingInstaller: " + formatDuration(SystemUtil.elapsedTimeParts(finishStart.getTime().getTime(), finishEnd.getTime().getTime())));
        if (SystemUtil.isMacOS) {
            try {
                MRJFileUtils.setDefaultFileType(new MRJOSType("TEXT"));
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        final Calendar initAAMgrStart = new GregorianCalendar();
        // The manager is initialised with the installer before preflight; showStepMaster later
        // runs its pre-install step with the splash.
        AAMgr.getInstance().initialize(Main.installer);
        final Calendar initAAMgrEnd = new GregorianCalendar();
        DebugLog.log("GUI LOAD TIMING:  initAAMgr: " + formatDuration(SystemUtil.elapsedTimeParts(initAAMgrStart.getTime().getTime(), initAAMgrEnd.getTime().getTime())));
        final Calendar preflightStart = new GregorianCalendar();
        runPreflightActions();
        final Calendar preflightEnd = new GregorianCalendar();
        DebugLog.log("GUI LOAD TIMING: preflight Installer Resources: " + formatDuration(SystemUtil.elapsedTimeParts(preflightStart.getTime().getTime(), preflightEnd.getTime().getTime())));
        // Unlike the console path, a remaining delay under 500 ms drops to 0, so no pause is
        // added.
        Main.splashDelay = ((Main.splashDelay < 500) ? 0 : Main.splashDelay);
        final Calendar pauseStart = new GregorianCalendar();
        try {
            Thread.sleep(Main.splashDelay);
        }
        catch (Exception ex) {}
        final Calendar pauseEnd = new GregorianCalendar();
        DebugLog.log("GUI LOAD TIMING: thread pauses 2: " + formatDuration(SystemUtil.elapsedTimeParts(pauseStart.getTime().getTime(), pauseEnd.getTime().getTime())));
        final Calendar stepMasterStart = new GregorianCalendar();
        // Blocks until the main splash is visible, then prepares the GUI and runs pre-install.
        showStepMaster(frame);
        final Calendar stepMasterEnd = new GregorianCalendar();
        DebugLog.log("GUI LOAD TIMING: show Step Master: " + formatDuration(SystemUtil.elapsedTimeParts(stepMasterStart.getTime().getTime(), stepMasterEnd.getTime().getTime())));
    }

    // Formats elapsed time parts (index 1 hours, 2 minutes, 3 seconds, 4 milliseconds) into padded columns.
    private static String formatDuration(final int[] parts) {
        // Each zero field adds six spaces, except milliseconds, which add nothing. A nonzero field
        // gets a separator, two spaces if every larger part including parts[0] is zero and a comma
        // otherwise, then a right-aligned number. Example {0,0,0,1,250}: twelve spaces, then "   1
        // s", then ", 250 ms".
        String formatted = new String();
        if (parts[1] != 0) {
            final String hours = "" + parts[1];
            // Padding by substring needs hours, minutes and seconds of at most two digits and
            // milliseconds of at most three; a longer number makes substring throw.
            formatted = formatted + "  ".substring(hours.length()) + parts[1] + " h";
        }
        else {
            formatted += "      ";
        }
        if (parts[2] != 0) {
            if (parts[1] == 0 && parts[0] == 0) {
                formatted += "  ";
            }
            else {
                formatted += ", ";
            }
            final String minutes = "" + parts[2];
            formatted = formatted + "  ".substring(minutes.length()) + parts[2] + " m";
        }
        else {
            formatted += "      ";
        }
        if (parts[3] != 0) {
            if (parts[2] == 0 && parts[1] == 0 && parts[0] == 0) {
                formatted += "  ";
            }
            else {
                formatted += ", ";
            }
            final String seconds = "" + parts[3];
            formatted = formatted + "  ".substring(seconds.length()) + parts[3] + " s";
        }
        else {
            formatted += "      ";
        }
        if (parts[4] != 0) {
            if (parts[3] == 0 && parts[2] == 0 && parts[1] == 0 && parts[0] == 0) {
                formatted += "  ";
            }
            else {
                formatted += ", ";
            }
            final String millis = "" + parts[4];
            formatted = formatted + "   ".substring(millis.length()) + parts[4] + " ms";
        }
        return formatted;
    }

    private static void printSectionHeader(final String title) {
        InstallerConsole.out.println("===============================================================================");
        InstallerConsole.out.println(title);
        // Underlines the title with one dash per character, then adds a blank line.
        for (int i = 0; i < title.length(); ++i) {
            InstallerConsole.out.print("-");
        }
        InstallerConsole.out.println();
        InstallerConsole.out.println();
    }

    private static void initializeEnvironment(final String[] args) {
        Beans.setDesignTime(false);
        // The loader must exist before loadInstallScript, which casts it to ScriptClassLoader to
        // define the script class.
        Main.scriptClassLoader = ScriptClassLoader.create(false);
        final String compiler = System.getProperty("java.compiler");
        // compilerEnabled becomes false when java.compiler is unset, empty, a single space, none,
        // disabled or off; otherwise it keeps its initial true.
        if (compiler == null || compiler.equals("") || compiler.equals(" ") || compiler.equals("none") || compiler.equals("disabled") || compiler.equals("off")) {
            Main.compilerEnabled = false;
        }
    }

    private static void loadInstallerResources() {
        final Calendar bundlesStart = new GregorianCalendar();
        // loadInstallScript reads LocaleStrings for its UI-support message, so the locale is set
        // here before the script loads.
        ExternalPropertyLoader.loadForLocale(Main.locale);
        LocaleStrings.setLocale(Main.locale);
        final Calendar bundlesEnd = new GregorianCalendar();
        DebugLog.log("GUI LOAD TIMING: commonLoadAndPrepareInstaller: creating resource bundles :" + formatDuration(SystemUtil.elapsedTimeParts(bundlesStart.getTime().getTime(), bundlesEnd.getTime().getTime())));
        final Calendar scriptStart = new GregorianCalendar();
        loadInstallScript();
        // Without a loaded script there is no installer to run: the start ends here.
        if (Main.installer == null) {
            Installer.exit(-1);
        }
        final Calendar scriptEnd = new GregorianCalendar();
        DebugLog.log("GUI LOAD TIMING: commonLoadAndPrepareInstaller: loadInstallerFromScript :" + formatDuration(SystemUtil.elapsedTimeParts(scriptStart.getTime().getTime(), scriptEnd.getTime().getTime())));
        final Calendar variablesStart = new GregorianCalendar();
        // INSTALLER_UI is set before the command-line variables load, and the chosen install set
        // is read only after they load.
        MagicFolder.initializeAllMagicFolderPaths();
        setInstallerUiVariable();
        Main.installerVariables.loadVariables(CommandLineArgs.getVariables());
        // The switch only needs to be present: any value sets the variable to true.
        if (Main.preinstallerProperties.getProperty("ia.external.resource.switch", null) != null) {
            Main.installerVariables.setVariable("$IA_EXTERNAL_RESOURCE_SWITCH$", "true");
        }
        final String externalResourcePath = Main.preinstallerProperties.getProperty("ia.external.resource.path", null);
        if (externalResourcePath != null) {
            Main.installerVariables.setVariable("$IA_EXTERNAL_RESOURCE_PATH$", externalResourcePath);
        }
        // Without ia.custom.code.zip.size, the variable is set to -1.
        final String customCodeZipSize = Main.preinstallerProperties.getProperty("ia.custom.code.zip.size", "-1");
        Main.installerVariables.setVariable("$IA_CUSTOM_CODE_ZIP_SIZE$", customCodeZipSize);
        final String chosenInstallSet = (String)Main.installerVariables.getVariable("$CHOSEN_INSTALL_SET$");
        // A blank or missing chosen set leaves InstallSetManager unchanged.
        if (chosenInstallSet != null && !chosenInstallSet.trim().equals("")) {
            InstallSetManager.getInstance().setChosenInstallSet(chosenInstallSet);
        }
        final Calendar variablesEnd = new GregorianCalendar();
        DebugLog.log("GUI LOAD TIMING: commonLoadAndPrepareInstaller: misc variable and install set init :" + formatDuration(SystemUtil.elapsedTimeParts(variablesStart.getTime().getTime(), variablesEnd.getTime().getTime())));
    }

    private static void printProductBanner() {
        String productName = Main.installerVariables.substitute("$PRODUCT_NAME$");
        final String suffix = "(created with InstallAnywhere by Example Soft)";
        // Pads the product name so that the name plus the 46-character suffix fills 79 columns: a
        // 3-character name gets 30 spaces. A name longer than 33 characters gets none, and the
        // line runs past 79.
        for (int padding = 79 - suffix.length() - productName.length(), i = 0; i < padding; ++i) {
            productName += " ";
        }
        printSectionHeader(productName + suffix);
    }

    private static void showFirstSplash(final Frame frame) {
        Main.firstSplash = SplashFactory.createFirstSplash(ImageLoader.loadImage("com/zerog/ia/installer/images/firstSplash.gif", frame));
        Main.firstSplash.setVisible(true);
        try {
            Thread.yield();
            Thread.sleep(2000L);
            Thread.yield();
        }
        catch (Exception ex) {}
    }

    private static void showSplash(final Frame frame) {
        if (Main.multipleLocales) {
            // Both splash kinds use the image named by SplashName; only the locale splash receives
            // the locale list for the user to choose from.
            Main.splash = SplashFactory.createLocaleSplash(ImageLoader.loadSplashImage(Main.preinstallerProperties.getProperty("SplashName")), Main.locales, frame);
        }
        else {
            Main.splash = SplashFactory.createSplash(ImageLoader.loadSplashImage(Main.preinstallerProperties.getProperty("SplashName")), true, SystemUtil.splashOptions, frame);
        }
        // From here on, ProgressMonitor increments, such as those in runPreflightActions, move
        // this splash's bar.
        ProgressMonitor.setProgressBar(Main.splash.getProgressBar());
    }

    private static void loadPreinstallerProperties() {
        // Runs once; later calls keep the properties already loaded.
        if (Main.preinstallerProperties == null) {
            Main.preinstallerProperties = new Properties();
            try {
                final InputStream stream = SystemUtil.getResourceStream("preinstaller.properties");
                try {
                    Main.preinstallerProperties.load(stream);
                }
                finally {
                    stream.close();
                }
            }
            catch (Exception ex) {
                System.err.println("preinstaller.properties not found.");
            }
        }
    }

    private static Locale[] filterLocalesForEdition(final Locale[] array) {
        // When rankEdition() is 15, the listed locale codes are dropped and the kept locales are
        // returned in their original order. Any exception while filtering returns the
        // input unchanged.
        if (Installer.rankEdition() == 15) {
            try {
                final Locale[] array2 = new Locale[array.length];
                int n = 0;
                for (int i = 0; i < array.length; ++i) {
                    if (!array[i].toString().equals("eu") && !array[i].toString().equals("pt_BR") && !array[i].toString().equals("ca") && !array[i].toString().equals("fr_CA") && !array[i].toString().equals("cs") && !array[i].toString().equals("da") && !array[i].toString().equals("nl") && !array[i].toString().equals("fi") && !array[i].toString().equals("el") && !array[i].toString().equals("hu") && !array[i].toString().equals("in") && !array[i].toString().equals("ko") && !array[i].toString().equals("no") && !array[i].toString().equals("pl") && !array[i].toString().equals("pu") && !array[i].toString().equals("ru") && !array[i].toString().equals("sk") && !array[i].toString().equals("sl") && !array[i].toString().equals("th") && !array[i].toString().equals("tr") && !array[i].toString().equals("zh")) {
                        array2[n] = array[i];
                        ++n;
                    }
                }
                final Locale[] kept = new Locale[n];
                System.arraycopy(array2, 0, kept, 0, n);
                return kept;
            }
            catch (Exception ex) {
                return array;
            }
        }
        return array;
    }

    private static Locale[] parseLocales(final String s) {
        // Null or blank input, or a rankEdition() of 10, gives English alone.
        if (s == null || s.trim().equals("") || Installer.rankEdition() == 10) {
            return new Locale[] { new Locale("en", "") };
        }
        // Codes are split on spaces and tabs: "en fr_CA de" gives three locales, each built by
        // SystemUtil.parseLocale.
        final StringTokenizer stringTokenizer = new StringTokenizer(s, " \t");
        final Vector<Object> vector = new Vector<Object>();
        while (stringTokenizer.hasMoreElements()) {
            vector.addElement(stringTokenizer.nextElement());
        }
        final Locale[] array = new Locale[vector.size()];
        for (int i = 0; i < vector.size(); ++i) {
            array[i] = SystemUtil.parseLocale((String)vector.elementAt(i));
        }
        return array;
    }

    private static void transitionSplash() {
        Main.firstSplash.setVisible(false);
        Thread.yield();
        // The main splash is shown only if rulesPassed is still true when this runs; the 500 ms
        // pause follows either way.
        if (Main.rulesPassed) {
            Main.splash.setVisible(true);
        }
        try {
            Thread.yield();
            Thread.sleep(500L);
            Thread.yield();
        }
        catch (Exception ex) {}
    }

    private static void prepareGuiInstaller(final Frame frame) {
        if (Main.splash != null) {
            final ProgressBar progressBar = Main.splash.getProgressBar();
            // Moves the bar to five below its maximum before preparing, for example 95 of 100.
            progressBar.setValue(progressBar.getMaximum() - 5);
        }
        // Called both from the rules-failed branch of runGuiInstaller and from showStepMaster.
        Main.installer.prepareGUIInstaller(frame);
    }

    private static void showStepMaster(final Frame frame) {
        final Calendar waitStart = new GregorianCalendar();
        // Polls every 500 ms, and the loop ends only once the splash becomes visible.
        while (!Main.splash.isVisible()) {
            try {
                Thread.sleep(500L);
            }
            catch (InterruptedException ex) {
                System.err.println(ex);
            }
        }
        final Calendar waitEnd = new GregorianCalendar();
        DebugLog.log("showStepMaster: sleepHackSection :" + formatDuration(SystemUtil.elapsedTimeParts(waitStart.getTime().getTime(), waitEnd.getTime().getTime())));
        final Calendar prepareStart = new GregorianCalendar();
        prepareGuiInstaller(frame);
        final Calendar prepareEnd = new GregorianCalendar();
        DebugLog.log("showStepMaster: prepareGUIInstaller :" + formatDuration(SystemUtil.elapsedTimeParts(prepareStart.getTime().getTime(), prepareEnd.getTime().getTime())));
        final Calendar preInstallStart = new GregorianCalendar();
        // The splash is passed to the pre-install run, which starts only after the GUI is
        // prepared.
        AAMgr.getInstance().runPreInstall(Main.splash);
        final Calendar preInstallEnd = new GregorianCalendar();
        DebugLog.log(" showStepMasterAAMgr.getInstance().runPreInstall: :" + formatDuration(SystemUtil.elapsedTimeParts(preInstallStart.getTime().getTime(), preInstallEnd.getTime().getTime())));
    }

    private static void loadInstallScript() {
        InputStream resourceAsStream = null;
        final File seaLoc = Installer.findSeaLoc();
        // When findSeaLoc names an existing file on Unix, the script resource is copied to
        // installscript.data in an InstallerData folder beside it and reopened under that
        // lower-case name. A failed copy falls back to the original resource, and without that
        // folder the original resource is used.
        if (SystemUtil.isUnix && seaLoc.exists()) {
            getScriptClassLoader();
            resourceAsStream = ClassLoader.getSystemResourceAsStream("InstallScript.data");
            final String parent = new File(FileUtil.getCanonicalPath(seaLoc)).getParent();
            final File dataDir = new File(parent, "InstallerData");
            if (dataDir.exists() && resourceAsStream != null) {
                try {
                    final OutputStream fileOutputStream = new FileOutputStream(new File(dataDir, "installscript.data"));
                    try {
                        SystemUtil.copyStream(resourceAsStream, fileOutputStream);
                    }
                    finally {
                        resourceAsStream.close();
                        fileOutputStream.close();
                    }
                    getScriptClassLoader();
                    resourceAsStream = ClassLoader.getSystemResourceAsStream("installscript.data");
                }
                catch (IOException ex) {
                    System.err.println("Unable to extract \"InstallScript.data\"");
                    getScriptClassLoader();
                    resourceAsStream = ClassLoader.getSystemResourceAsStream("InstallScript.data");
                }
            }
        }
        else {
            getScriptClassLoader();
            resourceAsStream = ClassLoader.getSystemResourceAsStream("InstallScript.data");
        }
        // Each failure from here prints a message and returns with installer still null, which
        // loadInstallerResources turns into exit -1.
        if (resourceAsStream == null) {
            System.err.println("Couldn't find the InstallScript to run the installer from!");
            return;
        }
        byte[] scriptBytes = null;
        try {
            scriptBytes = StreamUtil.readFully(resourceAsStream);
            resourceAsStream.close();
            resourceAsStream = null;
        }
        catch (IOException ex) {
            System.err.println("Couldn't load the InstallScript to run the installer from!");
            return;
        }
        if (scriptBytes == null) {
            System.err.println("Couldn't load the InstallScript to run the installer from!");
            return;
        }
        // The script is a compiled class, so its first byte must be 0xCA.
        if (scriptBytes[0] != -54) {
            System.err.println("The InstallScript appears to be corrupt.  Try downloading this installer again.");
            return;
        }
        // Defined through the loader from initializeEnvironment; the byte array is dropped and
        // garbage collected right after.
        final Class scriptClass = ((ScriptClassLoader)getScriptClassLoader()).defineScript(scriptBytes);
        scriptBytes = null;
        System.gc();
        if (scriptClass == null) {
            System.err.println("Couldn't define the InstallScript.  Try running the installer again.");
            return;
        }
        try {
            // The script class must have a public static no-argument loadScript method that
            // returns an Installer.
            Main.installer = (Installer)scriptClass.getMethod("loadScript", (Class[])null).invoke(null, (Object[])null);
            String message = null;
            boolean showDialog = true;
            switch (CommandLineArgs.getUIMode()) {
                case 1: {
                    if (!Main.installer.getSupportsAWTUI()) {
                        message = LocaleStrings.getString("Installer.uiSupportError.message.narrative");
                        break;
                    }
                    break;
                }
                case 2: {
                    // Mode 2 fails only on Windows, and only when neither Swing nor AWT UI is
                    // supported.
                    if (!Main.installer.getSupportsSwingUI() && !Main.installer.getSupportsAWTUI() && SystemUtil.isWindows) {
                        message = LocaleStrings.getString("Installer.uiSupportError.message.narrative");
                        break;
                    }
                    break;
                }
                case 3: {
                    // In modes 3 and 4 on Unix other than Windows, only the console text appears,
                    // with no dialog.
                    if (SystemUtil.isUnix && !SystemUtil.isWindows) {
                        showDialog = false;
                    }
                    if (!Main.installer.getSupportsConsoleUI()) {
                        message = LocaleStrings.getString("Installer.uiSupportError.message.narrative");
                        break;
                    }
                    break;
                }
                case 4: {
                    if (SystemUtil.isUnix && !SystemUtil.isWindows) {
                        showDialog = false;
                    }
                    if (!Main.installer.getSupportsSilentUI()) {
                        message = LocaleStrings.getString("Installer.uiSupportError.message.narrative");
                        break;
                    }
                    break;
                }
            }
            // An unsupported mode prints the message except on Mac OS, shows an alert when
            // allowed, and exits with -10.
            if (message != null) {
                final String label = LocaleStrings.getString("Installer.uiSupportError.message.label");
                final String title = LocaleStrings.getString("Installer.uiSupportError.message.title");
                if (!SystemUtil.isMacOS) {
                    InstallerConsole.err.println("=======================================================");
                    InstallerConsole.err.println();
                    InstallerConsole.err.println(label);
                    InstallerConsole.err.println();
                    InstallerConsole.err.println(message);
                    InstallerConsole.err.println();
                    InstallerConsole.err.println("=======================================================");
                }
                if (showDialog) {
                    try {
                        final iStandardDialog dialog = DialogFactory.createAlertDialog(title, label, message);
                        dialog.setAlertLevel(1);
                        dialog.setVisible(true);
                        if (SystemUtil.isWindows && "1.3.0".equals(SystemUtil.javaVersion)) {
                            Thread.sleep(5000L);
                        }
                    }
                    catch (Throwable t) {}
                }
                Installer.exit(-10);
            }
            // Reached only when the mode is supported, since the branch above exits.
            IAStatusLog.setInstaller(Main.installer);
        }
        catch (InvocationTargetException ex) {
            ex.getTargetException().printStackTrace();
            ex.printStackTrace();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // A script whose loadScript failed leaves no installer, as the failures above do.
        if (Main.installer == null) {
            return;
        }
        Main.installer.checkAuthorization();
        Main.installer.loadAllExternalProperties();
    }

    /**
     * main prints this to standard error before the command line is parsed, followed by system
     * information for the given arguments.
     */
    public static void printVersionHeader(final PrintStream printStream, final String[] args) {
        printStream.println("__________________________________________________________________________");
        printStream.println();
        printStream.println("InstallAnywhere " + Installer.getVersionString());
        SystemUtil.printSystemInfo(printStream, args);
    }

    /**
     * A missing class becomes a NoClassDefFoundError carrying the original message; this is an
     * Error, which the callers in runPreflightActions do not catch.
     */
    public static Class loadClass(final String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Public entry that the single-locale thread in runGuiInstaller uses to run transitionSplash.
     */
    public static void runSplashTransition() {
        transitionSplash();
    }
}
