package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.Action;
import com.zerog.ia.installer.IAStatus;
import com.zerog.ia.installer.Installable;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Vector;

/**
 * The uninstaller: a record, in destinationPath under destinationName, of each file of the
 * installer's actions that is installed, one path a line, so that they can be removed.
 */
public class InstallUninstaller extends Action
{
    /**
     * Static, so one flag is shared by every InstallUninstaller in the process.
     */
    private static boolean inCriticalSection = false;

    public String destinationPath = "$USER_INSTALL_DIR$/Uninstall_$PRODUCT_NAME$";
    public String destinationName = "Uninstall.txt";

    /**
     * True while the record is written; a cancelled install then runs on until it is done.
     */
    public static boolean isInCriticalSection()
    {
        return inCriticalSection;
    }

    public String getDestinationPath()
    {
        // The path ends in the separator so that the name can be appended directly.
        return variableManager.substitute(destinationPath) + File.separator;
    }

    public String getDestinationName()
    {
        return variableManager.substitute(destinationName);
    }

    public IAStatus installSelf() throws Exception
    {
        // The flag is set before anything is written and cleared in finally, even when writing
        // throws.
        inCriticalSection = true;
        try
        {
            Vector actions = installer.actions;
            // This makes missing parent folders as well. When it cannot, opening the writer below
            // throws.
            new File(getDestinationPath()).mkdirs();
            PrintWriter out = new PrintWriter(new FileWriter(getDestinationPath() + getDestinationName()));
            // A null action list writes an empty record.
            for (int i = 0; actions != null && i < actions.size(); i++)
            {
                if (!(actions.elementAt(i) instanceof Installable))
                    continue;
                Installable piece = (Installable) actions.elementAt(i);
                File file = new File(piece.getDestinationPath() + piece.getDestinationName());
                // Only files present now are listed, so pieces that were skipped or not yet
                // installed leave no line.
                if (file.exists())
                    out.println(file.getPath());
            }
            out.close();
            return new IAStatus(this, 95);
        }
        finally
        {
            inCriticalSection = false;
        }
    }
}
