import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.Rule;
import com.zerog.ia.installer.ZGInstallConsole;
import com.zerog.ia.installer.actions.ASCIIFileManipulator;
import com.zerog.ia.installer.actions.InstallConsoleAction;
import com.zerog.ia.installer.util.VariablePropertyData;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.util.Hashtable;

import unnamed.InstallerConsole;
import unnamed.VariableManager;

/**
 * An example install script, doing the part of the tool that writes scripts: it installs
 * readme.txt (a resource beside it on the class path) into $USER_INSTALL_DIR$, modifies the
 * installed file, and ends with a console message. The file is installed unless the variable
 * SKIP_README is true.
 */
public class InstallScript
{
    public static Installer loadScript()
    {
        VariableManager.getInstance().setVariable("PRODUCT_NAME", "Example Product");
        new MagicFolder("USER_INSTALL_DIR", System.getProperty("user.home") + "/ExampleProduct");

        Installer installer = new Installer();
        installer.installSets.addElement("Typical");

        FileAction readme = new FileAction();
        readme.sourcePath = "readme.txt";
        readme.rules.addElement(new SkipRule());
        installer.actions.addElement(readme);

        ASCIIFileManipulator modify = new ASCIIFileManipulator();
        modify.setTargetAction(readme);
        VariablePropertyData row = new VariablePropertyData();
        row.key = "@PRODUCT@";
        row.value = "$PRODUCT_NAME$";
        modify.getSearchAndReplaceVector().addElement(row);
        installer.actions.addElement(modify);

        installer.postInstallActions.addElement(new DoneAction());
        return installer;
    }

    /**
     * Passes unless the variable SKIP_README is true.
     */
    public static class SkipRule extends Rule
    {
        public boolean checkSelf(Hashtable hashtable)
        {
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
