package unnamed;

import java.util.Hashtable;

/**
 * Records the description of each install piece class, which the piece answers as its class
 * description and, unless it names itself, as its visual name.
 */
public class ZeroGClassRegistry
{
    private static final Hashtable descriptions = new Hashtable();

    /**
     * The icon path serves the tool that writes scripts and is not kept here.
     */
    public static void register(Class c, String description, String iconPath)
    {
        // A later registration of the class replaces the earlier one; the description must not be
        // null, as Hashtable refuses it.
        descriptions.put(c, description);
    }

    /**
     * The description of the class, or of its nearest registered superclass.
     */
    public static String getDescription(Class c)
    {
        // Walks up to Object, so an unregistered subclass gets its superclass's description; null
        // when none is registered.
        for (; c != null; c = c.getSuperclass())
        {
            String description = (String) descriptions.get(c);
            if (description != null)
                return description;
        }
        return null;
    }
}
