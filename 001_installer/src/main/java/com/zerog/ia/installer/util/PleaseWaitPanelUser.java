package com.zerog.ia.installer.util;

/**
 * An action that may ask for the generic "please wait" panel while it runs in the GUI flow.
 */
public interface PleaseWaitPanelUser
{
    /**
     * True when the action wants the panel while it runs.
     */
    public boolean getShowPleaseWaitPanel();
}
