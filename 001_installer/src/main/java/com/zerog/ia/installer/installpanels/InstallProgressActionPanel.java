/*
 * Runs the install-progress screen. The constructor builds the billboard area and the status
 * labels, borrows the navigation panel's progress bar and attaches three listeners to the
 * installer. setupUI fetches the install thread and panelDisplayed starts it, so setupUI must run
 * first. As pieces start, report progress and end, the listeners add to a progress fraction that
 * is scaled by 90 onto the bar, step the billboards forward and show each installable's name. The
 * Cancel button suspends the install thread behind a confirmation dialog; once cancelled, the next
 * listener callback outside the uninstaller's critical section records status and exits.
 */
package com.zerog.ia.installer.installpanels;

import com.zerog.ia.api.priv.ZGInstallPanelProxy;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.AAMgr;
import com.zerog.ia.installer.Billboard;
import com.zerog.ia.installer.IAStatus;
import com.zerog.ia.installer.IAStatusLog;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.actions.InstallProgressAction;
import com.zerog.ia.installer.actions.InstallUninstaller;
import com.zerog.ia.installer.events.EndEvent;
import com.zerog.ia.installer.exceptions.ListenerUnknownException;
import com.zerog.ia.installer.util.VariableManager;
import com.zerog.ui.gui.iStandardDialog;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Beans;
import java.util.Enumeration;
import java.util.Vector;

import unnamed.ZeroGBasicLabel;
import unnamed.ZeroGComponentFactory;
import unnamed.ZeroGDialogFactory;
import unnamed.ZeroGFonts;
import unnamed.ZeroGGridBagPanel;
import unnamed.ZeroGGuiUtil;
import unnamed.ZeroGInstallListener;
import unnamed.ZeroGLabel;
import unnamed.ZeroGNavigationPanel;
import unnamed.ZeroGPlatform;
import unnamed.ZeroGProgressBar;
import unnamed.ZeroGProgressBarFactory;
import unnamed.ZeroGProgressEvent;
import unnamed.ZeroGShutdownHandler;
import unnamed.ZeroGStartEvent;
import unnamed.ZeroGStrings;
import unnamed.ZeroGVariableSubstitutor;
import unnamed.ZeroGWizardStyle;

public class InstallProgressActionPanel extends ZGInstallPanelProxy implements ActionListener {

   public BillboardImagePanel billboardPanel;
   public ZeroGLabel titleLabel;
   public ZeroGLabel statusLabel;
   public ZeroGGridBagPanel contentPanel;
   public ZeroGProgressBar progressBar;
   public iStandardDialog exitDialog;
   /**
    * Read only by getTitleProxy, and only at design time, where false makes the title null.
    */
   public static boolean showTitle = true;

   /**
    * Set once in setupUI from the action, started in panelDisplayed, and suspended and resumed
    * around the exit dialog.
    */
   public Thread installThread = null;
   public final String installingText = ZeroGStrings.get("InstallProgressUI.installingStr");
   public String statusText = "";

   public ZeroGInstallListener actionListener;
   public ZeroGInstallListener endListener;
   public ZeroGInstallListener installableListener;

   /**
    * Fraction of the whole install that is done. It starts at 0.05 from layoutComponents, and
    * listeners add each piece's share to it.
    */
   public float progress = 0.0f;
   /**
    * Static, so it is shared by every panel. It is computed on the first piece start while it is
    * still 0 and then reused.
    */
   public static float totalSize = 0.0F;

   private Vector billboardImages;
   /**
    * Index of the billboard currently shown. advanceBillboard only ever moves it forward, by one
    * step per call.
    */
   public int billboardIndex = 0;

   /**
    * Set by cancelInstall on the UI side and read by every listener callback on the install
    * thread.
    */
   public transient boolean cancelled = false;
   public InstallPanelAction panelAction;
   /**
    * Ensures setupUI fetches the install thread only once, even if the panel is set up again.
    */
   private boolean started = false;

