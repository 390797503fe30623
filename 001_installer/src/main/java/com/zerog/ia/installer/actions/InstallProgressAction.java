package com.zerog.ia.installer.actions;

/**
 * The progress panel, which AAMgr shows after the pre-install panels: it runs the install on
 * the thread getInstallThread makes.
 */
public class InstallProgressAction extends InstallPanelAction
{
    public String title = "Installing $PRODUCT_NAME$";

    public String getTitle()
    {
        return variableManager.substitute(title);
    }

    /**
     * A new thread, not started, that runs Installer.install().
     */
    public Thread getInstallThread()
    {
        // The caller starts the thread. Each call makes a new one, so starting two threads would
        // run the install twice.
        return new Thread("install") {
            public void run()
            {
                installer.install();
            }
        };
    }
}
