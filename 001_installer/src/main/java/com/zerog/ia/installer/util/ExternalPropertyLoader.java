package com.zerog.ia.installer.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;

import unnamed.VariableManager;

/**
 * Settings an installer reads from outside itself: the file <locale>.properties in the folder
 * $IA_EXTERNAL_RESOURCE_PATH$, where that is set. Its key useBoldFont (true unless false) makes
 * headings bold.
 */
public class ExternalPropertyLoader
{
    private static Locale locale = Locale.ENGLISH;
    private static final Properties properties = new Properties();

    public static void loadForLocale(Locale l)
    {
        // This only records the locale. loadAll reads the file.
        locale = l;
    }

    public static void loadAll()
    {
        Object folder = VariableManager.getInstance().getVariable("IA_EXTERNAL_RESOURCE_PATH");
        if (folder == null)
            return;
        // Locale.toString names the file, so the default locale, Locale.ENGLISH, reads
        // en.properties, and US English reads en_US.properties.
        File file = new File(folder.toString(), locale + ".properties");
        try
        {
            InputStream in = new FileInputStream(file);
            // Loads on top of the keys already held, so a second load keeps keys that the new file
            // lacks.
            properties.load(in);
            in.close();
        }
        catch (IOException e)
        {
            // A missing or unreadable file is only logged, and the settings keep their defaults.
            System.err.println("No external properties in " + file);
        }
    }

    public static boolean useBoldFont()
    {
        // Any value but exactly "false", a missing key included, means bold.
        return !"false".equals(properties.getProperty("useBoldFont"));
    }
}
