package unnamed;

import com.zerog.ia.api.priv.ZGInstallPanelProxy;

import java.awt.BorderLayout;
import java.awt.Panel;

/**
 * The panel of a panel action: it holds the action's panel content, a ZGInstallPanelProxy.
 */
public class ActionPanel extends Panel
{
    protected final ZGInstallPanelProxy content;

    public ActionPanel(ZGInstallPanelProxy content)
    {
        super(new BorderLayout());
        this.content = content;
        // The content's mainPanel fills the centre. The proxy itself is kept for getContent.
        add(content.mainPanel, BorderLayout.CENTER);
    }

    public ZGInstallPanelProxy getContent()
    {
        return content;
    }
}
