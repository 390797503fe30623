package unnamed;

import java.io.File;

/**
 * The platform (SystemUtil) under the name its callers use.
 */
public class SystemInfo extends SystemUtil
{
    /**
     * The path with each run of separators made one and no separator at its end.
     */
    public static String normalizePath(String path)
    {
        String sep = File.separator;
        // Repeated because one pass only halves a run: "///" becomes "//" before it becomes "/".
        while (path.indexOf(sep + sep) >= 0)
            path = path.replace(sep + sep, sep);
        // A lone separator stays: "/" is kept, while "/a/" becomes "/a".
        return path.length() > 1 && path.endsWith(sep) ? path.substring(0, path.length() - 1) : path;
    }
}
