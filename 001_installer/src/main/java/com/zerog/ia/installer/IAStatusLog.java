package com.zerog.ia.installer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

import unnamed.InstallerConsole;
import unnamed.VariableManager;

/**
 * Collects the status of each piece of the install and writes the install log into the install
 * folder, $USER_INSTALL_DIR$.
 */
public class IAStatusLog
{
    public static final String LOG_NAME = "InstallLog.log";
    /**
     * The whole installer shares one log, made when the class loads.
     */
    private static final IAStatusLog instance = new IAStatusLog();
    private static Installer installer = null;

    private Vector statuses = new Vector();
    private boolean preInstallWasStarted = false;
    private boolean postInstallWasStarted = false;
    private boolean installWasCancelled = false;

    public static IAStatusLog getInstance()
    {
        return instance;
    }

    public static void setInstaller(Installer i)
    {
        installer = i;
    }

    public void addStatus(IAStatus status)
    {
        statuses.addElement(status);
    }

    public void setPreInstallWasStarted(boolean flag)
    {
        preInstallWasStarted = flag;
    }

    public void setPostInstallWasStarted(boolean flag)
    {
        postInstallWasStarted = flag;
    }

    public void setInstallWasCancelled(boolean flag)
    {
        installWasCancelled = flag;
    }

    /**
     * The gravest code among the statuses; 95 when there is none.
     */
    public int getInstallationStatus()
    {
        // Starting at 95 (rank 0) means any known code overrides it. Statuses 98 and 97 give 97.
        int code = 95;
        for (int i = 0; i < statuses.size(); i++)
        {
            int c = ((IAStatus) statuses.elementAt(i)).getStatus();
            if (IAStatus.rank(c) > IAStatus.rank(code))
                code = c;
        }
        return code;
    }

    /**
     * Writes the summary and every status. Before anything has a status (a quit before the install)
     * nothing is written; without an install folder neither, and the error console says so.
     */
    public void writeLog()
    {
        if (statuses.isEmpty())
            return;
        String folder = VariableManager.getInstance().substitute("$USER_INSTALL_DIR$");
        // A '$' left after substitution is taken to mean USER_INSTALL_DIR is unset.
        if (folder.indexOf('$') >= 0)
        {
            InstallerConsole.err.println("The install log was not written: no install folder is set.");
            return;
        }
        File file = new File(folder, LOG_NAME);
        // The install folder is made here when the install did not make it.
        file.getParentFile().mkdirs();
        try
        {
            // FileWriter replaces any log already in the folder.
            PrintWriter out = new PrintWriter(new FileWriter(file));
            // For example: "Installation: FATAL ERROR (cancelled by the user)".
            out.println("Installation: " + IAStatus.statusName(getInstallationStatus()) + (installWasCancelled ? " (cancelled by the user)" : ""));
            out.println("Pre-install actions: " + (preInstallWasStarted ? "run" : "not run") + "; post-install actions: " + (postInstallWasStarted ? "run" : "not run"));
            out.println();
            for (int i = 0; i < statuses.size(); i++)
                ((IAStatus) statuses.elementAt(i)).write(out);
            out.close();
        }
        catch (IOException e)
        {
            InstallerConsole.err.println("The install log was not written: " + e);
        }
    }
}
