package com.zerog.ia.installer.util.magicfolders;

import java.util.Vector;

import unnamed.VariableManager;

/**
 * A folder the installer knows by a variable name; a script makes its own, such as
 * USER_INSTALL_DIR with its default.
 */
public class MagicFolder
{
    /**
     * Holds every MagicFolder constructed, subclasses included. Nothing is ever removed from it.
     */
    private static final Vector folders = new Vector();

    public String variableName;
    public String path;

    public MagicFolder(String variableName, String path)
    {
        this.variableName = variableName;
        this.path = path;
        folders.addElement(this);
    }

    public String getPath()
    {
        return path;
    }

    /**
     * Sets each magic folder's variable to its path. It runs before the command line's variables
     * are loaded, so those win.
     */
    public static void initializeAllMagicFolderPaths()
    {
        for (int i = 0; i < folders.size(); i++)
        {
            MagicFolder folder = (MagicFolder) folders.elementAt(i);
            // This uses the path field, not getPath(). A CustomizableMF's variable therefore gets
            // its unsubstituted default.
            VariableManager.getInstance().setVariable(folder.variableName, folder.path);
        }
    }
}
