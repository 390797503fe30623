package com.zerog.ia.installer;

import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.actions.CheckDiskSpace;
import com.zerog.ia.installer.actions.InstallConsoleAction;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.actions.InstallProgressAction;
import com.zerog.ia.installer.installpanels.CheckDiskSpacePanel;
import com.zerog.ia.installer.installpanels.InstallProgressActionPanel;
import com.zerog.ia.installer.util.ExitDialog;
import com.zerog.ia.installer.util.GenericInstallPanel;
import com.zerog.ia.installer.util.PleaseWaitPanelUser;
import com.zerog.ia.installer.util.ProgressMonitor;
import com.zerog.ui.gui.iStandardDialog;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;

import unnamed.ZeroGAppEventListener;
import unnamed.ZeroGAppEventRegistry;
import unnamed.ZeroGButton;
import unnamed.ZeroGCardPanel;
import unnamed.ZeroGColors;
import unnamed.ZeroGDialogFactory;
import unnamed.ZeroGEnvironment;
import unnamed.ZeroGFocusable;
import unnamed.ZeroGFrameFactory;
import unnamed.ZeroGImageLoader;
import unnamed.ZeroGInstallContext;
import unnamed.ZeroGInstallFrame;
import unnamed.ZeroGInstallPanel;
import unnamed.ZeroGInstallPanelWrapper;
import unnamed.ZeroGInstallerService;
import unnamed.ZeroGNavigationPanel;
import unnamed.ZeroGPanelService;
import unnamed.ZeroGQuitApprover;
import unnamed.ZeroGResourceService;
import unnamed.ZeroGSplashScreen;
import unnamed.ZeroGStrings;
import unnamed.ZeroGSystemUtil;
import unnamed.ZeroGUtilityService;
import unnamed.ZeroGVariableManager;

/**
 *  This class controls the UI flow of the installer and also makes sure that
 *  necessary listeners get added to the buttons.  When someone presses a
 *  button, either the 'next' button of the previous button, the actionPerformed
 *  method gets called here which then calls the method to either go forward in
 *  the installer or backwards.
 */

public final class AAMgr implements ActionListener, WindowListener, MouseListener, KeyListener, ZeroGAppEventListener {

    /**
     * Side image of the panel now being prepared; showPanel compares it with previousSideImage to
     * see whether the image area changes between panels.
     */
    private static Image sideImage = null;
    private static Image previousSideImage = null;
    /**
     * Path of the side image last shown. runPiece, showProgressPanel and getImagePathFor (option
     * 3) reuse it so that an image is not loaded again when the path stays the same. It becomes
     * null once a panel has no image.
     */
    private static String defaultPanelImagePath = Installer.defaultPanelImagePath + Installer.defaultPanelImageName;
    /**
     * Label index that pieces with label option 3 or an unknown option inherit. It is -1 until
     * runPiece sets it from a panel action under decoration type 2.
     */
    private static int defaultLabelIndex = -1;

    private Vector preInstallPieces;
    private Vector postInstallPieces;
    private Vector currentPieces;

    private ZeroGCardPanel cardPanel;
    private final GenericInstallPanel genericPanel = new GenericInstallPanel();
    private InstallProgressActionPanel progressPanel = null;

    private CustomCodePanelProxy customCodeProxy;
    private CheckDiskSpace diskSpaceAction;
    private ZeroGInstallFrame installFrame;
    private InstallPiece currentPiece;
    private Installer installer;

    /**
     * Built in the static block and never replaced, so every caller of getInstance shares one flow
     * manager.
     */
    private static final AAMgr instance;

    private ZeroGSplashScreen splash = null;

    // True when the current action is running
    private boolean pieceStarted = false;
    /**
     * Button that is never shown. Firing an action event on it makes actionPerformed call
     * advance() with no enabled check, so code can move the flow forward while the navigation
     * buttons are disabled.
     */
    public static Button hiddenButton = new Button();

    static {
        // The instance is registered with the install context as soon as the class loads, before
        // initialize() has set up the frame or the piece lists.
        instance = new AAMgr();
        ZeroGInstallContext.register(instance);
    }

    /**
     * Component that showPanel focuses after each panel change. goNext and goPrevious set it to
     * the button the user pressed.
     */
    public ZeroGFocusable focusTarget = null;
    private Container container = null;

    private ZeroGInstallPanel preInstallPanel = null;
    private ZeroGInstallPanel postInstallPanel = null;

    /**
     * Set while showExitDialog runs. It is public so other code can check it, and actionPerformed
     * and onQuitRequested read it to avoid opening a second exit dialog.
     */
    public boolean exitDialogShowing = false;
    private Vector quitApprovers = null;

    private boolean windowActive = true;
    /**
     * Static, so the guard in showVersionInfo covers every flow manager. It is cleared again only
     * when the version dialog is closed.
     */
    private static boolean copyrightShown = false;
    private boolean ctrlDown = false;
    private boolean shiftDown = false;

    private AAMgr() {}

    public static AAMgr getInstance() {
        return instance;
    }

