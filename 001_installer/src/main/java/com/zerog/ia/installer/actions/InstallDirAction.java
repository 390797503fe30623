package com.zerog.ia.installer.actions;

/**
 * The install folder panel: magicFolder is the CustomizableMF of $USER_INSTALL_DIR$. Where
 * canSpecifyInstallFolderName is false, the user chooses the folder the product's folder goes in
 * (on the Mac).
 */
public class InstallDirAction extends AbstractFileChooser
{
    /**
     * True by default, so the user names the install folder itself and not only its parent.
     */
    public boolean canSpecifyInstallFolderName = true;

    public boolean getCanSpecifyInstallFolderName()
    {
        return canSpecifyInstallFolderName;
    }
}
