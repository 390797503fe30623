package com.zerog.ia.installer;

import java.io.File;

public class Delete
{
    /**
     * Deletes the file at the path; answers whether it is gone.
     */
    public static boolean delete(String s)
    {
        // File.delete also answers false when nothing was at the path. A folder is deleted only
        // when it is empty.
        return new File(s).delete();
    }
}