    /**
     *  Read in the information about what install pieces we have, create the
     *  window and set up the listeners so that we can move forward in the
     *  installation.  Note that we do not show the window here, we just get
     *  it ready to show.
     *
     * @param  installRead  The installer object that was read in
     */
    public void initialize(Installer installRead) {

        installer = installRead;
        Vector preActions = installer.getPreInstallActions();
        Vector postActions = installer.getPostInstallActions();

        // This disk space check always ends up last in the pre-install list. addPiece depends on
        // that, because it inserts new pieces at the index of this object.
        diskSpaceAction = new CheckDiskSpace();
        diskSpaceAction.setInstaller(installer);

        // Create the main installation frame (the actual big window)
        installFrame = ZeroGFrameFactory.createInstallFrame(installer.getProductName(), installer.getInstallFrameConfigurator());
        installFrame.setFlowManager(this);
        installFrame.setIconImage(ZeroGImageLoader.loadImage("com/zerog/ia/installer/images/installIcon.gif", installFrame));

        // Set the install labels on the frame
        installFrame.setInstallLabels(installer.getInstallLabels());
        installFrame.setBackground(ZeroGColors.getFrameBackground());

        // The next button gets the focus by default
        focusTarget = installFrame.getNavigationPanel().getNextButton();
        addListeners();

        // Get the panel that contains all the other panels that can be shown
        cardPanel = new ZeroGCardPanel();
        cardPanel.setBackground(ZeroGColors.getPanelBackground());
        cardPanel.add("GenericInstallPanel", (Component) genericPanel.getPanel());

        // Add a blank panel
        Component emptyPanel = null;
        if (ZeroGEnvironment.getGuiToolkit() == 2) {
            emptyPanel = new JPanel();
        } else {
            emptyPanel = new Panel();
        }
        emptyPanel.setBackground(ZeroGColors.getPanelBackground());
        cardPanel.add("EmptyInstallPanel", emptyPanel);

        // Add the default disk space checking
        if (preActions == null) {
            preActions = new Vector();
            preActions.addElement(diskSpaceAction);
            installer.setPreInstallActions(preActions);
        } else {
            preActions.addElement(diskSpaceAction);
        }

        // Add all of the preinstall piece panels to the card panel
        if (preActions != null) {
            setPieceList(preActions, 1);
            for (int i = 0; i < preActions.size(); i++) {
                InstallPiece piece = (InstallPiece) preActions.elementAt(i);
                // Plain InstallPanelAction panels are added when they are run
                if ((piece instanceof InstallPanelAction) &&
                        (piece.getClass() != InstallPanelAction.class)) {
                    ZeroGInstallPanel panel = ((InstallPanelAction) piece).getInstallPanel();
                    cardPanel.add(panel.getName(), (Component) panel);
                }
            }
        }

        // Add all of the postinstall piece panels to the card panel
        if (postActions != null) {
            // Type 2 is treated as post-install because every value other than 1 goes to the
            // default case.
            setPieceList(postActions, 2);
            for (int i = 0; i < postActions.size(); i++) {
                InstallPiece piece = (InstallPiece) postActions.elementAt(i);
                // Plain InstallPanelAction panels are added when they are run
                if ((piece instanceof InstallPanelAction) &&
                        (piece.getClass() != InstallPanelAction.class)) {
                    ZeroGInstallPanel panel = ((InstallPanelAction) piece).getInstallPanel();
                    cardPanel.add(panel.getName(), (Component) panel);
                }
            }
        }
    }

    /**
     *  Adds the action listeners to the buttons, the fake button and this class.
     */
    private void addListeners() {
        installFrame.getNavigationPanel().getExitButton().addActionListener(this);
        installFrame.getNavigationPanel().getPreviousButton().addActionListener(this);
        installFrame.getNavigationPanel().getNextButton().addActionListener(this);
        hiddenButton.addActionListener(this);

        // The window listener is not added on Mac OS X with Java 1.3.0
        if (!ZeroGSystemUtil.isMacOSX || !"1.3.0".equals(ZeroGSystemUtil.javaVersion)) {
            installFrame.addWindowListener(this);
        }

        installFrame.getNavigationPanel().getExitButton().addKeyListener(this);
        installFrame.getNavigationPanel().getPreviousButton().addKeyListener(this);
        installFrame.getNavigationPanel().getNextButton().addKeyListener(this);
        installFrame.getNavigationPanel().getExitButton().addMouseListener(this);
    }

    /**
     *  Sets the Vector that contains the list of items to run
     *
     * @param  pieces  The Vector containing the list of install pieces
     * @param  type    1 for preinstall, anything else for postinstall
     */
    private void setPieceList(Vector pieces, int type) {
        if (pieces == null || pieces.size() == 0) {
            return;
        }

        switch (type) {
            case 1:
                preInstallPieces = pieces;
                break;
            default:
                postInstallPieces = pieces;
                break;
        }
    }

    /**
     *  Add an InstallPiece to either the preInstall or postInstall Vector.
     *
     * @param  piece  the install piece to add
     * @param  type   1 for preinstall, anything else for postinstall
     */
    public void addPiece(InstallPiece piece, int type) {
        switch (type) {
            case 1:
                if (preInstallPieces == null) {
                    preInstallPieces = new Vector(1, 1);
                }
                piece.setInstaller(installer);

                // Check disk space is a special instance where if there is one, it
                // should always be the last preinstall panel.
                preInstallPieces.insertElementAt(piece, preInstallPieces.indexOf(diskSpaceAction));
                break;

            default:
                if (postInstallPieces == null) {
                    postInstallPieces = new Vector(1, 1);
                }
                piece.setInstaller(installer);
                postInstallPieces.addElement(piece);
                break;
        }

        // Add the piece to the card panel which manages to show different install panels
        if (piece instanceof InstallPanelAction) {
            ZeroGInstallPanel panel = ((InstallPanelAction) piece).getInstallPanel();
            cardPanel.add(panel.getName(), (Component) panel);
        }
    }

