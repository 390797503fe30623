/*
 * Builds one shared installer with two DisplayMessage panels, the second carrying a rule that
 * always fails, and a post-install message, then initializes AAMgr with it on the event thread
 * before any test runs. The tests reach AAMgr's private isLastPanel by reflection, call its static
 * image and label helpers, install sized pieces while recording the progress bar, fill the
 * disk-space panel from overridden space figures, and exercise the quit approvers and the version
 * dialog. AAMgr and the installer are shared, so what a test adds, such as the sized actions,
 * stays for tests run after it.
 */
package com.zerog.ia.installer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zerog.ia.installer.actions.CheckDiskSpace;
import com.zerog.ia.installer.actions.DisplayMessage;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.installpanels.CheckDiskSpacePanel;
import com.zerog.ia.installer.installpanels.InstallProgressActionPanel;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.ImageObserver;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import unnamed.DialogFactory;
import unnamed.MultiLineLabel;
import unnamed.ZeroGButton;
import unnamed.ZeroGImageLoader;
import unnamed.ZeroGInstallListener;
import unnamed.ZeroGInstallPanel;
import unnamed.ZeroGInstallPanelWrapper;
import unnamed.ZeroGQuitApprover;

/**
 * The rules of the GUI flow, on an AAMgr made ready with a window that is not shown: the last
 * panel, image and label options, the progress arithmetic, the disk-space text and the version
 * dialog.
 */
public class FlowRulesTest
{
    static Installer installer = new Installer();
    static DisplayMessage first = new DisplayMessage();
    static DisplayMessage skipped = new DisplayMessage();

    @BeforeAll
    static void initialize() throws Exception
    {
        // checkSelf always returns false, so skipped's rules never pass.
        skipped.rules.addElement(new Rule() {
            public boolean checkSelf(java.util.Hashtable h)
            {
                return false;
            }
        });
        installer.preInstallActions.addElement(first);
        installer.preInstallActions.addElement(skipped);
        // shown when the install ends, so the flow stays in place
        installer.postInstallActions.addElement(new DisplayMessage());
        // After this call the pre-install list ends with a CheckDiskSpace, as the first test
        // asserts.
        installer.finishInstantiatingInstaller(true);
        // AAMgr is initialized on the event thread, and invokeAndWait holds the tests back until
        // it is done.
        EventQueue.invokeAndWait(new Runnable() {
            public void run()
            {
                AAMgr.getInstance().initialize(installer);
            }
        });
    }

    private static Component wrapped(InstallPanelAction action)
    {
        return (Component) action.getInstallPanel();
    }

    @Test
    void lastPanelIsTheLastWhoseRulesPassBesideTheDiskCheck() throws Exception
    {
        // isLastPanel is private and takes a panel and the list, so it is called by reflection.
        Method isLastPanel = AAMgr.class.getDeclaredMethod("isLastPanel", ZeroGInstallPanel.class, Vector.class);
        isLastPanel.setAccessible(true);
        Vector list = installer.getPreInstallActions();
        assertTrue(list.lastElement() instanceof CheckDiskSpace);
        // first counts as last: skipped's rule fails and the trailing disk check is not counted,
        // while skipped itself is not last.
        assertTrue((Boolean) isLastPanel.invoke(AAMgr.getInstance(), first.getInstallPanel(), list));
        assertFalse((Boolean) isLastPanel.invoke(AAMgr.getInstance(), skipped.getInstallPanel(), list));
    }