   /**
    * Holds the most recently constructed panel for getInstance.
    */
   private static InstallProgressActionPanel instance = null;

   /**
    * True from the moment the exit dialog opens until it is dismissed; Cancel clicks in that time
    * are ignored.
    */
   public boolean paused = false;

   /**
    * Counts pieces finished after the bar value passed 89; the action listener adds it to 90 to
    * get the bar value.
    */
   private int extraProgressSteps = 0;

   /**
    * These cache the Class lookups. The ternaries in the add and remove calls fill them on first
    * use.
    */
   public static Class actionClass;
   public static Class installableClass;

   public InstallProgressActionPanel(InstallPanelAction panelAction)
   {
      super(panelAction);
      this.panelAction = panelAction;
      // initComponents must come first because the layout and billboard steps use the components
      // it creates.
      initComponents();
      layoutComponents();
      registerListeners();
      loadBillboards();
      instance = this;
   }

   public static InstallProgressActionPanel getInstance()
   {
      return instance;
   }

   public boolean setupUI(CustomCodePanelProxy proxy)
   {
      // The install thread is not fetched at design time, and after the first call it is not
      // fetched again.
      if (!started && !Beans.isDesignTime()) {
         started = true;
         installThread = ((InstallProgressAction) action).getInstallThread();
      }
      return true;
   }

   public void panelDisplayed()
   {
      // Gives the bar a small visible fill before any piece has reported.
      progressBar.setValue(3); //set it non-zero

      // Label position 1 adds the status row here, when the panel is shown; position 2 adds it in
      // layoutComponents instead.
      if (ZeroGWizardStyle.getProgressLabelPosition() == 1) {
         mainPanel.validate();
         mainPanel.add(contentPanel, 0, 1, 0, 0, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.SOUTHWEST, 1, 0);
         mainPanel.validate();
      }
      billboardPanel.repaint();
      mainPanel.repaint();
      // Yields so the repaints can run before the install thread starts competing for time.
      Thread.yield();

      if (!Beans.isDesignTime()) {
         // Thread.start throws IllegalThreadStateException if it is called a second time, so this
         // path expects the panel to be displayed only once.
         installThread.start();
      }
   }

   private void initComponents()
   {
      contentPanel = new ZeroGGridBagPanel();
      titleLabel = ZeroGComponentFactory.createLabel(installingText);
      statusLabel = ZeroGComponentFactory.createLabel(statusText);

      titleLabel.setFont(ZeroGFonts.textFont);
      statusLabel.setFont(ZeroGFonts.textFont);

      billboardImages = new Vector();
      billboardPanel = new BillboardImagePanel();
      if (!Beans.isDesignTime()) {
         // At runtime the bar belongs to the frame's navigation panel, so progress shows there. At
         // design time a standalone sample bar filled to 25 is used instead.
         progressBar = AAMgr.getInstance().getAAFrame().getNavigationPanel().getProgressBar();
      } else {
         progressBar = ZeroGProgressBarFactory.create(1);
         progressBar.setValue(25);
      }
   }

