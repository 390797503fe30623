package com.zerog.ia.installer.actions;

import java.io.File;

/**
 * The disk space check before the install: the space the install needs, in MB, against the
 * space free where the install folder, $USER_INSTALL_DIR$, will be.
 */
public class CheckDiskSpace extends InstallPanelAction
{
    /**
     * Bytes per MB is 1,048,576, so a 52,428,800-byte install needs 50.0.
     */
    private static final double MB = 1024.0 * 1024.0;

    public String getInstallPath()
    {
        return variableManager.substitute("$USER_INSTALL_DIR$");
    }

    public double getRequiredSpace()
    {
        return installer.getSize() / MB;
    }

    /**
     * The free space of the disk of the path's nearest existing folder.
     */
    public double getFreeSpace(String path)
    {
        File file = new File(path).getAbsoluteFile();
        // The install folder is often not made yet, so its nearest existing parent stands for the
        // disk. A path with no existing parent counts as having no free space.
        while (file != null && !file.exists())
            file = file.getParentFile();
        return file == null ? 0.0 : file.getUsableSpace() / MB;
    }

    public boolean isEnoughDiskSpace()
    {
        // Equal amounts pass.
        return getRequiredSpace() <= getFreeSpace(getInstallPath());
    }

    /**
     * The install's size is read again at the next check.
     */
    public void recheckDiskSpace()
    {
        installer.resetSizeRead();
    }
}
