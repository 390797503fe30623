package unnamed;

/**
 * A row the user may add, select and change, within the rules of its table.
 */
public interface EditableEntry
{
    /**
     * Asked separately from isSelectable.
     */
    public boolean isEditable();

    public boolean isSelectable();

    /**
     * True when the two rows may not both stand in the table.
     */
    public boolean isConflicting(KeyValueEntry entry, KeyValueEntry entry2);

    /**
     * True for a row the user made, as against a built-in one.
     */
    public boolean isCustomKey(KeyValueEntry entry);
}
