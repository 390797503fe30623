/*
 * Shows a warning page only when the CheckDiskSpace action reports too little room, and skips
 * itself otherwise. Each call to shouldShowPanel asks the action again. On the first shortfall it
 * turns the panel into a CardLayout holding a ready card and a warning card. updateNotEnoughPanel
 * fills the warning card with the required, free and missing megabytes, turns Next off and shows
 * that card. validateNext checks again before letting the user on, and onBack asks the action to
 * recheck. The public enoughDiskSpace flag carries the last result between these calls and
 * panelDisplayed.
 */
package com.zerog.ia.installer.installpanels;

import com.zerog.ia.api.priv.ZGInstallPanelProxy;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.AAMgr;
import com.zerog.ia.installer.actions.CheckDiskSpace;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.util.ExternalPropertyLoader;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.text.DecimalFormat;

import unnamed.ComponentFactory;
import unnamed.GridBagPanel;
import unnamed.HeadingLabel;
import unnamed.MultiLineLabel;
import unnamed.Spacer;

public class CheckDiskSpacePanel extends ZGInstallPanelProxy
{

    private static final Color errorColor = new Color(255, 30, 30);
    private static final Color readyColor = new Color(40, 170, 40);
    private CheckDiskSpace diskSpaceAction;
    /**
     * Set to true when the action reports enough space or on Finish, and to false when a check
     * fails. While it is false, updateNotEnoughPanel and panelDisplayed keep Next disabled.
     */
    public boolean enoughDiskSpace;
    private final String title;
    private final String warningText;
    private String megsNeededTemplate;
    private String megsFreeTemplate;
    private String installPath;
    private String pleaseFreeTemplate;
    private final String pleaseFreeAltText;
    private final String otherwiseText;
    private final String readyText;
    private final String enoughMegsText;
    private final String proceedText;
    private MultiLineLabel megsLabel;
    private MultiLineLabel pleaseFreeLabel;
    /**
     * Guards the one-time CardLayout setup, so the two cards are built and added only on the first
     * shortfall.
     */
    private boolean cardsAdded;

    public CheckDiskSpacePanel(InstallPanelAction panelAction)
    {
        super(panelAction);
        enoughDiskSpace = false;
        title = getString("CheckDiskSpace.title");
        warningText = getString("CheckDiskSpace.warning");
        megsNeededTemplate = getString("CheckDiskSpace.megsNeeded");
        megsFreeTemplate = getString("CheckDiskSpace.megsFree");
        installPath = "";
        pleaseFreeTemplate = getString("CheckDiskSpace.pleaseFree");
        pleaseFreeAltText = getString("CheckDiskSpace.pleaseFreeAlt");
        otherwiseText = getString("CheckDiskSpace.otherwise");
        readyText = getString("CheckDiskSpace.ready");
        enoughMegsText = getString("CheckDiskSpace.enoughMegs");
        proceedText = getString("CheckDiskSpace.proceed");
        cardsAdded = false;
        // The cast requires the given action to be a CheckDiskSpace, otherwise construction throws
        // ClassCastException; every text above is read once from the CheckDiskSpace.* keys.
        diskSpaceAction = (CheckDiskSpace)panelAction;
    }

    public boolean shouldShowPanel(CustomCodePanelProxy proxy)
    {
        // Captured before the check, because the card built below and the free-space query in
        // updateNotEnoughPanel both read installPath.
        installPath = diskSpaceAction.getInstallPath();
        if(diskSpaceAction.isEnoughDiskSpace())
        {
            enoughDiskSpace = true;
            // Returning false skips the page entirely, and no cards are built on this path.
            return false;
        } else
        {
            enoughDiskSpace = false;
            if(!cardsAdded)
            {
                GridBagPanel enoughPanel = buildEnoughPanel();
                GridBagPanel notEnoughPanel = buildNotEnoughPanel();
                // Replaces the panel's layout with a CardLayout; the two names given here are the
                // ones showEnoughPanel and updateNotEnoughPanel pass to show, so they must stay in
                // step.
                super.panel.setLayout(new CardLayout());
                super.panel.add(enoughPanel, "EnoughDiskSpacePanel");
                super.panel.add(notEnoughPanel, "NotEnoughDiskSpacePanel");
                cardsAdded = true;
            }
            // Runs on every shortfall, not only the first, so the numbers reflect the latest free
            // space.
            updateNotEnoughPanel();
            return true;
        }
    }