    /**
     *  Add an InstallPiece to a Vector after another piece.
     *
     * @param  precedingPiece  The piece we want to insert after
     * @param  newPiece        The piece to insert
     */
    public void insertPieceAfter(InstallPiece precedingPiece, InstallPiece newPiece) {
        int index = -1;
        // Check preinstallpieces, which showProgressPanel clears to null
        if (preInstallPieces != null && (index = preInstallPieces.indexOf(precedingPiece)) >= 0) {
            // Vector.equals compares contents, not identity. If currentPieces holds the same
            // elements, it is pointed at this list so that runNextPiece keeps walking the list
            // that was changed.
            boolean sameAsCurrent = preInstallPieces.equals(currentPieces);
            preInstallPieces.ensureCapacity(preInstallPieces.size() + 1);
            preInstallPieces.insertElementAt(newPiece, index + 1);
            if (sameAsCurrent) {
                currentPieces = preInstallPieces;
            }
            installer.setPreInstallActions(preInstallPieces);
        }
        // Check postinstallpieces otherwise
        else if ((index = postInstallPieces.indexOf(precedingPiece)) >= 0) {
            boolean sameAsCurrent = postInstallPieces.equals(currentPieces);
            postInstallPieces.ensureCapacity(postInstallPieces.size() + 1);
            postInstallPieces.insertElementAt(newPiece, index + 1);
            if (sameAsCurrent) {
                currentPieces = postInstallPieces;
            }
            installer.setPostInstallActions(postInstallPieces);
        }

        // Add the piece to the card panel which manages to show different install panels
        if (newPiece instanceof InstallPanelAction) {
            ZeroGInstallPanel panel = ((InstallPanelAction) newPiece).getInstallPanel();
            cardPanel.add(panel.getName(), (Component) panel);
        }
    }

    /**
     *  Figures out if there are preinstall pieces to run, and then runs them.
     */
    public void runPreInstall(ZeroGSplashScreen splash) {
        installFrame.setCardPanel(cardPanel);
        installer.checkInstallerRules();
        installer.checkRulesAndSetDefaultInstallSet();
        currentPieces = preInstallPieces;
        IAStatusLog.getInstance().setPreInstallWasStarted(true);
        // With no pre-install pieces, the splash screen is hidden here and the flow goes straight
        // to the progress panel. Otherwise the splash is kept and hidden by showPanel once the
        // frame first becomes visible.
        if (currentPieces == null || currentPieces.size() == 0) {
            splash.setVisible(false);
            showProgressPanel();
        } else {
            this.splash = splash;
            // Focus is requested both before and after the first piece runs, because running the
            // piece may show a panel that moves the focus.
            installFrame.getNavigationPanel().getNextButton().requestFocus();
            runPiece((InstallPiece) currentPieces.elementAt(0));
            installFrame.getNavigationPanel().getNextButton().requestFocus();
        }
    }

    /**
     *  Figures out if there are postinstall pieces to run, and then runs them.
     */
    public void runPostInstall() {
        currentPieces = postInstallPieces;
        // Cleared so onQuitRequested no longer sends quit requests to the progress panel after
        // installing has finished.
        progressPanel = null;
        IAStatusLog.getInstance().setPostInstallWasStarted(true);
        if (currentPieces == null || currentPieces.size() == 0) {
            exitInstaller();
        } else {
            runPiece((InstallPiece) currentPieces.elementAt(0));
        }
    }

    /**
     *  Disable the previous and next button and show the progress bar panel.
     */
    private void showProgressPanel() {
        ZeroGNavigationPanel aaPanel = installFrame.getNavigationPanel();
        aaPanel.getNextButton().setEnabled(false);
        aaPanel.getPreviousButton().setEnabled(false);

        // The pre-install lists are cleared before switching to the progress view. Setting
        // currentPieces to null below is what showPanel and onQuitRequested take as meaning
        // installation is in progress.
        if (preInstallPieces != null) {
            preInstallPieces.removeAllElements();
            preInstallPieces = null;
        }
        if (installer.getPreInstallActions() != null) {
            installer.getPreInstallActions().removeAllElements();
            installer.setPreInstallActions(new Vector());
        }
        aaPanel.prepareForProgress();
        InstallPanelAction piece = new InstallProgressAction();
        piece.setInstaller(installer);

        ZeroGInstallPanelWrapper installPanel = (ZeroGInstallPanelWrapper) piece.getInstallPanel();
        progressPanel = (InstallProgressActionPanel) installPanel.getWrappedPanel();
        currentPieces = null;

        String imagePath = null;
        if (installer.getInstallFrameConfigurator().getDecorationType() == 1) {
            // Under display mode 1, image option 0 gives no image. Any other option, or any other
            // display mode, goes through the switch.
            if ((ZeroGEnvironment.getDisplayMode() != 1) || (installer.getInstallProgressImageOption() != 0)) {
                switch (installer.getInstallProgressImageOption()) {
                    case 1:
                        imagePath = ZeroGSystemUtil.joinPath(installer.getPanelImagePath(), installer.getPanelImageName());
                        break;
                    case 2:
                        imagePath = ZeroGSystemUtil.joinPath(installer.getInstallProgressImagePath(), installer.getInstallProgressImageName());
                        break;
                    case 3:
                        imagePath = defaultPanelImagePath;
                        break;
                    default:
                        break;
                }
            }
        }

        if (imagePath != null) {
            // When the path equals the last shown path, the already loaded sideImage is reused
            // instead of being loaded again, unless none was loaded.
            if (!imagePath.equals(defaultPanelImagePath) || sideImage == null) {
                sideImage = ZeroGImageLoader.loadScaledImage(imagePath, installFrame.getImageComponent(), 170, 305);
            }
        } else {
            // The lines that follow are also reached when the decoration type is not 1, so
            // sideImage is cleared there too.
            imagePath = null;
            sideImage = null;
        }
        // This may set the static path to null, and then later panels whose image option is 3 fall
        // back to no image.
        defaultPanelImagePath = imagePath;

        int labelIndex = -1;
        if (installer.getInstallFrameConfigurator().getDecorationType() == 2) {
            switch (installer.getInstallProgressLabelOption()) {
                case 2:
                    labelIndex = installer.getInstallProgressLabelIndex();
                    break;
                case 3:
                    labelIndex = defaultLabelIndex;
                    break;
                default:
                    labelIndex = defaultLabelIndex;
                    break;
            }
        }

        installFrame.setLabelIndex(labelIndex);
        cardPanel.add(installPanel.getName(), (Component) installPanel);
        showPanel(installPanel);
    }

