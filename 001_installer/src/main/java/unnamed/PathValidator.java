package unnamed;

import java.io.File;

/**
 * Decides whether a path can be an install folder.
 */
public class PathValidator
{
    /**
     * True for an absolute path that is a folder, or that can be made one: its nearest existing
     * ancestor is a writable folder.
     */
    public static boolean isValidPath(String path)
    {
        // A path with a NUL character is rejected before any File is made.
        if (path == null || path.indexOf('\0') >= 0)
            return false;
        File file = new File(path);
        if (!file.isAbsolute())
            return false;
        // For "/opt/new/app" with only "/opt" existing, "/opt" is checked.
        while (file != null && !file.exists())
            file = file.getParentFile();
        // An existing path that is a file, not a folder, fails.
        return file != null && file.isDirectory() && file.canWrite();
    }
}
