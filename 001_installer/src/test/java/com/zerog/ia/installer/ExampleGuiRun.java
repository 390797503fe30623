/*
 * Starts an installer in the GUI from a script loaded by reflection, with optional test actions
 * added to its lists, then hands a list of steps to a driver thread. The main thread does the
 * startup in order: Main's installer field, magic folders, variables, a frame and splash whose
 * progress bar ProgressMonitor takes, the rule check, AAMgr's initialize and the pre-install flow.
 * Each step reads AAMgr's frame and navigation panel, waits for the window, acts on the event
 * thread, waits for the event queue to drain and prints the panel state. waitUntil polls with a
 * deadline, and any failure ends the process with exit code 3.
 */
package com.zerog.ia.installer;

import com.zerog.ia.installer.installpanels.InstallDirActionPanel;
import com.zerog.ia.installer.installpanels.InstallProgressActionPanel;
import com.zerog.ia.installer.installpanels.LicenseAgrActionPanel;
import com.zerog.ia.installer.util.ProgressMonitor;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

import unnamed.CommandLineArgs;
import unnamed.DialogFactory;
import unnamed.ImageLoader;
import unnamed.InstallerConsole;
import unnamed.SplashFactory;
import unnamed.SplashWindow;
import unnamed.UIModeNames;
import unnamed.VariableManager;
import unnamed.ZeroGInstallFrame;
import unnamed.ZeroGNavigationPanel;

/**
 * Runs the example script (class InstallScript on the class path) in the GUI, -i awt or -i swing,
 * as Main.runGuiInstaller runs it behind the licence check. -big adds an action larger than any
 * disk, -slow one that takes three seconds, -plain a plain pre-install action after the folder, -insert a post-install action that inserts one after itself. Arguments after -- are steps a driver thread takes,
 * printing what the window shows: show, next, prev, exit, cancel, close (the window), accept,
 * decline, path=P,
 * dialog=ok or dialog=cancel (press the open dialog's button), wait=TITLE (until that panel),
 * status=TEXT (until the progress panel shows it),
 * snap=FILE (a screenshot).
 */
public class ExampleGuiRun
{
    public static void main(String[] args) throws Exception
    {
        InstallerConsole.initialize();
        CommandLineArgs.parse(args);
        // loadScript is a static method of InstallScript, so it is invoked with a null receiver.
        Installer installer = (Installer) Class.forName("InstallScript").getMethod("loadScript").invoke(null);
        Vector steps = new Vector();
        // Flags before -- add test actions; everything after -- becomes a step, and the inner loop
        // consumes the rest, so the outer loop then ends.
        for (int i = 0; i < args.length; i++)
        {
            if (args[i].equals("-big"))
                installer.actions.addElement(new Action() {
                    public long getSizeSelf()
                    {
                        // Half of Long.MAX_VALUE exceeds any disk while leaving room to add the
                        // other, smaller sizes without passing the long range's limit.
                        return Long.MAX_VALUE / 2;
                    }
                });
            else if (args[i].equals("-slow"))
                installer.actions.addElement(new Action() {
                    public IAStatus installSelf() throws Exception
                    {
                        Thread.sleep(3000);
                        return super.installSelf();
                    }
                });
            else if (args[i].equals("-plain"))
                installer.preInstallActions.insertElementAt(new Action() {
                    public IAStatus installSelf() throws Exception
                    {
                        Thread.sleep(1000);
                        // Printing the thread's name shows which thread runs pre-install actions.
                        System.out.println("plain action ran on " + Thread.currentThread().getName());
                        return super.installSelf();
                    }

                    public String getVisualNameSelf()
                    {
                        return "Plain action";
                    }
                }, 2);
            else if (args[i].equals("-insert"))
                installer.postInstallActions.insertElementAt(new Action() {
                    public IAStatus installSelf() throws Exception
                    {
                        // While it runs, this action has AAMgr insert another one directly after
                        // itself.
                        AAMgr.getInstance().insertPieceAfter(this, new Action() {
                            public IAStatus installSelf() throws Exception
                            {
                                System.out.println("inserted action ran");
                                return super.installSelf();
                            }
                        });
                        return super.installSelf();
                    }
                }, 0);
            else if (args[i].equals("--"))
                for (i++; i < args.length; i++)
                    steps.addElement(args[i]);
        }
        // What Main does from loading the script on, the licence check left out
        Field field = Main.class.getDeclaredField("installer");
        // The installer field of Main is private and static, so it is opened and set by reflection
        // with a null receiver.
        field.setAccessible(true);
        field.set(null, installer);
        IAStatusLog.setInstaller(installer);
        MagicFolder.initializeAllMagicFolderPaths();
        // INSTALLER_UI gets the name of the chosen UI mode from UIModeNames.names; the
        // command-line variables are loaded after it.
        VariableManager.getInstance().setVariable("INSTALLER_UI", UIModeNames.names[CommandLineArgs.getUIMode()]);
        VariableManager.getInstance().loadVariables(CommandLineArgs.getVariables());
        // Mode 1 gets a plain AWT Frame and any other mode a Swing JFrame; addNotify makes it
        // displayable without showing it.
        Frame frame = CommandLineArgs.getUIMode() == 1 ? new Frame() : new JFrame();
        frame.addNotify();
        SplashWindow splash = SplashFactory.createSplash(ImageLoader.loadSplashImage(null), true, 0, frame);
        // The splash's progress bar goes to ProgressMonitor before the splash appears, so progress
        // during loading shows on it.
        ProgressMonitor.setProgressBar(splash.getProgressBar());
        splash.setVisible(true);
        boolean passed = installer.checkRules();
        // When the rules fail, the GUI is prepared before finishing with passed false; it is
        // prepared again below in either case.
        if (!passed)
            installer.prepareGUIInstaller(frame);
        installer.finishInstantiatingInstaller(passed);
        AAMgr.getInstance().initialize(installer);
        Main.runPreflightActions();
        installer.prepareGUIInstaller(frame);
        // The pre-install flow gets the splash; main does not wait for the steps, which run on
        // their own thread.
        AAMgr.getInstance().runPreInstall(splash);
        if (steps.size() > 0)
            drive(steps);
    }