    /**
     *  Clean up and exit the installer.
     */
    private void exitInstaller() {
        installFrame.setVisible(false);
        installFrame.dispose();
        System.gc();

        if (postInstallPieces != null) {
            postInstallPieces.removeAllElements();
            postInstallPieces = null;
        }

        if (installer.getPostInstallActions() != null) {
            installer.getPostInstallActions().removeAllElements();
            installer.setPostInstallActions(new Vector());
        }

        if (installer.installSets != null) {
            installer.installSets.removeAllElements();
            installer.installSets = null;
        }
        if (installer.installBundles != null) {
            installer.installBundles.removeAllElements();
            installer.installBundles = null;
        }
        if (installer.billboards != null) {
            installer.billboards.removeAllElements();
            installer.billboards = null;
        }
        if (installer.actions != null) {
            installer.actions.removeAllElements();
            installer.actions = null;
        }

        System.gc();

        Installer.exit(0);
    }

    /**
     *  Sets the components in the panel's setupUI method and then shows the new
     *  panel.
     *
     * @param  panel  The panel to show
     */
    private void showPanel(ZeroGInstallPanel panel) {
        try {
            // If this panel have to be skipped then go to the next panel
            if (panel != null && panel.setupUI(getCustomCodeProxy())) {
                // Stupid awt things
                if (panel instanceof ZeroGInstallPanelWrapper && ((ZeroGInstallPanelWrapper) panel).getWrappedPanel() instanceof GenericInstallPanel) {
                    // Do nothing
                } else {
                    setButtonsEnabled(true);
                    installFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                }
                // set the title
                installFrame.setPanelTitle(panel.getTitle());

                // In the pre-install list, the last panel whose rules pass, or the disk space
                // panel, labels the next button as Install.
                if (currentPieces == preInstallPieces
                        && (isLastPanel(panel, currentPieces) || (panel instanceof ZeroGInstallPanelWrapper && ((ZeroGInstallPanelWrapper) panel).getWrappedPanel() instanceof CheckDiskSpacePanel))) {
                    installFrame.getNavigationPanel().getNextButton().setLabel(ZeroGNavigationPanel.INSTALL_LABEL);
                } else if (currentPieces == postInstallPieces && isLastPanel(panel, currentPieces)) {
                    // The last post-install panel stops listening for application events, disables
                    // exit, and turns next into Done.
                    unregister();
                    installFrame.getNavigationPanel().getExitButton().setEnabled(false);
                    installFrame.getNavigationPanel().getNextButton().setLabel(ZeroGNavigationPanel.DONE_LABEL);
                    installFrame.getNavigationPanel().getNextButton().requestFocus();
                } else if (currentPieces != null) {
                    installFrame.getNavigationPanel().getNextButton().setLabel(ZeroGNavigationPanel.NEXT_LABEL);
                }

                // Only the first panel in a list may claim the slot, and that disables Previous.
                // claimPanelSlot also switches the buttons the first time a post-install panel is
                // shown.
                if ((currentPieces == preInstallPieces && claimPanelSlot(panel, currentPieces)) ||
                        (currentPieces == postInstallPieces && claimPanelSlot(panel, currentPieces))) {
                    installFrame.getNavigationPanel().getPreviousButton().setEnabled(false);
                } else if (currentPieces != null &&
                        !(panel instanceof ZeroGInstallPanelWrapper && ((ZeroGInstallPanelWrapper) panel).getWrappedPanel() instanceof GenericInstallPanel)) {
                    installFrame.getNavigationPanel().getPreviousButton().setEnabled(true);
                }

                // A null currentPieces means the progress panel is showing, because
                // showProgressPanel clears currentPieces before it calls showPanel.
                if (currentPieces == null) {
                    installFrame.getNavigationPanel().showInstallingButtons();
                    if (ZeroGEnvironment.getGuiToolkit() == 1 &&
                            sideImage == null &&
                            installer.getInstallFrameConfigurator().getDecorationType() == 1) {
                        cardPanel.showCard("EmptyInstallPanel");
                        installFrame.setImagePanelVisible(false);
                    }
                } else {
                    if (ZeroGEnvironment.getGuiToolkit() == 1 &&
                            installer.getInstallFrameConfigurator().getDecorationType() == 1) {
                        // Under toolkit 1, when the side image appears or disappears, the blank
                        // card is shown for a moment so the frame lays out again.
                        if ((sideImage == null && previousSideImage != null) ||
                                (sideImage != null && previousSideImage == null)) {
                            cardPanel.showCard("EmptyInstallPanel");
                        }
                    }
                }
                previousSideImage = sideImage;
                installFrame.setSideImage(sideImage);

                // Change the panel that is shown
                // Stupid awt things
                if (panel instanceof ZeroGInstallPanelWrapper && ((ZeroGInstallPanelWrapper) panel).getWrappedPanel() instanceof GenericInstallPanel) {
                    panel.invalidate();
                    cardPanel.showCard("GenericInstallPanel");
                } else {
                    cardPanel.showCard(panel.getName());
                    // With toolkit type 1, unwrapped panels are laid out again
                    if (ZeroGEnvironment.getGuiToolkit() == 1) {
                        if (!(panel instanceof ZeroGInstallPanelWrapper)) {
                            panel.invalidate();
                            panel.validate();
                            panel.doLayout();
                        }
                    }
                }

                // The frame is shown the first time a panel is ready. Only then are application
                // events registered and the splash hidden.
                if (!installFrame.isVisible()) {
                    installFrame.showFrame();
                    setRegistered(true);
                    Thread.yield();
                    if (splash != null) {
                        splash.setVisible(false);
                        splash = null;
                    }
                }
                Thread.yield();
                focusTarget.requestFocus();
                panel.panelIsDisplayed();
            } else {
                advance();
            }
        } catch (RuntimeException e) {
            // If panel is null, this line throws NullPointerException inside the catch block. That
            // exception is not caught here.
            System.err.println("Error running install panel: " + panel.getTitle() + "\n    " + e);
            e.printStackTrace();
            advance();
        }
    }

