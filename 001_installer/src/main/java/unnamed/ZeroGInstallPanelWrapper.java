package unnamed;

import com.zerog.ia.api.priv.ZGInstallPanelProxy;
import com.zerog.ia.api.pub.CustomCodePanelProxy;

/**
 * The panel of a panel action (ActionPanel) as the flow sees it, a ZeroGInstallPanel: it hands
 * each call of the flow on to the content.
 */
public class ZeroGInstallPanelWrapper extends ActionPanel implements ZeroGInstallPanel
{
    public ZeroGInstallPanelWrapper(ZGInstallPanelProxy content)
    {
        super(content);
    }

    public ZGInstallPanelProxy getWrappedPanel()
    {
        // content comes from ActionPanel.
        return content;
    }

    public String getTitle()
    {
        return content.getTitleProxy();
    }

    public boolean setupUI(CustomCodePanelProxy proxy)
    {
        return content.setupUI(proxy);
    }

    public void panelIsDisplayed()
    {
        content.panelDisplayed();
    }

    /**
     * The content validates the panel, then takes its leave.
     */
    public boolean okToContinue()
    {
        // onNext runs only when validateNext passes; a failed check keeps the panel without
        // calling it.
        if (!content.validateNext())
            return false;
        content.onNext();
        return true;
    }

    public boolean okToGoPrevious()
    {
        // Never refuses: onPrevious always runs and the panel is left.
        content.onPrevious();
        return true;
    }
}