    private GridBagPanel buildEnoughPanel()
    {
        Insets insets = new Insets(0, 0, 0, 0);
        GridBagPanel cardPanel = new GridBagPanel();
        int fontStyle = ExternalPropertyLoader.useBoldFont() ? Font.BOLD : Font.PLAIN;
        HeadingLabel heading = ComponentFactory.createHeading(readyText);
        heading.setForeground(readyColor);
        // Same font family as the host panel at 16 points, bold only when ExternalPropertyLoader
        // asks for it.
        heading.setFont(new Font(super.panel.getFont().getName(), fontStyle, 16));
        GridBagPanel borderedPanel = new GridBagPanel() {

            // Draws a double 3D border around the content
            public void paint(Graphics g)
            {
                super.paint(g);
                Dimension dimension = size();
                g.setColor(getBackground());
                g.draw3DRect(0, 0, dimension.width - 1, dimension.height - 1, false);
                g.draw3DRect(1, 1, dimension.width - 3, dimension.height - 3, true);
            }

        };
        MultiLineLabel enoughLabel = new MultiLineLabel(enoughMegsText);
        MultiLineLabel proceedLabel = new MultiLineLabel(new StringBuffer().append(proceedText).append("  ").append(otherwiseText).toString());
        Insets insets1 = new Insets(30, 20, 0, 20);
        Insets insets4 = new Insets(30, 20, 0, 20);
        byte index = 0;
        borderedPanel.addComponent(enoughLabel, index, 0, 1, 1, GridBagConstraints.NONE, insets1, GridBagConstraints.WEST, 0.0D, 0.0D);
        index = 0;
        borderedPanel.addComponent(proceedLabel, index, 2, 1, 1, GridBagConstraints.NONE, insets4, GridBagConstraints.WEST, 0.0D, 0.0D);
        // The spacer at row 10 with weights 1.0 and BOTH fill takes the spare space, which keeps
        // the labels packed at the top left.
        borderedPanel.addComponent(new Spacer(), 0, 10, 1, 1, GridBagConstraints.BOTH, insets, GridBagConstraints.NORTHWEST, 1.0D, 1.0D);
        index = 0;
        cardPanel.addComponent(heading, index, 0, 1, 1, GridBagConstraints.NONE, insets, GridBagConstraints.WEST, 0.0D, 0.0D);
        cardPanel.addComponent(borderedPanel, 0, 1, 1, 1, GridBagConstraints.BOTH, insets, GridBagConstraints.CENTER, 1.0D, 1.0D);
        return cardPanel;
    }

    private GridBagPanel buildNotEnoughPanel()
    {
        Insets insets = new Insets(0, 0, 0, 0);
        GridBagPanel cardPanel = new GridBagPanel();
        int fontStyle = ExternalPropertyLoader.useBoldFont() ? Font.BOLD : Font.PLAIN;
        HeadingLabel heading = ComponentFactory.createHeading(warningText);
        heading.setForeground(errorColor);
        heading.setFont(new Font(super.panel.getFont().getName(), fontStyle, 16));
        GridBagPanel borderedPanel = new GridBagPanel() {

            // Draws a double 3D border around the content
            public void paint(Graphics g)
            {
                super.paint(g);
                Dimension dimension = size();
                g.setColor(getBackground());
                g.draw3DRect(0, 0, dimension.width - 1, dimension.height - 1, false);
                g.draw3DRect(1, 1, dimension.width - 3, dimension.height - 3, true);
            }

        };
        // Holds the raw templates with their XXX placeholders until updateNotEnoughPanel writes
        // the real numbers, which it does before the card is shown.
        megsLabel = new MultiLineLabel(new StringBuffer().append(megsNeededTemplate).append(" ").append(megsFreeTemplate).toString());
        // The path is read once, when the cards are built; later updates rewrite only megsLabel
        // and pleaseFreeLabel.
        String shownPath = installPath;
        // Shorten long paths by replacing their middle with "..."
        if(shownPath.length() > 53)
        {
            int length = shownPath.length();
            // Keeps the two ends and drops the middle. For 60 characters, halfCut is 5,
            // characters 0-24 and 35-59 stay, and the result is 25 + "..." + 25 = 53 characters.
            int halfCut = (length - 50) / 2;
            // An odd length keeps one extra character at the end: for 55 characters halfCut is 2,
            // characters 0-24 and 29-54 stay, giving 25 + "..." + 26 = 54.
            shownPath = new StringBuffer().append(shownPath.substring(0, length / 2 - halfCut)).append("...").append(shownPath.substring(length / 2 + halfCut)).toString();
        }
        MultiLineLabel pathLabel = new MultiLineLabel(shownPath);
        pathLabel.setFont(new Font(super.panel.getFont().getName(), fontStyle, super.panel.getFont().getSize()));
        pleaseFreeLabel = new MultiLineLabel(new StringBuffer().append(pleaseFreeTemplate).append("  ").append(otherwiseText).toString());
        Insets insets1 = new Insets(30, 20, 0, 20);
        Insets insets3 = new Insets(20, 20, 0, 20);
        Insets insets5 = new Insets(0, 45, 0, 0);
        byte index = 0;
        borderedPanel.addComponent(megsLabel, 0, index, 1, 1, GridBagConstraints.NONE, insets1, GridBagConstraints.WEST, 0.0D, 0.0D);
        index++;
        borderedPanel.addComponent(pathLabel, 0, index, 1, 1, GridBagConstraints.NONE, insets5, GridBagConstraints.WEST, 0.0D, 0.0D);
        index++;
        borderedPanel.addComponent(pleaseFreeLabel, 0, index, 1, 3, GridBagConstraints.NONE, insets3, GridBagConstraints.WEST, 0.0D, 0.0D);
        borderedPanel.addComponent(new Spacer(), 0, 10, 1, 1, GridBagConstraints.BOTH, insets, GridBagConstraints.NORTHWEST, 1.0D, 1.0D);
        index = 0;
        cardPanel.addComponent(heading, index, 0, 1, 1, GridBagConstraints.NONE, insets, GridBagConstraints.WEST, 0.0D, 0.0D);
        cardPanel.addComponent(borderedPanel, 0, 1, 1, 1, GridBagConstraints.BOTH, insets, GridBagConstraints.CENTER, 1.0D, 1.0D);
        return cardPanel;
    }

