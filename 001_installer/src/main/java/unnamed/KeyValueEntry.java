package unnamed;

/**
 * A row of a key and value fields, as a table shows and edits it.
 */
public interface KeyValueEntry
{
    public String getKey();

    public void setKey(String key);

    public String getValue(int n);

    public void setValue(int n, String value);

    /**
     * The count of value fields, which bounds n in the other methods.
     */
    public int getNumberFields();

    public String getKeyLabel();

    public String getValueLabel(int n);

    /**
     * The editor for value field n, or null for the table's own.
     */
    public Object createCellEditor(int n);
}
