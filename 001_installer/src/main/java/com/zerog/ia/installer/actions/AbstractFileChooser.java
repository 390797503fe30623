package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.util.magicfolders.MagicFolder;

/**
 * A panel where the user chooses a folder, the path of magicFolder; defaultPath is the path the
 * default button puts back, at first the folder's own.
 */
public abstract class AbstractFileChooser extends InstallPanelAction
{
    public String title = "Choose Install Folder";
    public MagicFolder magicFolder;
    /**
     * Null until the panel is first shown. AbstractFileChooserPanel then sets it to the path shown
     * at that time, and later showings keep that first default.
     */
    public String defaultPath = null;

    public MagicFolder getMagicFolder()
    {
        return magicFolder;
    }

    public String getTitle()
    {
        return variableManager.substitute(title);
    }

    public String getDefaultPath()
    {
        return defaultPath;
    }

    public void setDefaultPath(String path)
    {
        defaultPath = path;
    }
}
