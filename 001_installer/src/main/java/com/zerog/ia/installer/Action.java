package com.zerog.ia.installer;

import unnamed.VariableManager;

/**
 * A piece that does its work when it is installed.
 */
public abstract class Action extends InstallPiece
{
    /**
     * This is read once when the class loads. All actions share that one VariableManager.
     */
    protected static VariableManager variableManager = VariableManager.getInstance();

    /**
     * An action with no install work of its own reports success.
     */
    public IAStatus installSelf() throws Exception
    {
        // 95 is the successful code in IAStatus.
        return new IAStatus(this, 95);
    }

    /**
     * The GUI flow's form of installSelf(); the flag asks an action that shows its own dialog to
     * leave the flow's panel alone, which no action here does.
     */
    public IAStatus installSelf(boolean flag) throws Exception
    {
        // The flag is not used: both flows install the same way.
        return installSelf();
    }

    /**
     * True for an action the GUI flow waits for on its panel, such as a process it runs.
     */
    public boolean getWaitForProcess()
    {
        return false;
    }

    /**
     * What Installer.install() asks before it installs the action.
     */
    public boolean hasInstallPermissions()
    {
        return true;
    }

    /**
     * The text that names the action in the install log.
     */
    public String getLogDescription()
    {
        return getVisualName();
    }
}
