package com.zerog.ia.installer.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import unnamed.SystemUtil;

/**
 * Writes the installer's archive of resources.
 */
public class ZipLayer
{
    private final ZipOutputStream zip;
    private final Vector entries = new Vector();

    public ZipLayer(OutputStream out)
    {
        zip = new ZipOutputStream(out);
    }

    /**
     * Adds the file name in the folder path, once, as the entry named by key, the file's path as
     * the script stores it without its $ signs. The owner's property names and the resource type
     * tell the tool that writes scripts where the resource came from. Throws when the file cannot
     * be read.
     */
    public void addResource(String path, String pathProperty, String name, String nameProperty, Object owner, int type, String key) throws IOException
    {
        // Backslashes become slashes, $ signs are dropped and leading slashes are stripped. For
        // example, "\$FOO$\a.txt" becomes "FOO/a.txt".
        String entry = key.replace('\\', '/').replace("$", "");
        while (entry.startsWith("/"))
            entry = entry.substring(1);
        // A name already written is passed over, because ZipOutputStream throws on a duplicate
        // entry name.
        if (entries.contains(entry))
            return;
        InputStream in = new FileInputStream(new File(path, name));
        try
        {
            zip.putNextEntry(new ZipEntry(entry));
            SystemUtil.copyStream(in, zip);
            zip.closeEntry();
        }
        finally
        {
            in.close();
        }
        // The name is recorded only after the copy completes, so an exception leaves it
        // unrecorded.
        entries.addElement(entry);
    }

    public void close() throws IOException
    {
        zip.close();
    }
}
