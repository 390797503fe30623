/*
 * Runs one plain action in the GUI flow. setAction stores the action and fills the centred label
 * with the please-wait text and the action's name, so it has to be called before the panel is
 * displayed. panelDisplayed then runs the action's installSelf on a new thread. When that ends,
 * whether it returns or throws, the thread posts an "advance" event from AAMgr.hiddenButton so the
 * flow moves on.
 */
package com.zerog.ia.installer.util;

import com.zerog.ia.api.priv.ZGInstallPanelProxy;
import com.zerog.ia.installer.AAMgr;
import com.zerog.ia.installer.Action;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import unnamed.MultiLineLabel;
import unnamed.ZeroGInstallPanel;
import unnamed.ZeroGInstallPanelWrapper;

/**
 * The panel of a plain action in the GUI flow: it names the action, runs it on its own thread
 * once shown, then moves the flow on with an event to AAMgr's hidden button.
 */
public class GenericInstallPanel extends ZGInstallPanelProxy
{
    private final MultiLineLabel label = new MultiLineLabel("", MultiLineLabel.CENTER, MultiLineLabel.MIDDLE);
    private final ZeroGInstallPanelWrapper wrapper;
    private Action runAction;

    public GenericInstallPanel()
    {
        super(null);
        mainPanel.addComponent(label, 0, 0, 1, 1, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1.0, 1.0);
        wrapper = new ZeroGInstallPanelWrapper(this);
    }

    public ZeroGInstallPanel getPanel()
    {
        return wrapper;
    }

    public void setAction(Action action)
    {
        runAction = action;
        label.setLabelText(getString("GenericInstallPanel.pleaseWait") + "\n\n" + action.getVisualName());
    }

    public String getTitleProxy()
    {
        return runAction == null ? "" : runAction.getVisualName();
    }

    public void panelDisplayed()
    {
        // The thread keeps the action set when the panel was shown, even if setAction is called
        // again while it runs.
        final Action action = runAction;
        new Thread("action") {
            public void run()
            {
                try
                {
                    action.installSelf();
                }
                catch (Exception e)
                {
                    System.err.println("Exception occurred while attempting to run:\n    " + action);
                    e.printStackTrace();
                }
                // The event is posted after both success and failure, so the flow never waits on a
                // failed action. Posting to the event queue hands the advance back to the AWT
                // event thread.
                Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new ActionEvent(AAMgr.hiddenButton, ActionEvent.ACTION_PERFORMED, "advance"));
            }
        }.start();
    }
}