    public static String getImagePathFor(InstallPanelAction piece) {
        // Special case for the image of any InstallPanelAction
        String imagePath = null;
        switch (piece.getImageOption()) {
            case 1:
                imagePath = ZeroGSystemUtil.joinPath(piece.getInstaller().getPanelImagePath(), piece.getInstaller().getPanelImageName());
                break;
            case 2:
                imagePath = ZeroGSystemUtil.joinPath(piece.getImagePath(), piece.getImageName());
                break;
            case 3:
                if (defaultPanelImagePath != null) {
                    // The inherited path is stored with option 2 and an empty name, on the
                    // assumption that joinPath with "" gives back the path unchanged.
                    piece.setImageOption(2);
                    piece.setImagePath(defaultPanelImagePath);
                    piece.setImageName("");
                } else {
                    piece.setImageOption(0);
                }
                imagePath = defaultPanelImagePath;
                break;
            default:
                break;
        }
        return imagePath;
    }

    public static int getLabelIndexFor(InstallPanelAction piece) {
        int labelIndex = -1;
        switch (piece.getLabelOption()) {
            case 2:
                labelIndex = piece.getLabelIndex();
                break;
            case 3:
                piece.setLabelOption(2);
                piece.setLabelIndex(defaultLabelIndex);
                labelIndex = defaultLabelIndex;
                break;
            default:
                labelIndex = defaultLabelIndex;
                break;
        }
        return labelIndex;
    }

    /**
     *  Runs a piece in the install order, showing a panel if neccessary. If the
     *  InstallPiece is an InstallPanel, then the appropriate screen is filled
     *  in.  Otherwise it's run like a normal action.
     *
     * @param  piece  The piece to run
     */
    private void runPiece(InstallPiece piece) {
        this.currentPiece = piece;
        if (currentPiece instanceof InstallPanelAction) {
            // Rules are checked with a null argument. A piece whose rules fail is skipped by
            // advance() and does not become the new default image or label.
            if (((Action) currentPiece).checkRulesSelf(null)) {
                pieceStarted = true;
                if (installer.getInstallFrameConfigurator().getDecorationType() == 1) {
                    String imagePath = getImagePathFor((InstallPanelAction) currentPiece);

                    if (imagePath != null) {
                        // The image is also loaded again when the path is the same but sideImage
                        // was cleared, for example after a panel with no image.
                        if (!imagePath.equals(defaultPanelImagePath) || sideImage == null) {
                            sideImage = ZeroGImageLoader.loadScaledImage(imagePath, installFrame.getImageComponent(), 170, 305);
                        }
                    } else {
                        sideImage = null;
                    }
                    defaultPanelImagePath = imagePath;
                } else if (installer.getInstallFrameConfigurator().getDecorationType() == 2) {
                    defaultPanelImagePath = null;
                    defaultLabelIndex = getLabelIndexFor((InstallPanelAction) currentPiece);
                    installFrame.setLabelIndex(defaultLabelIndex);
                }

                ZeroGInstallPanel installPanel = ((InstallPanelAction) currentPiece).getInstallPanel();
                if (installPanel != null) {
                    // Plain InstallPanelAction panels were not added to the card panel yet
                    if (currentPiece.getClass() == InstallPanelAction.class) {
                        cardPanel.add(installPanel.getName(), (Component) installPanel);
                    }
                    showPanel(installPanel);
                } else {
                    advance();
                }
            } else {
                advance();
            }
        } else if (currentPiece instanceof InstallConsoleAction) {
            advance();
        } else if (currentPiece instanceof Action) {
            Action runAction = (Action) currentPiece;
            if (runAction.checkRulesSelf(null)) {
                setButtonsEnabled(false);
                pieceStarted = true;
                String pieceClass = currentPiece.getClass().getName();
                // Pieces are matched by class name, so subclasses of these actions are not covered
                // and go to the general branch below.
                if (pieceClass.equals("com.zerog.ia.installer.actions.ShowDialogAction")) {
                    // A dialog action runs with no generic panel. What comes next is decided by
                    // the dialog, through the hidden button or the navigation buttons.
                    runAction(runAction, true);
                }
                // Run just a blank action without the ugly autopanel
                else if (pieceClass.equals("com.zerog.ia.installer.actions.EditVariableTable") ||
                        pieceClass.equals("com.zerog.ia.installer.actions.EditMultipleVariables") ||
                        pieceClass.equals("com.zerog.ia.installer.actions.GetRegEntry")) {
                    runAction(runAction, false);
                    advance();
                } else if (pieceClass.equals("com.zerog.ia.installer.actions.Exec") ||
                        pieceClass.equals("com.zerog.ia.installer.actions.ExecFile") ||
                        pieceClass.equals("com.zerog.ia.installer.actions.NTServiceController")) {
                    // The cast assumes every Exec, ExecFile and NTServiceController action
                    // implements PleaseWaitPanelUser. This is only checked when
                    // getWaitForProcess() returns false.
                    if (runAction.getWaitForProcess()) {
                        showActionPanel(runAction);
                    } else if (((PleaseWaitPanelUser) runAction).getShowPleaseWaitPanel()) {
                        showActionPanel(runAction);
                    } else {
                        // Actions that have no progress panel run synchronously on the calling
                        // thread and then move straight on.
                        runAction(runAction, false);
                        advance();
                    }
                } else {
                    if (runAction instanceof PleaseWaitPanelUser) {
                        boolean visiblePleaseWaitPanel = ((PleaseWaitPanelUser) runAction).getShowPleaseWaitPanel();
                        if (visiblePleaseWaitPanel) {
                            showActionPanel(runAction);
                        } else {
                            runAction(runAction, false);
                            advance();
                        }
                    } else {
                        showActionPanel(runAction);
                    }
                }
            } else {
                advance();
            }
        }
    }

