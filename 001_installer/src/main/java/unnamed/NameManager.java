package unnamed;

import java.util.Hashtable;

/**
 * An installer's reference names, each naming one object of its script.
 */
public class NameManager
{
    private final Hashtable names = new Hashtable();

    /**
     * Registers the object under the name, or, when another object holds it, under the name
     * followed by the lowest free number. Answers the name given.
     */
    public synchronized String registerName(String name, Object object)
    {
        String given = name;
        // Suffixes are appended to the original name: "x" taken gives "x1", then "x2". The loop
        // stops at a name already holding this object, so re-registering answers that name.
        for (int i = 1; names.get(given) != null && names.get(given) != object; i++)
            given = name + i;
        // Hashtable throws on a null name or object.
        names.put(given, object);
        return given;
    }

    public synchronized Object getObject(String name)
    {
        return names.get(name);
    }

    public synchronized void removeName(String name)
    {
        names.remove(name);
    }
}
