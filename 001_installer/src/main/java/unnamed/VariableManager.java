package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The installer's variable store. $NAME$ and NAME name one variable. ZeroGVariableManager,
 * ZeroGVariableSubstitutor and com.zerog.ia.installer.util.VariableManager are this store under
 * other names: they extend it and share its one table.
 */
public class VariableManager
{
    /**
     * One table behind every name of the store, so all subclasses see the same variables;
     * Hashtable takes neither null names nor null values.
     */
    private static final Hashtable variables = new Hashtable();
    private static VariableManager instance = null;

    public static VariableManager getInstance()
    {
        // Made on the first call.
        if (instance == null)
            instance = new VariableManager();
        return instance;
    }

    // Strips the $ signs around a name, so $NAME$ and NAME are one key
    private static String bareName(String name)
    {
        // Only a name of two or more characters with $ at both ends is stripped; a lone "$" stays
        // as it is.
        if (name.length() > 1 && name.startsWith("$") && name.endsWith("$"))
            return name.substring(1, name.length() - 1);
        return name;
    }

    /**
     * A null value removes the variable.
     */
    public void setVariable(String name, Object value)
    {
        // Removal comes first, since the table would refuse a null value.
        if (value == null)
            variables.remove(bareName(name));
        else
            variables.put(bareName(name), value);
    }

    public Object getVariable(String name)
    {
        return variables.get(bareName(name));
    }

    /**
     * Sets every entry of the table as a variable, such as the -D variables of the command line.
     */
    public void loadVariables(Hashtable table)
    {
        Enumeration keys = table.keys();
        while (keys.hasMoreElements())
        {
            // Keys must be Strings; any other key type throws ClassCastException.
            String name = (String) keys.nextElement();
            // Goes through setVariable, so "$NAME$" keys are stored bare.
            setVariable(name, table.get(name));
        }
    }

    /**
     * Replaces each $NAME$ of a known variable with its value. Unknown names stay as written, and
     * the closing $ of an unknown one may open the next name.
     */
    public String substitute(String s)
    {
        // null in, null out.
        if (s == null)
            return null;
        StringBuffer out = new StringBuffer();
        int pos = 0;
        while (true)
        {
            int start = s.indexOf('$', pos);
            // A $ with no closing $ ends the scan, and the rest is copied as written.
            int end = start < 0 ? -1 : s.indexOf('$', start + 1);
            if (end < 0)
                break;
            // The text between the signs is looked up as it stands, without bareName.
            Object value = variables.get(s.substring(start + 1, end));
            if (value != null)
            {
                // Values are appended and not scanned again, so a value holding $NAME$ stays
                // literal.
                out.append(s.substring(pos, start)).append(value);
                pos = end + 1;
            }
            else
            {
                // An unknown name is copied up to, not including, its closing $, which then opens
                // the next scan: with A set to 1, "$B$A$" gives "$B1".
                out.append(s.substring(pos, end));
                pos = end;
            }
        }
        out.append(s.substring(pos));
        return out.toString();
    }
}
