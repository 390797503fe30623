package com.zerog.ia.installer.actions;

/**
 * A panel that shows a message: its text and title may hold variables; justification and
 * alignment as MultiLineLabel takes them; exitEnabled decides whether Exit may be pressed.
 */
public class DisplayMessage extends InstallPanelAction
{
    public String title = "";
    public String message = "";
    /**
     * Both default to 0, and MultiLineLabel takes them as they stand.
     */
    public int justification = 0;
    public int alignment = 0;
    public boolean exitEnabled = true;

    public String getMessage()
    {
        // This substitutes at each call, so variables set after the script is read still show.
        return variableManager.substitute(message);
    }

    public String getPanelTitle()
    {
        return variableManager.substitute(title);
    }

    public int getJustification()
    {
        return justification;
    }

    public int getAlignment()
    {
        return alignment;
    }
}
