package com.zerog.ia.installer;

import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import unnamed.CommandLineArgs;
import unnamed.ConsoleInstallManager;
import unnamed.InstallSetManager;
import unnamed.InstallerConsole;
import unnamed.UIModeNames;
import unnamed.VariableManager;

/**
 * Runs the example script (class InstallScript on the class path) as Main runs a console or
 * silent install. Main ends the script's loading with the licence check, which stops the run;
 * this run begins behind it, unless the first argument is -check.
 */
public class ExampleRun
{
    public static void main(String[] args) throws Exception
    {
        InstallerConsole.initialize();
        CommandLineArgs.parse(args);
        Installer installer = (Installer) Class.forName("InstallScript").getMethod("loadScript").invoke(null);
        IAStatusLog.setInstaller(installer);
        // -check counts only as the first argument; the licence check it runs stops the run.
        if (args.length > 0 && args[0].equals("-check"))
            installer.checkAuthorization();
        VariableManager variables = VariableManager.getInstance();
        MagicFolder.initializeAllMagicFolderPaths();
        variables.setVariable("INSTALLER_UI", UIModeNames.names[CommandLineArgs.getUIMode()]);
        variables.loadVariables(CommandLineArgs.getVariables());
        // A chosen install set given as a variable applies only when it is not blank.
        String set = (String) variables.getVariable("$CHOSEN_INSTALL_SET$");
        if (set != null && !set.trim().equals(""))
            InstallSetManager.getInstance().setChosenInstallSet(set);
        installer.prepareConsoleInstaller();
        // Failing rules print their message and exit with status 0.
        if (!installer.checkRules())
        {
            InstallerConsole.out.println(installer.getRulesFailedMessage());
            Installer.exit(0);
        }
        ConsoleInstallManager.getInstance().initialize(installer);
        // Rules are checked again once the console manager is ready, this time to set the default
        // install set.
        installer.checkRulesAndSetDefaultInstallSet();
        ConsoleInstallManager.getInstance().runPreInstall();
        installer.install();
        ConsoleInstallManager.getInstance().runPostInstall();
        // Only mode 4 prints the completion line.
        if (CommandLineArgs.getUIMode() == 4)
            InstallerConsole.out.println("\nInstallation Complete.");
        Installer.exit(0);
    }
}
