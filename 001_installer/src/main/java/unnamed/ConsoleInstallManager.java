package unnamed;

import com.zerog.ia.installer.Action;
import com.zerog.ia.installer.IAStatusLog;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.actions.InstallConsoleAction;

import java.util.Vector;

/**
 * Runs the pre-install and post-install actions in console and silent modes, where AAMgr runs
 * them in the GUI.
 */
public class ConsoleInstallManager
{
    private static final ConsoleInstallManager instance = new ConsoleInstallManager();
    private Installer installer;

    public static ConsoleInstallManager getInstance()
    {
        return instance;
    }

    /**
     * Takes the installer, whose pieces Installer.prepareConsoleInstaller() has readied.
     */
    public void initialize(Installer installer)
    {
        this.installer = installer;
    }

    public void runPreInstall()
    {
        // The flag is set before any action runs, so it stands even if every action fails.
        IAStatusLog.getInstance().setPreInstallWasStarted(true);
        // Needs initialize() first.
        runPieces(installer.getPreInstallActions());
    }

    public void runPostInstall()
    {
        IAStatusLog.getInstance().setPostInstallWasStarted(true);
        runPieces(installer.getPostInstallActions());
    }

    /**
     * Runs each action whose rules pass and whose install permissions hold. A console action
     * talks with the user through its InstallConsole, so silent mode passes it over. An action
     * that fails is reported and the next one runs.
     */
    private void runPieces(Vector pieces)
    {
        // A null list runs nothing.
        for (int i = 0; pieces != null && i < pieces.size(); i++)
        {
            // Entries that are not Actions are skipped.
            if (!(pieces.elementAt(i) instanceof Action))
                continue;
            Action action = (Action) pieces.elementAt(i);
            // Console actions run only in mode 3. Every other mode, silent included, passes them
            // over.
            if (action instanceof InstallConsoleAction && CommandLineArgs.getUIMode() != 3)
                continue;
            if (!action.checkRulesSelf(null) || !action.hasInstallPermissions())
                continue;
            try
            {
                action.installSelf();
            }
            catch (Exception e)
            {
                InstallerConsole.err.println("Exception occurred while attempting to run:\n    " + action);
                e.printStackTrace();
            }
        }
    }
}