    @Test
    void imageAndLabelOptions()
    {
        DisplayMessage piece = new DisplayMessage();
        piece.setInstaller(installer);
        // Option 0 gives no image, option 1 the stock panel image, and option 2 the path and name
        // joined as written, "images/" + "own.gif".
        piece.imageOption = 0;
        assertNull(AAMgr.getImagePathFor(piece));
        piece.imageOption = 1;
        assertEquals("com/zerog/ia/installer/images/panelImage.gif", AAMgr.getImagePathFor(piece));
        piece.imageOption = 2;
        piece.imagePath = "images/";
        piece.imageName = "own.gif";
        assertEquals("images/own.gif", AAMgr.getImagePathFor(piece));
        // option 3 takes the image before it and keeps it as its own
        piece.imageOption = 3;
        assertEquals("com/zerog/ia/installer/images/panelImage.gif", AAMgr.getImagePathFor(piece));
        // Once option 3 is resolved, the piece holds option 2 with an empty image name.
        assertEquals(2, piece.imageOption);
        assertEquals("", piece.imageName);
        // the side image comes loaded, scaled, so the panel draws it at once
        Canvas panel = new Canvas();
        Image side = ZeroGImageLoader.loadScaledImage("com/zerog/ia/installer/images/panelImage.gif", panel, 170, 305);
        // Masking with ALLBITS and ERROR must leave ALLBITS alone: the whole 170 by 305 image has
        // loaded and none of it failed.
        assertEquals(ImageObserver.ALLBITS, panel.checkImage(side, null) & (ImageObserver.ALLBITS | ImageObserver.ERROR));
        piece.labelOption = 2;
        piece.labelIndex = 4;
        // Label option 2 returns the stored index, 4; option 3 returns -1 and switches the piece
        // to option 2.
        assertEquals(4, AAMgr.getLabelIndexFor(piece));
        piece.labelOption = 3;
        assertEquals(-1, AAMgr.getLabelIndexFor(piece));
        assertEquals(2, piece.labelOption);
    }

    @Test
    void progressBarFollowsTheSizesAndHoldsNearTheEnd() throws Exception
    {
        installer.actions.addElement(new Sized(100));
        installer.actions.addElement(new Sized(300));
        InstallPanelAction progressAction = new com.zerog.ia.installer.actions.InstallProgressAction();
        progressAction.setInstaller(installer);
        // The progress panel is reached through the wrapper that getInstallPanel returns; its bar
        // is the one the install moves.
        final InstallProgressActionPanel panel = (InstallProgressActionPanel) ((ZeroGInstallPanelWrapper) progressAction.getInstallPanel()).getWrappedPanel();
        final Vector values = new Vector();
        // The listener records the bar at each Action's end event, so the expected list has one
        // value per Sized piece, in install order.
        installer.addListenerToPiecesOfType(Action.class, new ZeroGInstallListener() {
            public void endEventOccurred(com.zerog.ia.installer.events.EndEvent e)
            {
                values.addElement(Integer.valueOf(panel.progressBar.getValue()));
            }
        });
        installer.install();
        // 0.05 to start, then each piece its share of 400: 0.30 * 90 = 27; at 1.05 the bar is
        // past 89 and creeps a step past 90; the install's end fills it
        assertEquals("[27, 91]", values.toString());
        assertEquals(100, panel.progressBar.getValue());
    }

    /**
     * An Action of fixed size, so each piece's share of the total is known.
     */
    static class Sized extends Action
    {
        long size;

        Sized(long size)
        {
            this.size = size;
        }

        public long getSizeSelf()
        {
            return size;
        }
    }

    @Test
    void diskSpaceTextFillsTheTemplates() throws Exception
    {
        // Required and free space in MB, kept in an array so the anonymous subclass reads the
        // values the test changes later.
        final double[] space = {1234.5, 1000};
        CheckDiskSpace check = new CheckDiskSpace() {
            public double getRequiredSpace()
            {
                return space[0];
            }

            public double getFreeSpace(String path)
            {
                return space[1];
            }
        };
        check.setInstaller(installer);
        CheckDiskSpacePanel panel = (CheckDiskSpacePanel) ((ZeroGInstallPanelWrapper) check.getInstallPanel()).getWrappedPanel();
        // setupUI returns true while space is short.
        assertTrue(panel.setupUI(null));
        Vector texts = new Vector();
        labels(panel.mainPanel, texts);
        // Figures get thousands separators and two decimals: 1234.5 reads 1,234.50, and the
        // shortfall 1234.5 − 1000 reads 234.50.
        assertTrue(texts.contains("This installation requires 1,234.50 MB of free disk space; 1,000.00 MB are free on the disk of:"), texts.toString());
        assertTrue(texts.contains("Please free 234.50 MB of disk space, or go back and choose a folder on another disk.  The installation cannot go on until there is enough space."), texts.toString());
        // a shortfall under 1 MB gets the text without a number
        space[0] = 500.4;
        space[1] = 499.9;
        // validateNext refuses while space is short, and afterwards the labels carry the text for
        // the new figures.
        assertFalse(panel.validateNext());
        texts.removeAllElements();
        labels(panel.mainPanel, texts);
        assertTrue(texts.contains("Please free a little disk space, or go back and choose a folder on another disk.  The installation cannot go on until there is enough space."), texts.toString());
        space[1] = 600;
        // With 600 MB free the check passes, and setupUI then returns false.
        assertTrue(panel.validateNext());
        assertFalse(panel.setupUI(null));
    }

