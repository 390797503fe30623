package unnamed;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The installer's strings, read from one properties file for the locale set with setLocale.
 * ZeroGStrings is this class under another name.
 */
public class LocaleStrings
{
    private static final String BUNDLE = "com.zerog.ia.installer.resources.Strings";
    /**
     * Fixed at class load until setLocale is called.
     */
    private static Locale locale = Locale.getDefault();

    public static void setLocale(Locale l)
    {
        locale = l;
    }

    public static String getString(String key)
    {
        return getString(key, null);
    }

    /**
     * A null locale means the one set with setLocale. A key the file lacks is answered with
     * itself, so text that is not a key passes through.
     */
    public static String getString(String key, Locale l)
    {
        try
        {
            // MissingResourceException covers both a missing file and a missing key. Lookups fall
            // back through the locale chain to the base file.
            return ResourceBundle.getBundle(BUNDLE, l == null ? locale : l).getString(key);
        }
        catch (MissingResourceException e)
        {
            return key;
        }
    }

    /**
     * The same as getString(key).
     */
    public static String get(String key)
    {
        return getString(key, null);
    }
}
