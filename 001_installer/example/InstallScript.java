import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.Rule;
import com.zerog.ia.installer.ZGInstallConsole;
import com.zerog.ia.installer.actions.ASCIIFileManipulator;
import com.zerog.ia.installer.actions.DisplayMessage;
import com.zerog.ia.installer.actions.InstallConsoleAction;
import com.zerog.ia.installer.actions.InstallDirAction;
import com.zerog.ia.installer.actions.InstallUninstaller;
import com.zerog.ia.installer.actions.LicenseAgrAction;
import com.zerog.ia.installer.util.VariablePropertyData;
import com.zerog.ia.installer.util.magicfolders.CustomizableMF;

import java.util.Hashtable;

import unnamed.InstallerConsole;
import unnamed.VariableManager;

/**
 * An example install script, doing the part of the tool that writes scripts: it installs
 * readme.txt (a resource beside it on the class path) into $USER_INSTALL_DIR$, modifies the
 * installed file, and ends with a console message. The file is installed unless the variable
 * SKIP_README is true. In the GUI, the license (license.txt beside it), the install folder and a
 * message come before the install, and a message after it.
 */
public class InstallScript
{
    /**
     * PRODUCT_NAME is set before the actions are built, so every $PRODUCT_NAME$ text below has a
     * value when it is substituted.
     */
    public static Installer loadScript()
    {
        VariableManager.getInstance().setVariable("PRODUCT_NAME", "Example Product");
        Installer installer = new Installer();
        // As the first entry of installSets, "Typical" is the set chosen when the installer's
        // rules pass and no set was chosen yet.
        installer.installSets.addElement("Typical");
        installer.uninstaller = new InstallUninstaller();

        LicenseAgrAction license = new LicenseAgrAction();
        license.licenseFile = "license.txt";
        // The order matters: the folder action sets USER_INSTALL_DIR, and the message after it
        // shows that folder.
        installer.preInstallActions.addElement(license);
        InstallDirAction folder = new InstallDirAction();
        // The default is ExampleProduct in the user's home, for example /home/user/ExampleProduct.
        folder.magicFolder = new CustomizableMF("USER_INSTALL_DIR", System.getProperty("user.home") + "/ExampleProduct");
        installer.preInstallActions.addElement(folder);
        installer.preInstallActions.addElement(message("Ready to Install", "$PRODUCT_NAME$ will be installed in:\n$USER_INSTALL_DIR$"));

        FileAction readme = new FileAction();
        readme.sourcePath = "readme.txt";
        // While SkipRule fails, install() passes readme over. It then sends no events and logs no
        // status for it.
        readme.rules.addElement(new SkipRule());
        installer.actions.addElement(readme);

        ASCIIFileManipulator modify = new ASCIIFileManipulator();
        // The manipulator works on the file readme installs. It comes after readme in actions
        // because install() runs them in that order.
        modify.setTargetAction(readme);
        VariablePropertyData row = new VariablePropertyData();
        row.key = "@PRODUCT@";
        row.value = "$PRODUCT_NAME$";
        modify.getSearchAndReplaceVector().addElement(row);
        installer.actions.addElement(modify);

        // DoneAction covers console mode. The DisplayMessage after it covers the GUI.
        installer.postInstallActions.addElement(new DoneAction());
        installer.postInstallActions.addElement(message("Install Complete", "$PRODUCT_NAME$ is installed in $USER_INSTALL_DIR$."));
        return installer;
    }

    private static DisplayMessage message(String title, String text)
    {
        DisplayMessage message = new DisplayMessage();
        message.title = title;
        message.message = text;
        return message;
    }

    /**
     * Passes unless the variable SKIP_README is true.
     */
    public static class SkipRule extends Rule
    {
        public boolean checkSelf(Hashtable hashtable)
        {
            // Only the exact text "true" skips the file. "TRUE", "yes" or an unset variable
            // (equals(null) is false) let it install.
            return !"true".equals(VariableManager.getInstance().getVariable("SKIP_README"));
        }
    }

    public static class DoneAction extends InstallConsoleAction
    {
        public DoneAction()
        {
            console = new ZGInstallConsole(this) {
                public void executeConsoleAction()
                {
                    InstallerConsole.out.println(localize("$PRODUCT_NAME$ is installed in $USER_INSTALL_DIR$."));
                }
            };
        }
    }
}