    /**
     * Gathers the text of every MultiLineLabel, depth-first in container order.
     */
    private static void labels(Container c, Vector texts)
    {
        Component[] children = c.getComponents();
        for (int i = 0; i < children.length; i++)
        {
            if (children[i] instanceof MultiLineLabel)
                texts.addElement(((MultiLineLabel) children[i]).getLabelText());
            else if (children[i] instanceof Container)
                labels((Container) children[i], texts);
        }
    }

    @Test
    void aRefusingQuitApproverStopsTheQuit()
    {
        // The counts show how often each approver was asked.
        final int[] asked = new int[2];
        ZeroGQuitApprover refusing = new ZeroGQuitApprover() {
            public boolean quitApprovalRequested()
            {
                asked[0]++;
                return false;
            }
        };
        ZeroGQuitApprover counting = new ZeroGQuitApprover() {
            public boolean quitApprovalRequested()
            {
                asked[1]++;
                return true;
            }
        };
        AAMgr.getInstance().addQuitApprover(refusing);
        AAMgr.getInstance().addQuitApprover(refusing);
        AAMgr.getInstance().addQuitApprover(counting);
        // refusing is registered twice, yet the first answer stops the quit: it is asked once and
        // counting is not asked.
        AAMgr.getInstance().onQuitRequested();
        assertEquals("[1, 0]", Arrays.toString(asked));
        AAMgr.getInstance().removeQuitApprover(refusing);
        // After one removal refusing is asked no more, so no second registration is left, and
        // counting is reached.
        AAMgr.getInstance().onQuitRequested();
        assertEquals("[1, 1]", Arrays.toString(asked));
        // counting is removed so that it stays out of the shared AAMgr for later tests.
        AAMgr.getInstance().removeQuitApprover(counting);
    }

    @Test
    void ctrlShiftAndTheMouseOnExitShowTheVersion() throws Exception
    {
        final ZeroGButton exit = AAMgr.getInstance().getAAFrame().getNavigationPanel().getExitButton();
        EventQueue.invokeAndWait(new Runnable() {
            public void run()
            {
                // Control and Shift held, then the mouse entering the exit button, opens the
                // version dialog; invokeAndWait returns once these events are handled.
                AAMgr.getInstance().keyPressed(new KeyEvent(exit, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_CONTROL, KeyEvent.CHAR_UNDEFINED));
                AAMgr.getInstance().keyPressed(new KeyEvent(exit, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_SHIFT, KeyEvent.CHAR_UNDEFINED));
                AAMgr.getInstance().mouseEntered(new MouseEvent(exit, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false));
            }
        });
        // The dialog is the last showing DialogFactory among all windows.
        DialogFactory dialog = null;
        Window[] windows = Window.getWindows();
        for (int i = 0; i < windows.length; i++)
            if (windows[i] instanceof DialogFactory && windows[i].isShowing())
                dialog = (DialogFactory) windows[i];
        Vector texts = new Vector();
        labels(dialog, texts);
        // Its first label begins with the heading and ends with the licence and build IDs, both
        // none here.
        assertTrue(texts.elementAt(0).toString().startsWith("This installer was built using:\n"), texts.toString());
        assertTrue(texts.elementAt(0).toString().endsWith("License ID: none\nBuild ID: none"), texts.toString());
        // Disposed so it does not stay showing for later tests.
        dialog.dispose();
    }
}