    private static void drive(final Vector steps)
    {
        // Running the steps on their own thread keeps their waits off the event thread; any
        // Throwable prints STEP FAILED with its stack and exits with 3.
        new Thread("driver") {
            public void run()
            {
                try
                {
                    for (int i = 0; i < steps.size(); i++)
                        step((String) steps.elementAt(i));
                }
                catch (Throwable t)
                {
                    System.out.println("STEP FAILED: " + t);
                    t.printStackTrace(System.out);
                    System.exit(3);
                }
            }
        }.start();
    }

    private static void step(String step) throws Exception
    {
        // The frame and navigation panel are read afresh at each step.
        final ZeroGInstallFrame frame = AAMgr.getInstance().getAAFrame();
        final ZeroGNavigationPanel nav = frame.getNavigationPanel();
        // Every step first waits until the window is showing.
        waitUntil("the window", new Condition() {
            public boolean holds()
            {
                return frame.isShowing();
            }
        });
        if (step.equals("next"))
            click(nav.getNextButton());
        else if (step.equals("prev"))
            click(nav.getPreviousButton());
        else if (step.equals("exit"))
            click(nav.getExitButton());
        else if (step.equals("cancel"))
            click(nav.getCancelButton());
        else if (step.equals("close"))
            EventQueue.invokeLater(new Runnable() {
                public void run()
                {
                    // A window-closing event does what the window's close box would.
                    frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
                }
            });
        else if (step.equals("accept") || step.equals("decline"))
        {
            LicenseAgrActionPanel license = (LicenseAgrActionPanel) find(LicenseAgrActionPanel.class);
            final java.awt.Checkbox box = step.equals("accept") ? license.acceptRadio : license.declineRadio;
            EventQueue.invokeLater(new Runnable() {
                public void run()
                {
                    // setState alone fires no item event, so the selection event is dispatched by
                    // hand for the panel's listeners to see.
                    box.setState(true);
                    box.dispatchEvent(new ItemEvent(box, ItemEvent.ITEM_STATE_CHANGED, box, ItemEvent.SELECTED));
                }
            });
        }
        else if (step.startsWith("path="))
            ((InstallDirActionPanel) find(InstallDirActionPanel.class)).pathField.setText(step.substring(5));
        else if (step.startsWith("dialog="))
        {
            // The one-element array lets the anonymous Condition hand back what it found; among
            // several showing dialogs, the last in the window list wins.
            final DialogFactory[] dialog = new DialogFactory[1];
            waitUntil("a dialog", new Condition() {
                public boolean holds()
                {
                    Window[] windows = Window.getWindows();
                    for (int i = 0; i < windows.length; i++)
                        if (windows[i] instanceof DialogFactory && windows[i].isShowing())
                            dialog[0] = (DialogFactory) windows[i];
                    return dialog[0] != null;
                }
            });
            Vector buttons = new Vector();
            // Visible buttons are gathered depth-first in container order and printed joined by /.
            collectButtons(dialog[0], buttons);
            System.out.println("DIALOG " + dialog[0].getTitle() + " | buttons " + labels(buttons));
            // The default button is the last one shown
            click((Button) buttons.elementAt(step.equals("dialog=ok") ? buttons.size() - 1 : 0));
        }
        else if (step.startsWith("status="))
        {
            // Waits until the progress panel exists and its status label shows exactly this text.
            final String status = step.substring(7);
            waitUntil("status " + status, new Condition() {
                public boolean holds()
                {
                    InstallProgressActionPanel progress = InstallProgressActionPanel.getInstance();
                    return progress != null && status.equals(progress.statusLabel.getText());
                }
            });
        }
        else if (step.startsWith("snap="))
            ImageIO.write(new Robot().createScreenCapture(new Rectangle(Toolkit.getDefaultToolkit().getScreenSize())), "png", new File(step.substring(5)));
        else if (step.startsWith("wait="))
        {
            final String title = step.substring(5);
            waitUntil("panel " + title, new Condition() {
                // The panels after the install are shown on the install thread: it ends once the
                // first is in place
                public boolean holds()
                {
                    InstallProgressActionPanel progress = InstallProgressActionPanel.getInstance();
                    // The title must match the frame's; while the install thread still runs, the
                    // progress panel's own title must match too, and with no progress panel the
                    // frame's title alone decides.
                    return title.equals(frame.getPanelTitle()) && (progress == null || !progress.installThread.isAlive() || title.equals(progress.getTitleProxy()));
                }
            });
        }
        // An empty task run with invokeAndWait returns only after the events queued before it,
        // such as a click, are handled, so the print below sees their effect.
        EventQueue.invokeAndWait(new Runnable() {
            public void run()
            {
            }
        });
        InstallProgressActionPanel progress = InstallProgressActionPanel.getInstance();
        // Bar value and status are printed only once a progress panel exists.
        System.out.println(step + " -> panel=" + frame.getPanelTitle() + " next=" + nav.getNextButton().getLabel() + ":" + on(nav.getNextButton()) + " prev=" + on(nav.getPreviousButton()) + " exit=" + on(nav.getExitButton())
                + (progress == null ? "" : " bar=" + nav.getProgressBar().getValue() + " status=" + progress.statusLabel.getText()));
    }

