/*
 * Asks the user for an install folder. A magic folder from the action holds the chosen path, and
 * is resolved once on first showing. On Mac systems where the folder name cannot be chosen, the
 * last path segment is split off into a static subfolder name before leaving the page, and added
 * back when the path is shown or validated. Next checks the path strictly and shows an alert for
 * an invalid one; Finish accepts an empty path and skips the check.
 */
package com.zerog.ia.installer.installpanels;

import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.actions.AbstractFileChooser;
import com.zerog.ia.installer.actions.InstallDirAction;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.util.magicfolders.CustomizableMF;

import java.io.File;

import unnamed.AlertDialog;
import unnamed.FilePathUtil;
import unnamed.LocaleStrings;
import unnamed.PathValidator;
import unnamed.SystemInfo;
import unnamed.WindowUtil;

public class InstallDirActionPanel extends AbstractFileChooserPanel
{

    /**
     * Static, so every instance shares the subfolder name last stored by prepareFolderPath.
     */
    private static String magicFolderSubdir = "";
    public CustomizableMF magicFolder;
    private boolean magicFolderResolved;

    public InstallDirActionPanel(InstallPanelAction panelAction)
    {
        super(panelAction);
        magicFolderResolved = false;
    }

    public final boolean shouldShowPanel(CustomCodePanelProxy proxy)
    {
        if(!built)
        {
            System.err.println("Preparing Panel from inside setupUI: InstallDirActionPanel");
            buildUI();
        }
        // Done once per panel; an unresolved path is replaced by its resolved form, and later
        // calls reuse magicFolder as is.
        if(!magicFolderResolved)
        {
            magicFolderResolved = true;
            magicFolder = (CustomizableMF)((AbstractFileChooser)action).getMagicFolder();
            if(!magicFolder.isPathResolved())
            {
                String resolvedPath = FilePathUtil.resolvePath(new File(magicFolder.getPath()));
                magicFolder.setPath(resolvedPath);
            }
        }
        return super.shouldShowPanel(proxy);
    }

    public void onNext()
    {
        // Order matters: the last segment is stripped first, then the shortened path is stored as
        // the default, then the parent class handles Next.
        prepareFolderPath();
        applyDefaultPath();
        super.onNext();
    }

    public void onEnter()
    {
        super.onEnter();
        // Reloads the path from the magic folder after the parent's setup, so the field starts
        // from the folder's current value.
        currentPath = ((AbstractFileChooser)action).getMagicFolder().getPath();
    }

    public void onPrevious()
    {
        prepareFolderPath();
        super.onPrevious();
    }

    public String getIconPath()
    {
        // Only isMacOS gets the hard-drive icon; a system where only isMacOSX holds falls through
        // to the other image.
        if(SystemInfo.isMacOS)
            return "com/zerog/ia/installer/images/harddrive.gif";
        else
            return "com/zerog/ia/installer/images/xDrive.gif";
    }

    /**
     * Needs magicFolder, which shouldShowPanel sets. For "/Volumes/Disk/Tools" it stores the magic
     * folder's own subpath and cuts currentPath to "/Volumes/Disk". A path with no separator makes
     * lastIndexOf return -1 and substring throw.
     */
    public void prepareFolderPath()
    {
        if(SystemInfo.isMacOS || SystemInfo.isMacOSX)
        {
            boolean canSpecify = ((InstallDirAction)action).getCanSpecifyInstallFolderName();
            if(!canSpecify)
            {
                magicFolderSubdir = magicFolder.getMagicFolderPath().trim();
                currentPath = currentPath.substring(0, currentPath.lastIndexOf(File.separator));
            }
        }
    }

    public void applyDefaultPath()
    {
        if(SystemInfo.isMacOS || SystemInfo.isMacOSX)
        {
            boolean canSpecify = ((InstallDirAction)action).getCanSpecifyInstallFolderName();
            if(!canSpecify)
                ((InstallDirAction)action).setDefaultPath(currentPath);
        }
    }

    /**
     * Unlike the other helpers it does not check the OS: whenever the name is fixed, the stored
     * subfolder is added back, so "/Apps" with "Tools" becomes the normalized "/Apps/Tools".
     */
    public String appendMagicFolder(String path)
    {
        boolean canSpecify = ((InstallDirAction)action).getCanSpecifyInstallFolderName();
        if(!canSpecify)
            path = SystemInfo.normalizePath(new StringBuffer().append(path).append(File.separator).append(magicFolderSubdir).toString());
        return path;
    }

    public String formatDisplayPath(String path)
    {
        String displayPath = super.formatDisplayPath(appendMagicFolder(path));
        // Adds the localized "inside" prefix unless the parent's text already begins with the
        // localized "on" prefix, so the two never stack.
        if(!displayPath.startsWith(LocaleStrings.get("InstallDirActionPanel.macOnStr")))
            displayPath = new StringBuffer().append(LocaleStrings.get("InstallDirActionPanel.macInsideStr")).append(" ").append(displayPath).toString();
        return displayPath;
    }

    public void initButtonLabels()
    {
        chooseDirButton = getString("InstallDirActionPanel.chooseDirBttn");
        defaultButton = getString("InstallDirActionPanel.defaultBttn");
    }

    public boolean validateNext()
    {
        return validatePath(false);
    }

    /**
     * When lenient, an empty path passes and a non-empty one is written to the folder without
     * checking it. When strict, an empty path fails, and an invalid one raises an alert and fails.
     */
    private boolean validatePath(boolean lenient)
    {
        boolean result = true;
        CustomizableMF folder = (CustomizableMF)((AbstractFileChooser)action).getMagicFolder();
        String path;
        if(SystemInfo.isMacOS || SystemInfo.isMacOSX)
        {
            // On Mac the path comes from currentPath plus the stored subfolder, not from the text
            // field, because the field shows a formatted display string.
            path = currentPath;
            boolean canSpecify = ((InstallDirAction)action).getCanSpecifyInstallFolderName();
            if(!canSpecify)
                path = SystemInfo.normalizePath(new StringBuffer().append(path).append(File.separator).append(magicFolderSubdir).toString());
        } else
        {
            path = super.pathField.getText();
        }
        if(path == null)
            path = "";
        else
            path = path.trim();
        if(path.length() == 0)
        {
            result = lenient;
        } else
        {
            folder.setPath(path);
            if(!lenient && !PathValidator.isValidPath(folder.getPath()))
            {
                AlertDialog dialog = AlertDialog.create(WindowUtil.getFrame(super.panel), LocaleStrings.get("InstallDirActionPanel.alertDialog.title"), LocaleStrings.get("InstallDirActionPanel.alertDialog.label"), LocaleStrings.get("InstallDirActionPanel.alertDialog.narrative"));
                dialog.setVisible(true);
                result = false;
            }
        }
        return result;
    }

    public boolean validateFinish()
    {
        return validatePath(true);
    }

}
