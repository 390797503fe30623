package com.zerog.ia.installer.actions;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.SystemUtil;

public class CopyFile
{
    /**
     * Copies the file at source to target, replacing what target held.
     */
    public static void copy(String source, String target) throws IOException
    {
        copy(new FileInputStream(source), target);
    }

    /**
     * Copies the stream to the file at target and closes the stream.
     */
    public static void copy(InputStream in, String target) throws IOException
    {
        // The nested finally blocks close out and then in, even when the copy throws. If target
        // cannot be opened, in is still closed.
        try
        {
            OutputStream out = new FileOutputStream(target);
            try
            {
                SystemUtil.copyStream(in, out);
            }
            finally
            {
                out.close();
            }
        }
        finally
        {
            in.close();
        }
    }
}