    /**
     *  Just runs an action as is, reporting any exception it throws.
     *
     * @param  runAction     The action that should be run
     * @param  callWithFlag  If true installSelf(false) is called, otherwise
     *      installSelf()
     */
    private void runAction(Action runAction, boolean callWithFlag) {

        try {
            if (callWithFlag) {
                // Exceptions are printed and not rethrown, so the flow carries on even when an
                // action fails.
                runAction.installSelf(false);
            } else {
                runAction.installSelf();
            }
        } catch (Exception e) {
            System.err.println("Exception occurred while attempting to run:\n    " + runAction);
            e.printStackTrace();
        }
    }

    /**
     *  Gets the panel associated with a particular action, and shows that panel.
     *
     * @param  runAction  The action which we want to show
     */
    private void showActionPanel(Action runAction) {
        installFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // Show the generic panel for the action
        genericPanel.setAction(runAction);

        // When the first piece in a list has no panel image, the installer's built-in default
        // image is loaded so the image area is not empty.
        if (sideImage == null && currentPieces != null && currentPieces.indexOf(currentPiece) == 0 && installer.getInstallFrameConfigurator().getDecorationType() == 1) {
            defaultPanelImagePath = Installer.defaultPanelImagePath + Installer.defaultPanelImageName;
            sideImage = ZeroGImageLoader.loadScaledImage(defaultPanelImagePath, installFrame.getImageComponent(), 170, 305);
        }
        showPanel(genericPanel.getPanel());
    }

    /**
     *  Runs the next piece in the install list, unless we've reached the end, in
     *  which case, it does whatever the last InstallPiece is supposed to do.  In
     *  the case of the preinstall list, that means show the progress panel. For
     *  the postinstall list, that means exit the installation.
     *
     * @param  currentRun  The item currently running
     */
    private void runNextPiece(InstallPiece currentRun) {
        // When currentPieces is null, for example during the progress panel, this method does
        // nothing. Finishing the installation is left to setInstallSuccessVariable.
        if (currentPieces != null) {
            int i = currentPieces.indexOf(currentRun) + 1;
            if (i < currentPieces.size()) {
                runPiece((InstallPiece) currentPieces.elementAt(i));
            } else {
                if (currentPieces == preInstallPieces) {
                    showProgressPanel();
                } else if (currentPieces == postInstallPieces) {
                    exitInstaller();
                }
            }
        }
    }

    /**
     *  Similar to the runNextPiece method, but this goes backwards instead of
     *  forwards
     *
     * @param  currentRun  The item currently running
     */
    private void runPreviousPiece(InstallPiece currentRun) {
        // first find the current run, then subtract one index
        int i = currentPieces.indexOf(currentRun) - 1;

        // run backwards until we see a panel we understand, and then stop
        while (i >= 0) {
            Object previous = currentPieces.elementAt(i);
            // Moving back lands only on panel actions whose rules pass and whose setupUI accepts
            // them. Plain actions in between are not run again.
            if (previous instanceof InstallPanelAction) {
                InstallPanelAction installPanelAction = (InstallPanelAction) previous;
                if (installPanelAction.checkRulesSelf(null)) {
                    ZeroGInstallPanel installPanel = installPanelAction.getInstallPanel();
                    // setupUI is called here and again inside showPanel, so the panel's setup code
                    // runs twice when the user goes back.
                    if (installPanel != null && installPanel.setupUI(getCustomCodeProxy())) {
                        runPiece((InstallPiece) previous);
                        break;
                    }
                }
            }
            i -= 1;
        }

        // If i is less than 0 it means that we couldn't find any install
        // panel actions before this and what we should do with the previous
        // piece currently depends upon what piece we're working on
        if (i < 0) {
            String name = currentRun.getClass().getName();
            // A dialog action with no panel before it continues forward instead, so Previous in
            // such a dialog does not get stuck.
            if (name.equals("com.zerog.ia.installer.actions.ShowDialogAction")) {
                runNextPiece(currentRun);
            } else if (currentPieces == preInstallPieces) {
                System.err.println("WARNING: runPreviousInstallPiece exceeded PREINSTALL bounds");
                Thread.dumpStack();
            } else if (currentPieces == postInstallPieces) {
                System.err.println("WARNING: runPreviousInstallPiece exceeded POSTINSTALL bounds");
                Thread.dumpStack();
            }
        }
    }

    /**
     *  Runs the next InstallPiece after the current one.
     */
    public void advance() {
        runNextPiece(currentPiece);
    }

    /**
     *  Similar to advance, but this goes backwards instead of forwards
     */
    public void retreat() {
        runPreviousPiece(currentPiece);
    }

    /**
     * Status codes 96, 97 and 98 map to the names shown. Any other code counts as SUCCESS. The
     * variable is set before the post-install pieces run so their rules and text can use it.
     */
    public void setInstallSuccessVariable() {
        int status = IAStatusLog.getInstance().getInstallationStatus();
        String statusString = "";
        switch (status) {
            case 96:
                statusString = "FATAL_ERROR";
                break;
            case 97:
                statusString = "NONFATAL_ERROR";
                break;
            case 98:
                statusString = "WARNING";
                break;
            default:
                statusString = "SUCCESS";
                break;
        }
        System.err.println("Setting $INSTALL_SUCCESS$ to " + statusString);
        ZeroGVariableManager.getInstance().setVariable("INSTALL_SUCCESS", statusString);

        runPostInstall();
    }

    /**
     *  Enables or disable the next button
     *
     * @param  enable  Whether to enable the button or not
     */
    public void setNextButtonEnabled(boolean enable) {
        installFrame.getNavigationPanel().getNextButton().setEnabled(enable);
    }

    /**
     *  Enables or disable the previous button
     *
     * @param  enable  Whether to enable the button or not
     */
    public void setPreviousButtonEnabled(boolean enable) {
        installFrame.getNavigationPanel().getPreviousButton().setEnabled(enable);
    }

    /**
     *  Enables or disable the exit button
     *
     * @param  enable  Whether to enable the button or not
     */
    public void setExitButtonEnabled(boolean enable) {
        installFrame.getNavigationPanel().getExitButton().setEnabled(enable);
    }

