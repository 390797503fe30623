package unnamed;

import java.io.File;

public class InstallerUtil
{
    /**
     * Joins a folder and a name with one separator; an empty part gives the other.
     */
    public static String combinePath(String folder, String name)
    {
        // When both are empty, name is returned.
        if (folder == null || folder.equals(""))
            return name;
        if (name == null || name.equals(""))
            return folder;
        // For example, "C:\dir\" and "a" give "C:\dir\a", while "/opt" and "a" give "/opt" plus
        // File.separator plus "a".
        if (folder.endsWith("/") || folder.endsWith("\\"))
            return folder + name;
        return folder + File.separator + name;
    }

    /**
     * A reference name made from the text: letters, digits and underscores, every other character
     * an underscore, and an underscore before a leading digit. Null gives "".
     */
    public static String makeValidName(String s)
    {
        if (s == null)
            return "";
        StringBuffer name = new StringBuffer();
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            // Letters outside ASCII are kept. "3 files" gives "_3_files".
            name.append(Character.isLetterOrDigit(c) || c == '_' ? c : '_');
        }
        // An empty string stays empty.
        if (name.length() > 0 && Character.isDigit(name.charAt(0)))
            name.insert(0, '_');
        return name.toString();
    }
}