    /**
     * Only valid after shouldShowPanel has installed the CardLayout; before that the cast of
     * getLayout fails. It also turns Next back on.
     */
    public void showEnoughPanel()
    {
        AAMgr aamgr = AAMgr.getInstance();
        aamgr.setNextButtonEnabled(true);
        ((CardLayout)super.panel.getLayout()).show(super.panel, "EnoughDiskSpacePanel");
    }

    public void updateNotEnoughPanel()
    {
        // Next is turned off only while the flag is false, so a call right after a successful
        // validateNext leaves it alone.
        if(!enoughDiskSpace)
        {
            AAMgr aamgr = AAMgr.getInstance();
            aamgr.setNextButtonEnabled(false);
        }
        DecimalFormat format = new DecimalFormat();
        // Both limits at 2 give exactly two decimals, so 120.5 prints as "120.50"; the default
        // DecimalFormat also adds locale grouping, as in "1,234.00".
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);
        double required = diskSpaceAction.getRequiredSpace();
        double available = diskSpaceAction.getFreeSpace(installPath);
        // With 120.5 required and 100.25 free, the shortfall is 20.25.
        double shortfall = required - available;
        // Each template holds an "XXX" placeholder for the number
        String megsText = new StringBuffer().append(megsNeededTemplate.substring(0, megsNeededTemplate.lastIndexOf("XXX"))).append(format.format(required)).append(megsNeededTemplate.substring(megsNeededTemplate.lastIndexOf("XXX") + 3)).append(" ").append(megsFreeTemplate.substring(0, megsFreeTemplate.lastIndexOf("XXX"))).append(format.format(available)).append(megsFreeTemplate.substring(megsFreeTemplate.lastIndexOf("XXX") + 3)).toString();
        String freeText;
        // A shortfall under one megabyte, such as 100.4 required against 99.9 free, gets the fixed
        // alternative text instead of a number like "0.50".
        if(shortfall < 1.0D)
            freeText = pleaseFreeAltText;
        else
            freeText = new StringBuffer().append(pleaseFreeTemplate.substring(0, pleaseFreeTemplate.lastIndexOf("XXX"))).append(format.format(shortfall)).append(pleaseFreeTemplate.substring(pleaseFreeTemplate.lastIndexOf("XXX") + 3)).toString();
        megsLabel.setLabelText(megsText);
        // Two spaces separate the request from otherwiseText, matching the layout used when the
        // label was first built.
        pleaseFreeLabel.setLabelText(new StringBuffer().append(freeText).append("  ").append(otherwiseText).toString());
        ((CardLayout)super.panel.getLayout()).show(super.panel, "NotEnoughDiskSpacePanel");
    }

    /**
     * The flow enables the buttons before the panel shows, so Next is turned off again while
     * space is short.
     */
    public void panelDisplayed()
    {
        if(!enoughDiskSpace)
            AAMgr.getInstance().setNextButtonEnabled(false);
    }

    /**
     * Next stays off while going back; the action is told to recheck so that a later
     * shouldShowPanel sees fresh numbers.
     */
    public void onBack()
    {
        AAMgr aamgr = AAMgr.getInstance();
        aamgr.setNextButtonEnabled(false);
        diskSpaceAction.recheckDiskSpace();
    }

    /**
     * Asks the action again rather than trusting the flag, so space freed while the page is open
     * lets the user through. A continuing shortfall refreshes the figures and blocks.
     */
    public boolean validateNext()
    {
        boolean enough = diskSpaceAction.isEnoughDiskSpace();
        boolean result = false;
        if(enough)
        {
            result = true;
            enoughDiskSpace = true;
        } else
        {
            result = false;
            updateNotEnoughPanel();
        }
        return result;
    }

    /**
     * Finishing is never blocked by this page, and marks the space as enough.
     */
    public boolean validateFinish()
    {
        enoughDiskSpace = true;
        return true;
    }

    public String getTitleProxy()
    {
        return title;
    }



}
