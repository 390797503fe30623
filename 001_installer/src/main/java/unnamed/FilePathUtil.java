package unnamed;

import java.io.File;

public class FilePathUtil
{
    /**
     * The file's absolute path.
     */
    public static String resolvePath(File file)
    {
        // Not canonical: "." and ".." segments and links stay as given.
        return file.getAbsolutePath();
    }
}