   private void layoutComponents()
   {
      int topInset = 0;
      // Pads the top of the billboard panel for wizard style 1 when the progress image option is 0
      if (ZeroGWizardStyle.getStyle() == 1 &&
          action.getInstaller().getInstallProgressImageOption() == 0)
      {
            topInset = 5;
      }
      mainPanel.add(billboardPanel, 0, 0, 0, 1, GridBagConstraints.BOTH, new Insets(topInset, 0, 0, 0), GridBagConstraints.CENTER, 1, 1);
      contentPanel.add(titleLabel, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, -1, 5), GridBagConstraints.WEST, 0, 0);
      contentPanel.add(statusLabel, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, -1, 0), GridBagConstraints.WEST, 1, 0);

      if (ZeroGWizardStyle.getProgressLabelPosition() == 2) {
         mainPanel.add(contentPanel, 0, 1, 0, 0, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.SOUTHWEST, 1, 0);
      }
      // Starts the fraction at 0.05, so the first bar update already shows about (int)(0.05 × 90)
      // = 4.
      progress += 0.05; //get bar partially filled up
   }

   public String getTitleProxy()
   {
      if (Beans.isDesignTime() && !showTitle) {
         return null;
      }
      return ((InstallProgressAction) action).getTitle();
   }

   public synchronized void actionPerformed(ActionEvent ev)
   {
      Component c;
      c = (Component) ev.getSource();

      // The Cancel button opens the exit dialog unless it is already open.
      if (c == AAMgr.getInstance().getAAFrame().getNavigationPanel().getCancelButton()) {
         if (!paused) {
            showExitDialog();  //will handle the installThread pausing itself if needed
         }
      } else if (c == exitDialog) {
         int btn = exitDialog.getLastButtonPressed();
         // The default button confirms cancelling; any other button clears the pause and resumes
         // the install thread if it is still alive.
         if (btn == ZeroGDialogFactory.DEFAULT_BUTTON) {
            cancelInstall();
         } else {
            paused = false;
            if (installThread.isAlive()) {
               installThread.resume();
            }
         }
      }
   }

   public void showExitDialog()
   {
      // Pauses the install thread before showing the dialog, so no progress arrives while the user
      // decides.
      paused = true;
      if (installThread.isAlive()) {
         installThread.suspend();
      }
      // The dialog is built once and reused. It reports its buttons back to actionPerformed
      // through this panel.
      if (exitDialog == null) {
         exitDialog = ZeroGDialogFactory.createDialog(AAMgr.getInstance().getAAFrame(), ZeroGStrings.get("ExitDialog.title"), ZeroGStrings.get("ExitDialog.label"), VariableManager.getInstance().resolveString(ZeroGStrings.get("ExitDialog.narrative")));
         exitDialog.setDefaultButtonLabel(ZeroGStrings.get("ExitDialog.ok"));
         exitDialog.setCancelButtonLabel(ZeroGStrings.get("ExitDialog.cancel"));
         exitDialog.setCancelButtonVisible(true);
         exitDialog.addActionListener(this);
      }
      exitDialog.setVisible(true);
   }

   public void registerListeners()
   {
      createInstallListeners();
      if (!Beans.isDesignTime()) {
         // The Cancel button is hooked up only at runtime, because at design time there is no
         // navigation frame.
         AAMgr.getInstance().getAAFrame().getNavigationPanel().getCancelButton().addActionListener(this);
      }
   }

   public void loadBillboards()
   {

      Enumeration newBillboards = action.getInstaller().getBillboards();
      if (billboardImages == null) {
         billboardImages = new Vector();
      }
      while (newBillboards.hasMoreElements()) {
         Billboard billboard = (Billboard) newBillboards.nextElement();
         if (!Beans.isDesignTime()) {
            // The image path is resolved differently for runtime and for design time.
            billboardImages.addElement(ZeroGPlatform.getRuntimeImagePath(billboard.getImagePath(), billboard.getImageName()));
         } else {
            billboardImages.addElement(ZeroGPlatform.getDesignImagePath(billboard.getImagePath(), billboard.getImageName()));
         }
      }

      // The default image is used when there are no billboards or the custom-graphics feature is
      // off; otherwise the first billboard is shown.
      if (billboardImages.size() == 0 || !Installer.featureIsEnabled(Installer.FEATURE_CUSTOM_GRAPHICS)) {
         billboardPanel.setImage(ZeroGGuiUtil.loadImage(Billboard.getDefaultImagePath(), billboardPanel));
      } else {
         billboardPanel.setImage(ZeroGGuiUtil.loadImage((String) billboardImages.elementAt(0), billboardPanel));
      }

      // Wait for image to appear
      try {
         // Sleeps half a second on the calling thread, which is the constructor's thread, so that
         // the first image can load before the repaint.
         Thread.sleep(500);
         billboardPanel.repaint();
      } catch (Exception ex) {
      }
   }

   public void showBillboard(String billboard)
   {
      // Has an effect only at design time; at runtime billboards change only through
      // advanceBillboard.
      if (Beans.isDesignTime()) {
         billboardPanel.setImage(ZeroGGuiUtil.loadImage(billboard, billboardPanel));
      }
   }

   public void addProgress(float num)
   {
      progress += num;
      advanceBillboard();
   }

   public void setStatusText(String txt)
   {
      statusText = txt;
      statusLabel.setText(statusText);
   }

   public void advanceBillboard()
   {
      // Image i + 1 appears once progress reaches (i + 1)/n. With 4 images, the switches happen at
      // 0.25, 0.5 and 0.75, and the last image then stays. With no images, 1/0f is Infinity, so
      // nothing changes.
      if (progress >= (float) (billboardIndex + 1) / (float) billboardImages.size()) {
         if (billboardIndex < billboardImages.size() - 1) {
            billboardIndex++;
            billboardPanel.setImage(ZeroGGuiUtil.loadImage((String) billboardImages.elementAt(billboardIndex), billboardPanel));
            try {
               Thread.sleep(500);
            } catch (Exception ex) {
            }
         }
      }
   }

   private void removeInstallListeners()
   {
      // Each removal has its own try block, so one failing does not skip the others.
      try {
         panelAction.getInstaller().removeListenerFromPiecesOfType(actionClass == null ? (actionClass = classForName("com.zerog.ia.installer.Action")) : actionClass, actionListener);
      } catch (Exception ex) {
      }
      try {
         panelAction.getInstaller().removeListener(endListener);
      } catch (Exception ex) {
      }
      try {
         panelAction.getInstaller().removeListenerFromPiecesOfType(installableClass == null ? (installableClass = classForName("com.zerog.ia.installer.Installable")) : installableClass, installableListener);
      } catch (Exception ex) {
      }
      actionListener = null;
      endListener = null;
      installableListener = null;
   }

   public void cancelInstall()
   {
      // Liveness is captured before the UI work, and it decides below whether the thread or this
      // method performs the exit.
      boolean wasAlive = installThread.isAlive();
      ZeroGBasicLabel cancelLabel = ZeroGComponentFactory.createLabel(ZeroGStrings.get("InstallProgressUI.cancellingString"));
      cancelLabel.setFont(titleLabel.getFont());
      // Replaces the title and status labels with a single cancelling message.
      contentPanel.removeAll();
      contentPanel.add(cancelLabel, 0, 0, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1, 0);
      contentPanel.invalidate();
      contentPanel.validate();
      contentPanel.repaint();

      ZeroGGuiUtil.getFrame(mainPanel).setCursor(Cursor.WAIT_CURSOR);

      IAStatusLog.getInstance().setInstallWasCancelled(true);
      cancelled = true;

      // A live thread is resumed from its suspension, and its next listener callback sees
      // cancelled and exits. A finished thread will make no more callbacks, so this method exits
      // directly.
      if (wasAlive) {
         installThread.resume();
      } else {
         exitAfterCancel();
      }
   }

   private void exitAfterCancel()
   {
      Installer installer = action.getInstaller();
      InstallUninstaller uninstaller = null;
      if (installer != null) {
         uninstaller = installer.getUninstaller();
      }

      // Without an uninstaller, no status entry is added; only a message is printed to stderr.
      if (uninstaller != null) {
         IAStatus status = new IAStatus("Installation Cancelled:   Installation was cancelled after files had begun to be installed");
         status.setReportLevel(-2);

         String suggestedAction = "";
         // If installing the uninstaller succeeds, the remedial text points to its location. If it
         // fails, the text tells the user to delete the resolved install directory, and message
         // code 97 is added.
         try {
            uninstaller.installSelf();
            uninstaller.installSelf();
            suggestedAction = "Files installed prior to cancellation can be removed by running the uninstaller.  The uninstaller is located at:" +
                              System.getProperty("line.separator") +
                              System.getProperty("line.separator");
            suggestedAction += "    " + installer.getUninstaller().getDestinationPath() + installer.getUninstaller().getDestinationName();
            if (ZeroGPlatform.isWindows) {
               suggestedAction += System.getProperty("line.separator") +
                                  System.getProperty("line.separator") +
                                  "The uninstaller can also be run by using the Add/Remove Programs control panel.";
            }
         } catch (Exception ex) {
            ex.printStackTrace();
            suggestedAction = "The installer was unable to install an uninstaller for the files installed prior to cancellation.  To remove the installed files, delete the directory located at:" +
                              System.getProperty("line.separator") +
                              System.getProperty("line.separator");
            suggestedAction += "    " + ZeroGVariableSubstitutor.getInstance().substitute("$USER_INSTALL_DIR$") + System.getProperty("line.separator") +
                               System.getProperty("line.separator") +
                               "Please consult the installation details below for information on additional " +
                               "changes that may have been made to the system.";
            status.addStatusMessage("Unable to install uninstaller for files installed prior to cancellation: " + ex, 97);
         }
         status.setRemedialText(suggestedAction);

         IAStatusLog.getInstance().addStatus(status);
      } else {
         System.err.println("Installation cancelled: Uninstaller was null");
      }
      // On macOS the shutdown handler runs before the process exits.
      if (ZeroGPlatform.isMacOSX) {
         ZeroGShutdownHandler.getInstance().shutdown();
      }
      // Exits with code 0 even though the install was cancelled; the cancellation is recorded in
      // the status log.
      Installer.exit(0);
   }

   private void createInstallListeners()
   {
      final InstallProgressActionPanel panel = this;
      try    //size listener
      {
         actionListener =
            new ZeroGInstallListener() {
               public float pieceSize = 0.0F;
               public float pieceFraction = 0.0F;
               public float doneFraction = 0.0F;

               public void startEventOccurred(ZeroGStartEvent evt)
               {
                  // When cancelled inside the uninstaller's critical section, the callback does
                  // nothing, so the section can finish and a later callback performs the exit.
                  if (cancelled && !InstallUninstaller.isInCriticalSection())
                  {
                     forceCancelExit(panel);
                  } else if (!cancelled) {
                     // The size is re-read from a reset installer only once, while totalSize is
                     // still 0.
                     if (totalSize == 0.0F) {
                        InstallPiece installer = panelAction.getInstaller();
                        installer.resetSizeRead();
                        totalSize = installer.getSize();
                     }
                     doneFraction = 0.0F;
                     pieceSize = ((InstallPiece) evt.piece).getSizeSelf();
                     // This piece's share of the total. For example, 200 out of 1000 gives 0.2.
                     pieceFraction = pieceSize / totalSize;
                  }
               }

               public void progressEventOccurred(ZeroGProgressEvent prgsEvt)
               {
                  if (!cancelled) {
                     // doneFraction tracks how much of this piece has been reported, so that the
                     // end event can add what remains.
                     doneFraction += prgsEvt.fraction;
                     panel.addProgress(pieceFraction * prgsEvt.fraction);
                     int prog = (int) (panel.progress * 90.0F);
                     // Bar updates stop below 89 during progress events. From there, only end
                     // events move the bar. For example, progress 0.5 gives a bar value of 45.
                     if (prog < 89) { //let it go frozen for a while if it needs to
                        panel.progressBar.setValue((int) (panel.progress * 90.0F));
                     }
                  }
               }

               public void endEventOccurred(EndEvent evt)
               {
                  if (cancelled && !InstallUninstaller.isInCriticalSection())
                  {
                     forceCancelExit(panel);
                  } else if (!cancelled) {
                     // Adds the unreported rest of the piece, so each piece contributes exactly
                     // pieceFraction in total. For example, 0.2 × (1 − 0.75) adds 0.05.
                     panel.addProgress((1.0F - doneFraction) * pieceFraction);
                     doneFraction = 1.0F;
                     int barValue = (int) (panel.progress * 90.0F);
                     if (barValue > 89) { //let it go frozen for a while if it needs to
                        // Past 89, each finished piece shows 90 plus the running step count,
                        // capped at 98. For example, step 1 gives 91.
                        barValue = 90 + InstallProgressActionPanel.incrementExtraSteps(panel);
                        panel.progressBar.setValue(barValue < 98 ? barValue : 98);
                     } else {
                        panel.progressBar.setValue(barValue);
                     }
                  }
               }
            };
         panelAction.getInstaller().addListenerToPiecesOfType(actionClass == null ? (actionClass = classForName("com.zerog.ia.installer.Action")) : actionClass, actionListener);
      } catch (ListenerUnknownException lue) {
         lue.printStackTrace();
      }

      try    //EndEvent Listener
      {
         endListener =
            new ZeroGInstallListener() {
               public void endEventOccurred(EndEvent evt)
               {
                  // The else branch also runs when a cancel is pending inside the critical
                  // section, so that case finishes like a normal install.
                  if (cancelled && !InstallUninstaller.isInCriticalSection())
                  {
                     forceCancelExit(panel);
                  } else {
                     removeListenersFor(panel);
                     ZeroGNavigationPanel navigationPanel = AAMgr.getInstance().getAAFrame().getNavigationPanel();
                     // Fills the bar, then pauses 250 ms so the full bar is seen before it is
                     // removed from the navigation panel.
                     panel.progressBar.setValue(100); // 100%
                     try {
                        Thread.sleep(250);
                     } catch (Exception ex) {
                     }
                     navigationPanel.remove(panel.progressBar); //remove progress bar

                     navigationPanel.validate();
                     navigationPanel.repaint();
                     navigationPanel.doLayout();
                     navigationPanel.repaint();
                     Thread.yield();

                     // Detaching the Cancel listener means later clicks no longer reach this
                     // panel's exit dialog.
                     navigationPanel.getCancelButton().removeActionListener(panel); //nav button listening is over
                     AAMgr.getInstance().setInstallSuccessVariable();
                  }
               }
            };
         panelAction.getInstaller().addListener(endListener);
      } catch (ListenerUnknownException lue) {
         lue.printStackTrace();
      }

      try //installable event listeners
      {
         installableListener =
            new ZeroGInstallListener() {
               public void startEventOccurred(ZeroGStartEvent evt)
               {
                  if (cancelled && !InstallUninstaller.isInCriticalSection())
                  {
                     forceCancelExit(panel);
                  } else if (!cancelled) {
                     // Shows the name of each installable as it starts.
                     panel.setStatusText(((InstallPiece) evt.piece).getVisualName());
                  }
               }

            };
         panelAction.getInstaller().addListenerToPiecesOfType(installableClass == null ? (installableClass = classForName("com.zerog.ia.installer.Installable")) : installableClass, installableListener);
      } catch (ListenerUnknownException lue) {
         lue.printStackTrace();
      }
   }

	public static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Turns the checked exception into an Error, so the lookup can be used inside the
			// ternary argument expressions.
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}

	public static void forceCancelExit(InstallProgressActionPanel installProgressActionPanel) {
		installProgressActionPanel.exitAfterCancel();
	}

	public static int incrementExtraSteps(InstallProgressActionPanel installProgressActionPanel) {
		// Pre-increments the count, so the first call returns 1 and the bar shows 91.
		return ++installProgressActionPanel.extraProgressSteps;
	}

	public static void removeListenersFor(InstallProgressActionPanel installProgressActionPanel) {
		installProgressActionPanel.removeInstallListeners();
	}

}
