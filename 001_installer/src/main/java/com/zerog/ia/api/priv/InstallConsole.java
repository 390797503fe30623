package com.zerog.ia.api.priv;

/**
 * The text-mode part of a console action, which ConsoleInstallManager runs in console mode.
 */
public abstract class InstallConsole
{
    /**
     * Talks with the user on the console: writes to InstallerConsole.out, reads System.in.
     */
    public abstract void executeConsoleAction() throws Exception;
}
