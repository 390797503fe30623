/*
 * Shows a message page whose text, justification, alignment, title and Exit-button state all come
 * from a DisplayMessage action. The label is built on demand if the page has not been built yet.
 * Each showing rewrites the text from the action, and panelDisplayed switches Exit off again when
 * the message does not allow it.
 */
package com.zerog.ia.installer.installpanels;

import com.zerog.ia.api.priv.ZGInstallPanelProxy;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.AAMgr;
import com.zerog.ia.installer.actions.DisplayMessage;
import com.zerog.ia.installer.actions.InstallPanelAction;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import unnamed.MultiLineLabel;

public class DisplayMessagePanel extends ZGInstallPanelProxy
{

    public MultiLineLabel messageLabel;
    private boolean initialized = false;

    public DisplayMessagePanel(InstallPanelAction panelAction)
    {
        super(panelAction);
    }

    /**
     * The label fills the whole panel at cell 0,0 with full weights; built is set here, which is
     * what stops shouldShowPanel from building a second label.
     */
    public void buildUI()
    {
        String message = ((DisplayMessage)action).getMessage();
        int justification = ((DisplayMessage)action).getJustification();
        int alignment = ((DisplayMessage)action).getAlignment();
        messageLabel = new MultiLineLabel(message, justification, alignment);
        super.panel.addComponent(messageLabel, 0, 0, 1, 1, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1.0D, 1.0D);
        super.built = true;
    }

    public boolean shouldShowPanel(CustomCodePanelProxy proxy)
    {
        if(!super.built)
        {
            System.err.println("Preparing Panel from inside setupUI: DisplayMessagePanel");
            buildUI();
        }
        // Rewritten on every showing, so the label always carries the action's current message,
        // not the one seen at build time. The page is always shown.
        messageLabel.setLabelText(((DisplayMessage)action).getMessage());
        AAMgr.getInstance().setExitButtonEnabled(((DisplayMessage)action).exitEnabled);
        return true;
    }

    /**
     * The flow enables the buttons before the panel shows, so a message without Exit turns it off
     * again.
     */
    public void panelDisplayed()
    {
        if(!((DisplayMessage)action).exitEnabled)
            AAMgr.getInstance().setExitButtonEnabled(false);
    }

    public String getTitleProxy()
    {
        return ((DisplayMessage)action).getPanelTitle();
    }
}
