package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.Vector;

public class ZeroGFile extends File
{
    public ZeroGFile(String s)
    {
        super(s);
    }

    /**
     * The paths of the files in this folder, and in its subfolders when recursive, each folder's
     * names in sorted order. Throws when this is not a folder.
     */
    public String[] listPaths(boolean recursive) throws FileNotFoundException
    {
        // Also thrown when the path does not exist.
        if (!isDirectory())
            throw new FileNotFoundException(getPath() + " is not a folder");
        Vector paths = new Vector();
        collect(this, recursive, paths);
        String[] array = new String[paths.size()];
        paths.copyInto(array);
        return array;
    }

    private static void collect(File folder, boolean recursive, Vector paths)
    {
        // list gives null when the folder cannot be read; such a folder adds nothing and raises no
        // error.
        String[] names = folder.list();
        if (names == null)
            return;
        // Sorted per folder, so a subfolder's files come at its place among its siblings' names.
        Arrays.sort(names);
        for (int i = 0; i < names.length; i++)
        {
            // Paths build on this file's path as given, so a relative folder yields relative
            // paths.
            File file = new File(folder, names[i]);
            // Folders themselves are never listed; without recursive their contents are skipped
            // too.
            if (!file.isDirectory())
                paths.addElement(file.getPath());
            else if (recursive)
                collect(file, true, paths);
        }
    }
}