    /**
     *  Checks whether the panel is the panel of the last install panel action
     *  in the list whose rules pass.
     *
     * @param  panel  The panel to check
     * @return        The lastPanel value
     */
    private boolean isLastPanel(ZeroGInstallPanel panel, Vector list) {
        if (list == null) {
            return false;
        }

        // The generic action panel is never the last panel
        if (panel instanceof ZeroGInstallPanelWrapper && ((ZeroGInstallPanelWrapper) panel).getWrappedPanel() instanceof GenericInstallPanel) {
            return false;
        }

        boolean lastFlag = false;
        ZeroGInstallPanel installPanel = null;

        Enumeration pieces = list.elements();
        while (pieces.hasMoreElements()) {
            Object piece = pieces.nextElement();
            if (piece instanceof InstallPanelAction) {
                if (!(piece instanceof CheckDiskSpace) &&
                        ((InstallPanelAction) piece).checkRulesSelf(null)) {
                    try {
                        installPanel = ((InstallPanelAction) piece).getInstallPanel();
                    } catch (Throwable ex) {
                        // Ignored; the previously found panel is kept
                    }
                }
            }
        }

        if (installPanel != null && installPanel == panel) {
            lastFlag = true;
        }
        return lastFlag;
    }

    /**
     *  Claims the first panel slot of the list for the given panel; this is
     *  the other side of the coin from "isLastPanel".
     *
     * @param  panel  The panel to claim the slot
     * @return        true if claim succeeded and false otherwise
     */
    private boolean claimPanelSlot(ZeroGInstallPanel panel, Vector list) {
        if (list == null) {
            return true;
        }

        // Don't have a UI for the action?  then it cannot claim the slot
        if (panel instanceof ZeroGInstallPanelWrapper && ((ZeroGInstallPanelWrapper) panel).getWrappedPanel() instanceof GenericInstallPanel) {
            return false;
        }

        if (list == preInstallPieces) {
            // Haven't found a panel in the preinstall pieces yet?
            // Then this one must be the lucky fella
            if (preInstallPanel == null) {
                preInstallPanel = panel;
                return true;
            }
            // If this panel already holds the slot then that's a
            // success too
            else if (preInstallPanel == panel) {
                return true;
            }
            // If a different preinstall panel already claimed the slot then
            // this one must not be it
            else {
                return false;
            }
        } else {
            // The first postinstall panel changes the buttons
            boolean result = false;
            if (postInstallPanel == null) {
                postInstallPanel = panel;
                installFrame.getNavigationPanel().showDoneButtons();
                installFrame.getNavigationPanel().validate();
                installFrame.getNavigationPanel().repaint();
                installFrame.getNavigationPanel().getNextButton().requestFocus();
                // Under display mode 1, if there was no side image before the first post-install
                // panel, the image area is shown again, because showPanel may have hidden it
                // during installation.
                if (previousSideImage == null && ZeroGEnvironment.getDisplayMode() == 1 &&
                        installer.getInstallFrameConfigurator().getDecorationType() == 1) {
                    cardPanel.showCard("EmptyInstallPanel");
                    installFrame.setImagePanelVisible(true);
                }
                result = true;
            } else if (postInstallPanel == panel) {
                result = true;
            } else {
                result = false;
            }
            return result;
        }
    }

    /**
     *  Complete the action that the user has chosen for the current panel
     */
    public synchronized void goNext() {
        try {
            if (currentPiece instanceof InstallPanelAction) {
                // The panel can veto moving on. In that case the buttons and focus stay as they
                // are.
                if (((InstallPanelAction) currentPiece).getInstallPanel().okToContinue() == false) {
                    return;
                }
            }
            setButtonsEnabled(false);
            focusTarget = installFrame.getNavigationPanel().getNextButton();
            advance();
        } catch (RuntimeException e) {
            System.err.println("Error during installer execution (NEXT):\n    " + e);
            e.printStackTrace();
            // After an error, the buttons are enabled again and the flow still moves forward, so
            // the user is not left on a broken panel.
            setButtonsEnabled(true);
            advance();
        }
    }

    /**
     *  Undo the action that the user has chosen for the current panel
     */
    public synchronized void goPrevious() {
        try {
            if (currentPiece instanceof InstallPanelAction) {
                if (((InstallPanelAction) currentPiece).getInstallPanel().okToGoPrevious() == false) {
                    return;
                }
            }
            setButtonsEnabled(false);
            focusTarget = installFrame.getNavigationPanel().getPreviousButton();
            retreat();
        } catch (RuntimeException e) {
            System.err.println("Error during installer execution (PREV):\n    " + e);
            e.printStackTrace();
            setButtonsEnabled(true);
            retreat();
        }
    }

    public void setButtonsEnabled(boolean enabled) {
        installFrame.getNavigationPanel().getNextButton().setEnabled(enabled);
        installFrame.getNavigationPanel().getPreviousButton().setEnabled(enabled);
        installFrame.getNavigationPanel().getExitButton().setEnabled(enabled);
    }

    public ZeroGInstallFrame getAAFrame() {
        return installFrame;
    }

    private CustomCodePanelProxy getCustomCodeProxy() {
        if (customCodeProxy == null) {
            customCodeProxy = new CustomCodePanelProxy(new ZeroGPanelService(), new ZeroGResourceService(), new ZeroGUtilityService(), new ZeroGInstallerService(installer));
        }
        return customCodeProxy;
    }

