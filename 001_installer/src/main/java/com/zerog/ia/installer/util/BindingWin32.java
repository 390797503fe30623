/*
 * Carries the large, small and Mac OS X icon files for an installer object, copies them into a zip
 * layer, and keeps a unique reference name registered with the installer's name manager. The name
 * lives in two transient fields that custom serialization writes and reads by hand. A dirty flag
 * defers registration until an installer is present: setInstaller registers a name,
 * getReferenceName registers a pending one, and resolveReferenceName forces registration again.
 * The large and small icon getters fall back to each other.
 */
package com.zerog.ia.installer.util;

import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.ScriptObject;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Hashtable;

import unnamed.ErrorReporter;
import unnamed.InstallerUtil;
import unnamed.NameManager;

public class BindingWin32 implements ScriptObject, Serializable {
    public transient Installer installer;
    /**
     * Transient, but writeObject and readObject save and restore it explicitly, so it survives
     * serialization.
     */
    public transient String referenceName;
    /**
     * True when referenceName still has to be registered with the name manager, or registered
     * again.
     */
    public transient boolean nameDirty;
    private static transient ZGPathManager pathManager = ZGPathManager.getInstance();

    public String largeIconPath;
    public String largeIconName;
    public String smallIconPath;
    public String smallIconName;
    public String macOSXIconPath;
    public String macOSXIconName;

    public FileAction action = null;

    public static String[] getSerializableProperties() {
        return new String[] { "installer", "smallIconName", "largeIconName", "smallIconPath", "largeIconPath", "macOSXIconPath", "macOSXIconName"};
    }

    public BindingWin32() {
        this(null);
    }

    public BindingWin32(FileAction fileAction) {
        this(fileAction, null, null, null, null, null, null);
    }

    public BindingWin32(String appLargeIconPath, String appLargeIconName,
                        String appSmallIconPath, String appSmallIconName,
                        String appMacIconPath, String appMacIconName) {
        this(null, appLargeIconPath, appLargeIconName, appSmallIconPath, appSmallIconName, appMacIconPath, appMacIconName);
    }

    public BindingWin32(FileAction fileAction, String appLargeIconPath, String appLargeIconName, String appSmallIconPath, String appSmallIconName, String appMacIconPath, String appMacIconName) {
        action = fileAction;
        largeIconPath = appLargeIconPath;
        largeIconName = appLargeIconName;
        smallIconPath = appSmallIconPath;
        smallIconName = appSmallIconName;
        macOSXIconPath = appMacIconPath;
        macOSXIconName = appMacIconName;
    }

    /**
     * Each icon kind is handled on its own. Only kinds that have a name are added. A failure on
     * one kind is printed and reported as a missing file, and the other kinds are still added. The
     * string arguments name this object's path and name fields, and the last argument joins the
     * stored path with the file name.
     */
    public void addIcons(ZipLayer zipLayer, Hashtable hashtable) {
        if (largeIconName != null) {
            String resolvedPath = pathManager.resolvePath(largeIconPath);
            try {
                zipLayer.addResource(resolvedPath, "largeIconPath", largeIconName, "largeIconName", this, 8, InstallerUtil.combinePath(largeIconPath, largeIconName));
            } catch (Exception e) {
                e.printStackTrace();
                ErrorReporter.getInstance().reportMissingFile("BindingWin32", largeIconName, pathManager.resolvePath(largeIconPath), e.getMessage());
            }
        }

        if (smallIconName != null) {
            String resolvedPath = pathManager.resolvePath(smallIconPath);
            try {
                zipLayer.addResource(resolvedPath, "smallIconPath", smallIconName, "smallIconName", this, 8, InstallerUtil.combinePath(smallIconPath, smallIconName));
            } catch (Exception e) {
                e.printStackTrace();
                ErrorReporter.getInstance().reportMissingFile("BindingWin32", smallIconName, pathManager.resolvePath(smallIconPath), e.getMessage());
            }
        }

        if (macOSXIconName != null) {
            String resolvedPath = pathManager.resolvePath(macOSXIconPath);
            try {
                zipLayer.addResource(resolvedPath, "macOSXIconPath", macOSXIconName, "macOSXIconName", this, 8, InstallerUtil.combinePath(macOSXIconPath, macOSXIconName));
            } catch (Exception e) {
                e.printStackTrace();
                ErrorReporter.getInstance().reportMissingFile("BindingWin32", macOSXIconName, pathManager.resolvePath(macOSXIconPath), e.getMessage());
            }
        }

    }

