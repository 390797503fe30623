package com.zerog.ia.installer;

import com.zerog.ia.installer.actions.CopyFile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Vector;

import unnamed.ZeroGTargetListener;

/**
 * Installs one file of the installer: sourcePath names it on the installer's class path, and it
 * is copied to destinationPath (by default the install folder) under destinationName (by default
 * its own name).
 */
public class FileAction extends Action implements Installable
{
    public String sourcePath = "";
    public String destinationPath = "$USER_INSTALL_DIR$";
    /**
     * null means the source's own file name.
     */
    public String destinationName = null;
    private transient Vector targetListeners;

    public String getDestinationPath()
    {
        String path = variableManager.substitute(destinationPath);
        // A separator is added only when the path lacks one. With USER_INSTALL_DIR set to /opt/x,
        // the path is "/opt/x/"; "/opt/x/" stays as it is.
        return path.endsWith("/") || path.endsWith(File.separator) ? path : path + File.separator;
    }

    public String getDestinationName()
    {
        if (destinationName != null)
            return variableManager.substitute(destinationName);
        // The part after the last '/' is used: "docs/readme.txt" gives "readme.txt". A path
        // without '/' gives -1 + 1 = 0, so the whole name.
        return sourcePath.substring(sourcePath.lastIndexOf('/') + 1);
    }

    public String getVisualNameSelf()
    {
        return getDestinationName();
    }

    public String getLogDescription()
    {
        // The padding lines the path up with the other log descriptions, such as "Installer:".
        return "File:                     " + getDestinationPath() + getDestinationName();
    }

    /**
     * The size of the file the installer holds.
     */
    public long getSizeSelf()
    {
        try
        {
            URL url = ClassLoader.getSystemResource(sourcePath);
            // A source the installer does not hold counts as 0 bytes.
            return url == null ? 0 : url.openConnection().getContentLengthLong();
        }
        catch (IOException e)
        {
            return 0;
        }
    }

    /**
     * A target listener is told when this file action changes as a target.
     */
    public void addTargetListener(ZeroGTargetListener listener)
    {
        // The list is made on the first add. Being transient, it is not serialized.
        if (targetListeners == null)
            targetListeners = new Vector();
        targetListeners.addElement(listener);
    }

    public void removeTargetListener(ZeroGTargetListener listener)
    {
        if (targetListeners != null)
            targetListeners.removeElement(listener);
    }

    /**
     * A source the installer does not hold is a nonfatal error; the folders on the way are made.
     */
    public IAStatus installSelf() throws Exception
    {
        IAStatus status = new IAStatus(this, 95);
        status.setDestinationPath(getDestinationPath());
        status.setDestinationName(getDestinationName());
        // The file is read through the same system class loader getSizeSelf uses.
        InputStream in = ClassLoader.getSystemResourceAsStream(sourcePath);
        if (in == null)
        {
            status.addMessage("The installer holds no file " + sourcePath, 97);
            return status;
        }
        // The folders are made before the copy. A folder that already exists is fine.
        new File(getDestinationPath()).mkdirs();
        CopyFile.copy(in, getDestinationPath() + getDestinationName());
        return status;
    }
}
