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
     * Copies the file at s to s1, replacing what s1 held.
     */
    public static void copy(String s, String s1) throws IOException
    {
        copy(new FileInputStream(s), s1);
    }

    /**
     * Copies the stream to the file at s1 and closes the stream.
     */
    public static void copy(InputStream in, String s1) throws IOException
    {
        try
        {
            OutputStream out = new FileOutputStream(s1);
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
