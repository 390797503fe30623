package com.zerog.ia.installer.util;

import java.io.File;
import java.util.Vector;

/**
 * Stores paths through access paths: a path under an access path's folder is kept as $NAME$
 * and the rest of the path, and resolved again where it is used.
 */
public class ZGPathManager
{
    private static ZGPathManager instance = null;

    /**
     * AccessPathData rows; USER_HOME and IA_PROJECT_DIR (the working folder) are built in.
     */
    public Vector accessPaths = new Vector();

    private ZGPathManager()
    {
        // user.home and user.dir are read once, when the manager is first made.
        accessPaths.addElement(new AccessPathData("USER_HOME", System.getProperty("user.home")));
        accessPaths.addElement(new AccessPathData("IA_PROJECT_DIR", System.getProperty("user.dir")));
    }

    public static ZGPathManager getInstance()
    {
        if (instance == null)
            instance = new ZGPathManager();
        return instance;
    }

    /**
     * The path with the longest access path folder it starts with replaced by $NAME$.
     */
    public String encodePath(String s)
    {
        AccessPathData best = null;
        for (int i = 0; s != null && i < accessPaths.size(); i++)
        {
            AccessPathData row = (AccessPathData) accessPaths.elementAt(i);
            String folder = row.getValue(0);
            // A folder matches only as a whole path: /u encodes /u/x but not /ux. An empty or null
            // folder never matches.
            if (folder != null && !folder.equals("") && (s.equals(folder) || s.startsWith(folder + File.separator))
                    && (best == null || folder.length() > best.getValue(0).length()))
                best = row;
        }
        // The separator after the folder stays in the rest of the path, so resolving gives back
        // the same path.
        return best == null ? s : "$" + best.getKey() + "$" + s.substring(best.getValue(0).length());
    }

    /**
     * The path with each access path's $NAME$ replaced by its folder, then the installer's
     * variables resolved.
     */
    public String resolvePath(String s)
    {
        for (int i = 0; s != null && i < accessPaths.size(); i++)
        {
            AccessPathData row = (AccessPathData) accessPaths.elementAt(i);
            // Every occurrence is replaced, in list order, before the installer's variables, so an
            // access path name shadows a variable of the same name.
            s = s.replace("$" + row.getKey() + "$", row.getValue(0));
        }
        return VariableManager.getInstance().substitute(s);
    }
}