    /**
     * Marks the name dirty so it is registered again even if it looks unchanged. With no current
     * name this goes through getReferenceName; otherwise the current name is passed back to
     * setReferenceName.
     */
    public void resolveReferenceName() {
        nameDirty = true;
        if (referenceName == null) {
            getReferenceName();
        } else {
            setReferenceName(referenceName);
        }
    }

    /**
     * The extra values must be written in the order readObject reads them: the name first, then
     * the flag.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(referenceName);
        out.writeBoolean(nameDirty);
        out.flush();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        referenceName = (String) in.readObject();
        nameDirty = in.readBoolean();
    }

    /**
     * Without an installer, the cleaned name is only stored and marked dirty so it can be
     * registered later. With an installer, a clean, unchanged name returns at once. Otherwise the
     * old name is released only if the name manager maps it to this object. The name that
     * registerName returns is then stored, and it may differ from the one requested.
     */
    public void setReferenceName(String name) {
        Installer installer = getInstaller();
        name = InstallerUtil.makeValidName(name);
        if (installer == null) {
            referenceName = name;
            nameDirty = true;
        } else if (!nameDirty && name.equals(referenceName)) {
            return;
        } else {
            NameManager nameManager = installer.getNameManager();
            if (referenceName != null && nameManager.getObject(referenceName) == this) {
                nameManager.removeName(referenceName);
            }
            referenceName = nameManager.registerName(name, this);
            nameDirty = false;
        }
    }

    /**
     * When the name is dirty and there is no installer, it is replaced by placeholder text and a
     * message goes to standard error. When there is an installer, the pending name is registered
     * first.
     */
    public String getReferenceName() {
        if (nameDirty) {
            if (getInstaller() == null) {
                referenceName = "Error, no Installer";
                System.err.println(this + " has no Installer!");
            } else {
                setReferenceName(referenceName);
            }
        }
        return referenceName;
    }

    /**
     * Falls back to the small icon path when no large one is set. The name getter below does the
     * same, so a binding with only a small icon reports it for both sizes.
     */
    public String getLargeIconPath() {

        String path = largeIconPath;

        if (largeIconPath == null && smallIconPath != null) {
            path = smallIconPath;
        }

        return path;
    }

    /**
     * Paths are stored in the path manager's encoded form and passed through resolvePath in
     * addIcons. Names are stored exactly as given.
     */
    public void setLargeIconPath(String path) {
        largeIconPath = pathManager.encodePath(path);
    }

    public String getLargeIconName() {

        String name = largeIconName;

        if (largeIconName == null && smallIconName != null) {
            name = smallIconName;
        }

        return name;
    }

    public void setLargeIconName(String name) {
        largeIconName = name;
    }

    public String getMacOSXIconPath() {
        return macOSXIconPath;
    }

    public void setMacOSXIconPath(String path) {
        macOSXIconPath = pathManager.encodePath(path);
    }

    public String getMacOSXIconName() {
        return macOSXIconName;
    }

    public void setMacOSXIconName(String name) {
        macOSXIconName = name;
    }

    public String getSmallIconPath() {

        String path = smallIconPath;

        if (smallIconPath == null && largeIconPath != null) {
            path = largeIconPath;
        }
        return path;
    }

    public void setSmallIconPath(String path) {
        smallIconPath = pathManager.encodePath(path);
    }

    public String getSmallIconName() {

        String name = smallIconName;

        if (smallIconName == null && largeIconName != null) {
            name = largeIconName;
        }

        return name;
    }

    public void setSmallIconName(String name) {
        smallIconName = name;
    }

    /**
     * A null installer is ignored. Otherwise the reference name is built from the raw small icon
     * name: for example, "setup" becomes "setupIcon" before makeValidName cleans it.
     */
    public void setInstaller(Installer installer) {
        if (installer != null) {
            this.installer = installer;
            setReferenceName(smallIconName + "Icon");
        }
    }

    public Installer getInstaller() {
        return installer;
    }

    public String getVariant() {
        return null;
    }
}
