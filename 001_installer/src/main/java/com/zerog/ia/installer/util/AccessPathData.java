/*
 * Holds one editable pair for a key/value table: the key is an access path name and the single
 * value field is a folder, edited through a folder cell editor. Two entries conflict when they
 * share either the name or the folder. Null or empty names are not treated as custom keys, and
 * neither are the four built-in names.
 */
package com.zerog.ia.installer.util;

import unnamed.EditableEntry;
import unnamed.FolderCellEditor;
import unnamed.KeyValueEntry;

public class AccessPathData implements KeyValueEntry, EditableEntry {
    public String key;
    public String value;

    public AccessPathData(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public AccessPathData() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * There is only one value field, so the index is ignored and the folder is returned for every
     * index.
     */
    public String getValue(int n) {
        return value;
    }

    public void setValue(int n, String value) {
        this.value = value;
    }

    public int getNumberFields() {
        return 1;
    }

    @Override
    public String toString() {
        return getKey() + " : " +
            getValue(0);
    }

    /**
     * Any index other than 0 gets no editor and returns null.
     */
    public Object createCellEditor(int n) {
        Object editor = null;
        if (n == 0) {
            editor = new FolderCellEditor();
        }
        return editor;
    }

    public String getKeyLabel() {
        return "Access Path Name";
    }

    public String getValueLabel(int n) {
        return "Folder";
    }

    public boolean isEditable() {
        return true;
    }

    /**
     * A match on either part counts, so two different names that point at the same folder also
     * conflict.
     */
    public boolean isConflicting(KeyValueEntry entry, KeyValueEntry entry2) {
        return entry.getKey().equals(entry2.getKey())
        || entry.getValue(0).equals(entry2.getValue(0));
    }

    public boolean isSelectable() {
        return true;
    }

    // The built-in access paths are not custom keys
    public boolean isCustomKey(KeyValueEntry entry) {
        return entry.getKey() != null &&
            !entry.getKey().equals("") &&
            !entry.getKey().equals("IA_PROJECT_DIR") &&
            !entry.getKey().equals("USER_HOME") &&
            !entry.getKey().equals("IA_HOME") &&
            !entry.getKey().equals("IA_RESOURCE_DIR");
    }
}
