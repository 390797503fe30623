/*
 * Abstract base for rules: subclasses implement checkSelf to judge a Hashtable of values, and the
 * base supplies the shared behaviour. At class load it registers the Rule class with
 * ZeroGClassRegistry, and its visual name and string form both come from the class description.
 * The owning piece is held in a transient field that getContainer fills lazily from the visual
 * parent. The custom serialization hooks write and read that field by hand after the default
 * fields.
 */
package com.zerog.ia.installer;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Hashtable;

import unnamed.ZeroGClassRegistry;

public abstract class Rule extends InstallPiece implements Cloneable, Serializable {

    /**
     * Loaded once in the static block; loadClass turns a missing class into NoClassDefFoundError.
     */
    public static Class ruleClass;
    
    /**
     * Transient, yet it still travels: writeObject and readObject handle it by hand after the
     * default fields.
     */
    private transient InstallPiece container = null;
    
    private String name = new String("");
    
    static {
        ZeroGClassRegistry.register(ruleClass == null ? (ruleClass = loadClass("com.zerog.ia.installer.Rule")) : ruleClass, "Rule base class, shouldn't be instantiated", "com/zerog/ia/designer/images/ruleIcon.gif");
    }

    public boolean enabled = true;
    private String result = new String("");

    public Rule() {
        enabled = true;
    }

    public String getVisualNameSelf() {
        return getClassDescription();
    }

    public String toString() {
        return getVisualNameSelf();
    }
    public void setEnabled(boolean enabled){
    }

    public void setResult(String result)
    {
    }    
    
    public void setContainer(InstallPiece installpiece)
    {
        container = installpiece;
    }

    public InstallPiece getContainer()
    {
        // The visual parent is cached here on the first call, so a later setVisualParent does not
        // change what this returns once the field is set.
        if(container == null)
            container = getVisualParent();
        return container;
    }    
    public abstract boolean checkSelf(Hashtable hashtable);
    public static boolean isCompatibleWith(InstallPiece installpiece){
        return false;
    }  
    
    // Resolves a class by name, failing like a missing class literal would
    public static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    public void setVisualParent(InstallPiece parent) {
        super.visualParent = parent;
    }
    private void writeObject(ObjectOutputStream objectoutputstream)
            throws IOException {
        objectoutputstream.defaultWriteObject();
        // Must stay in step with readObject, which reads this object back right after
        // defaultReadObject.
        objectoutputstream.writeObject(container);
        objectoutputstream.flush();
    }

    private void readObject(ObjectInputStream objectinputstream)
            throws IOException, ClassNotFoundException {
        objectinputstream.defaultReadObject();
        container = (InstallPiece) objectinputstream.readObject();
    }    
}
