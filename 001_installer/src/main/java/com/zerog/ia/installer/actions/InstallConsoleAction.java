package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.Action;
import com.zerog.ia.installer.IAStatus;
import com.zerog.ia.installer.ZGInstallConsole;

/**
 * An action that runs a console, a ZGInstallConsole made for it. Script authors write the
 * subclasses, each setting console. Only console mode runs it: silent mode and the GUI flow pass
 * it over.
 */
public abstract class InstallConsoleAction extends Action
{
    public ZGInstallConsole console;

    public IAStatus installSelf() throws Exception
    {
        // The subclass must have set console, or a NullPointerException is thrown here. An
        // exception from the console passes to the caller.
        console.executeConsoleAction();
        // Status 95, which InstallUninstaller also returns.
        return new IAStatus(this, 95);
    }
}