    private static String on(Component c)
    {
        // hidden when not showing, otherwise on or off by whether the component is enabled.
        return !c.isShowing() ? "hidden" : c.isEnabled() ? "on" : "off";
    }

    private static void click(final Button button)
    {
        EventQueue.invokeLater(new Runnable() {
            public void run()
            {
                button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getLabel()));
            }
        });
    }

    private static Object find(Class type) throws Exception
    {
        // AAMgr's private currentPiece is read by reflection; its install panel is a wrapper, and
        // the wrapped panel inside is what gets checked against the type.
        Field field = AAMgr.class.getDeclaredField("currentPiece");
        field.setAccessible(true);
        Object content = ((com.zerog.ia.installer.actions.InstallPanelAction) field.get(AAMgr.getInstance())).getInstallPanel();
        content = ((unnamed.ZeroGInstallPanelWrapper) content).getWrappedPanel();
        if (!type.isInstance(content))
            throw new IllegalStateException("The panel shown is no " + type.getName());
        return content;
    }

    private static void collectButtons(Container c, Vector buttons)
    {
        Component[] children = c.getComponents();
        for (int i = 0; i < children.length; i++)
        {
            // Visible buttons are taken, and any other container is searched in turn; a hidden
            // button is skipped.
            if (children[i] instanceof Button && children[i].isVisible())
                buttons.addElement(children[i]);
            else if (children[i] instanceof Container)
                collectButtons((Container) children[i], buttons);
        }
    }

    private static String labels(Vector buttons)
    {
        String s = "";
        // Buttons labelled A and B give A/B.
        for (int i = 0; i < buttons.size(); i++)
            s += (i > 0 ? "/" : "") + ((Button) buttons.elementAt(i)).getLabel();
        return s;
    }

    private interface Condition
    {
        boolean holds();
    }

    // Polls every 50 ms, for at most 20 s
    private static void waitUntil(String what, Condition condition) throws InterruptedException
    {
        // end is fixed once, and the condition is tested before each sleep, so one that holds at
        // the first call returns at once; the timeout message names what was awaited.
        for (long end = System.currentTimeMillis() + 20000; !condition.holds(); Thread.sleep(50))
            if (System.currentTimeMillis() > end)
                throw new IllegalStateException("timed out waiting for " + what);
    }
}
