package com.zerog.ia.api.priv;

import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.actions.InstallPanelAction;

import unnamed.GridBagPanel;
import unnamed.LocaleStrings;
import unnamed.ZeroGFonts;
import unnamed.ZeroGGridBagPanel;

/**
 * The content of a panel action's panel. The flow calls setupUI, which asks shouldShowPanel,
 * then panelDisplayed; on Next validateNext and onNext, on Previous onPrevious. A subclass builds
 * its components into mainPanel (panel is the same panel) in buildUI or prepare.
 */
public abstract class ZGInstallPanelProxy
{
    public InstallPanelAction action;
    public ZeroGGridBagPanel mainPanel = new ZeroGGridBagPanel();
    /**
     * Both fields start as the same object. Assigning a new panel to one of them leaves the other
     * unchanged.
     */
    public GridBagPanel panel = mainPanel;
    /**
     * Set once buildUI has built the components.
     */
    public boolean built = false;
    /**
     * Set once prepare has run.
     */
    public boolean prepared = false;

    public ZGInstallPanelProxy(InstallPanelAction action)
    {
        this.action = action;
        mainPanel.setFont(ZeroGFonts.textFont);
    }

    public String getString(String key)
    {
        return LocaleStrings.getString(key);
    }

    public void buildUI()
    {
    }

    public void prepare()
    {
        // A subclass that overrides prepare without calling super must set prepared itself.
        // Otherwise every preflight prepares again.
        buildUI();
        prepared = true;
    }

    /**
     * Builds the panel before it is needed, as Main does for each panel action.
     */
    public void preflight()
    {
        // This guard keeps a second preflight from building a second set of components.
        if (!prepared)
            prepare();
    }

    public boolean setupUI(CustomCodePanelProxy proxy)
    {
        // Only shouldShowPanel can make this false. A subclass should override that method rather
        // than setupUI.
        return shouldShowPanel(proxy);
    }

    public boolean shouldShowPanel(CustomCodePanelProxy proxy)
    {
        return true;
    }

    public void panelDisplayed()
    {
    }

    public boolean validateNext()
    {
        return true;
    }

    public void onNext()
    {
    }

    public void onPrevious()
    {
        // A subclass that overrides onPrevious without calling super never reaches onBack.
        onBack();
    }

    public void onBack()
    {
    }

    public String getTitleProxy()
    {
        return "";
    }
}
