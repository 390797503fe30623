package com.zerog.ia.installer.util.magicfolders;

import java.io.File;

import unnamed.VariableManager;

/**
 * A magic folder the user may choose, such as USER_INSTALL_DIR: its path is its variable's value
 * once that is set (by the command line or setPath), and may hold variables until it is resolved.
 */
public class CustomizableMF extends MagicFolder
{
    public CustomizableMF(String variableName, String path)
    {
        super(variableName, path);
    }

    public String getPath()
    {
        // A set variable wins over the path field. Either one is then substituted.
        Object value = VariableManager.getInstance().getVariable(variableName);
        return VariableManager.getInstance().substitute(value == null ? path : value.toString());
    }

    public void setPath(String s)
    {
        // The field and the variable are set together, so getPath answers s, substituted.
        path = s;
        VariableManager.getInstance().setVariable(variableName, s);
    }

    /**
     * True when the path is absolute, with no variable left in it.
     */
    public boolean isPathResolved()
    {
        // Only absoluteness is tested, and it is tested after substitution.
        return new File(getPath()).isAbsolute();
    }

    /**
     * The name of the folder itself, the path's last part.
     */
    public String getMagicFolderPath()
    {
        // For example, "/opt/App" gives "App". A root path gives "".
        return new File(getPath()).getName();
    }
}