    /**
     *  Handles the button clicks for the exit, next and previous buttons as well
     *  as the fake button
     */
    public synchronized void actionPerformed(ActionEvent e) {
        Component source = (Component) e.getSource();
        ZeroGButton exitButton = installFrame.getNavigationPanel().getExitButton();
        ZeroGButton previousButton = installFrame.getNavigationPanel().getPreviousButton();
        ZeroGButton nextButton = installFrame.getNavigationPanel().getNextButton();

        // Each button is checked with isEnabled, so a click that arrives after a button was
        // disabled is ignored. The hidden button is never checked this way.
        if (source == exitButton && exitButton.isEnabled()) {
            if (exitDialogShowing) {
                Toolkit.getDefaultToolkit().beep();
            } else {
                showExitDialog();
            }
        } else if (source == previousButton && previousButton.isEnabled()) {
            goPrevious();
        } else if (source == nextButton && nextButton.isEnabled()) {
            goNext();
        } else if (source == hiddenButton) {
            advance();
        }
    }

    /**
     * The flag is only a rough guard: it is set while the dialog is being built and shown. When
     * currentPieces is null, no dialog is shown at all.
     */
    private void showExitDialog() {
        exitDialogShowing = true;
        if (currentPieces != null) {
            // Beep if the installer window is not active and showing
            if (!windowActive || !installFrame.isVisible() || !installFrame.isShowing()) {
                Toolkit.getDefaultToolkit().beep();
            }
            new ExitDialog().setVisible(true);
        }
        exitDialogShowing = false;
    }

    public void onWindowReady() {}

    public void fileAdded(File file) {}

    public void fileRemoved(File file) {}

    /**
     * Every quit approver has to agree. A refusal or an exception stops the quit with a beep.
     * While installing, the request goes to the progress panel's own exit dialog.
     */
    public void onQuitRequested() {
        if (quitApprovers != null) {
            int n = quitApprovers.size();
            for (int i = 0; i < n; i++) {
                try {
                    ZeroGQuitApprover approver = (ZeroGQuitApprover) quitApprovers.elementAt(i);
                    boolean approved = approver.quitApprovalRequested();
                    if (!approved) {
                        Toolkit.getDefaultToolkit().beep();
                        return;
                    }
                } catch (Exception x) {
                    x.printStackTrace();
                    Toolkit.getDefaultToolkit().beep();
                    return;
                }
            }
        }
        if ((currentPieces == null) && (progressPanel != null)) {
            progressPanel.showExitDialog();
        } else if (!exitDialogShowing) {
            showExitDialog();
        }
    }

    public synchronized void addQuitApprover(ZeroGQuitApprover approver) {
        if (quitApprovers == null) {
            quitApprovers = new Vector();
        }
        // Adding the same approver twice has no effect.
        if (!quitApprovers.contains(approver)) {
            quitApprovers.addElement(approver);
        }
    }

    public void removeQuitApprover(ZeroGQuitApprover approver) {
        if (quitApprovers != null) {
            quitApprovers.removeElement(approver);
        }
    }

    public void unregister() {
        setRegistered(false);
    }

    private void setRegistered(boolean registered) {
        if (registered) {
            ZeroGAppEventRegistry.getInstance().addListener(this);
        } else {
            ZeroGAppEventRegistry.getInstance().removeListener(this);
        }
    }

    public void windowActivated(WindowEvent e) {
        windowActive = true;
    }

    public void windowDeactivated(WindowEvent e) {
        windowActive = false;
    }

    public void windowDeiconified(WindowEvent e) {
        windowActive = true;
    }

    public void windowIconified(WindowEvent e) {
        windowActive = false;
    }

    public void windowClosing(WindowEvent e) {
        showExitDialog();
    }

    public void windowClosed(WindowEvent e) {}

    public void windowOpened(WindowEvent e) {}

    public void mousePressed(MouseEvent e) {}

    public void mouseReleased(MouseEvent e) {}

    public void mouseClicked(MouseEvent e) {}

    public void mouseExited(MouseEvent e) {}

    public void mouseEntered(MouseEvent e) {
        if (ctrlDown && shiftDown) {
            showVersionInfo();
        }
    }

    public void keyTyped(KeyEvent e) {}

    public void keyPressed(KeyEvent e) {
        int keyCode = e.getKeyCode();
        // Alt is treated the same as Ctrl, so either one with Shift opens the version info.
        if (keyCode == KeyEvent.VK_CONTROL || keyCode == KeyEvent.VK_ALT) {
            ctrlDown = true;
        } else if (keyCode == KeyEvent.VK_SHIFT) {
            shiftDown = true;
        }
    }

    public void keyReleased(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if (keyCode == KeyEvent.VK_CONTROL || keyCode == KeyEvent.VK_ALT) {
            ctrlDown = false;
        } else if (keyCode == KeyEvent.VK_SHIFT) {
            shiftDown = false;
        }
    }

    private void showVersionInfo() {
        if (copyrightShown) {
            return;
        }
        // The return value is discarded, so this call has no effect.
        System.getProperty("line.separator");
        String copyright = Installer.getIACopyright();
        String build = "This installer was built using:\n" + "InstallAnywhere " + Installer.getScriptBuildInfo() + "\n" + "Date: "
                + Installer.getDateString() + "\n" + "License ID: " + ProgressMonitor.getScriptIdentifier() + "\n" + "Build ID: "
                + ProgressMonitor.getBuildIdentifier();
        final iStandardDialog versionDialog =
                ZeroGDialogFactory.createDialog(installFrame, "InstallAnywhere Version Info", copyright, build);
        versionDialog.setModal(false);
        versionDialog.setAlertLevel(2);
        versionDialog.setDefaultButtonLabel(ZeroGStrings.getString("FolderSelectDialog.okStr"));
        versionDialog.setCancelButtonLabel(ZeroGStrings.getString("FolderSelectDialog.cancelStr"));
        versionDialog.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                versionDialog.setVisible(false);
                versionDialog.dispose();
                copyrightShown = false;
                ctrlDown = false;
                shiftDown = false;
            }
        });
        versionDialog.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                versionDialog.setVisible(false);
                versionDialog.dispose();
                copyrightShown = false;
                ctrlDown = false;
                shiftDown = false;
            }
        });
        versionDialog.setVisible(true);
        copyrightShown = true;
    }
}
