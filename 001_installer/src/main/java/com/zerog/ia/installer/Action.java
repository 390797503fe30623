package com.zerog.ia.installer;

import unnamed.VariableManager;

/**
 * A piece that does its work when it is installed.
 */
public abstract class Action extends InstallPiece
{
    protected static VariableManager variableManager = VariableManager.getInstance();

    /**
     * An action with no install work of its own reports success.
     */
    public IAStatus installSelf() throws Exception
    {
        return new IAStatus(this, 95);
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
