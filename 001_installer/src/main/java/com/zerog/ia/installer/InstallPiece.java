package com.zerog.ia.installer;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.InstallerUtil;
import unnamed.NameManager;
import unnamed.ZeroGClassRegistry;

/**
 * A part of an install script: the installer, its actions and their helpers. A piece holds the
 * rules that decide whether it runs.
 */
public class InstallPiece implements ScriptObject, Serializable
{
    public Installer installer;
    public InstallPiece visualParent;
    /**
     * The piece's Rule objects.
     */
    public Vector rules = new Vector();
    /**
     * The name the piece has in its installer's NameManager.
     */
    public transient String referenceName;
    // The size read last, or -1 before it is read
    private transient long sizeRead = -1;

    /**
     * The installer is handed on to the piece's rules.
     */
    public void setInstaller(Installer installer)
    {
        this.installer = installer;
        // A null rule list counts as no rules, here and in checkRulesSelf.
        for (int i = 0; rules != null && i < rules.size(); i++)
            ((Rule) rules.elementAt(i)).setInstaller(installer);
    }

    public Installer getInstaller()
    {
        return installer;
    }

    public InstallPiece getVisualParent()
    {
        return visualParent;
    }

    /**
     * Registers the piece again in the NameManager of the installer now set, after releasing the
     * name it held.
     */
    public void resetReferenceNameState()
    {
        if (installer == null)
            return;
        NameManager names = installer.getNameManager();
        // The old name is released only while it still maps to this piece. A name that now belongs
        // to another piece is kept.
        if (referenceName != null && names.getObject(referenceName) == this)
            names.removeName(referenceName);
        String className = getClass().getName();
        // The name is built from the simple class name: com.zerog.ia.installer.FileAction gives
        // "FileAction". referenceName keeps what registerName returns.
        referenceName = names.registerName(InstallerUtil.makeValidName(className.substring(className.lastIndexOf('.') + 1)), this);
    }

    /**
     * Called on a copy with the piece it was copied from: the copy gets a rule list of its own and
     * the same installer.
     */
    public void declone(InstallPiece installpiece)
    {
        // Vector.clone is shallow. The copy's list is its own, but the Rule objects are shared
        // with the original and get the installer too.
        rules = (Vector) installpiece.rules.clone();
        setInstaller(installpiece.getInstaller());
    }

    /**
     * True when every enabled rule's checkSelf passes; a disabled rule is passed over.
     */
    public boolean checkRulesSelf(Hashtable hashtable)
    {
        for (int i = 0; rules != null && i < rules.size(); i++)
        {
            Rule rule = (Rule) rules.elementAt(i);
            // checkSelf gets the hashtable as passed. Installer passes null.
            if (rule.enabled && !rule.checkSelf(hashtable))
                return false;
        }
        return true;
    }

    /**
     * The bytes the piece itself installs: none, unless a subclass says so.
     */
    public long getSizeSelf()
    {
        return 0;
    }

    /**
     * The bytes the piece installs, read once until resetSizeRead.
     */
    public long getSize()
    {
        // Any size read, 0 included, is kept. A subclass overrides getSizeSelf, not getSize.
        if (sizeRead < 0)
            sizeRead = getSizeSelf();
        return sizeRead;
    }

    public void resetSizeRead()
    {
        sizeRead = -1;
    }

    public String getClassDescription()
    {
        return ZeroGClassRegistry.getDescription(getClass());
    }

    public String getVisualNameSelf()
    {
        return getClassDescription();
    }

    public String getVisualName()
    {
        return getVisualNameSelf();
    }
}
