package unnamed;

import com.zerog.ia.api.pub.CustomCodePanelProxy;

/**
 * An install panel as the flow (AAMgr) shows it: a component under its name in the card panel.
 */
public interface ZeroGInstallPanel
{
    /**
     * The name the panel is shown under in the card panel.
     */
    public String getName();

    public String getTitle();

    /**
     * Prepares the panel to be shown; false means it is passed over.
     */
    public boolean setupUI(CustomCodePanelProxy proxy);

    public void panelIsDisplayed();

    /**
     * Asked on Next: false keeps the panel.
     */
    public boolean okToContinue();

    /**
     * Asked on Previous: false keeps the panel.
     */
    public boolean okToGoPrevious();

    /**
     * These three match Component's methods, so a component implementing this already has them.
     */
    public void invalidate();

    public void validate();

    public void doLayout();
}
