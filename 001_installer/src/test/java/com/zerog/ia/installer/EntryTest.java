/*
 * Tests two kinds of table row: AccessPathData, a key and folder pair, and EntryAtom, a label and
 * default value that belong to a CreateDialog. The checks cover the conflict and custom-key rules,
 * which cell editor each column gets, and how an atom's values read once its dialog uses selection
 * controls.
 */
package com.zerog.ia.installer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zerog.ia.installer.actions.CreateDialog;
import com.zerog.ia.installer.util.AccessPathData;
import com.zerog.ia.installer.util.EntryAtom;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import unnamed.FolderCellEditor;
import unnamed.SelectionComboBox;
import unnamed.VariableManager;

public class EntryTest
{
    @Test
    void accessPathRowsConflictAndEditFolders()
    {
        AccessPathData row = new AccessPathData("DOCS", "/d");
        // Two rows conflict when either the key or the folder matches: same key with another
        // folder, or another key with the same folder.
        assertTrue(row.isConflicting(row, new AccessPathData("DOCS", "/e")));
        assertTrue(row.isConflicting(row, new AccessPathData("OTHER", "/d")));
        assertFalse(row.isConflicting(row, new AccessPathData("OTHER", "/e")));
        // DOCS counts as custom, while USER_HOME, the key used for home paths, and an empty key do
        // not.
        assertTrue(row.isCustomKey(row));
        assertFalse(row.isCustomKey(new AccessPathData("USER_HOME", "/h")));
        assertFalse(row.isCustomKey(new AccessPathData("", "/h")));
        // Column 0 edits with a folder editor that reports the value it was given; column 1 gets
        // no editor.
        FolderCellEditor editor = (FolderCellEditor) row.createCellEditor(0);
        editor.getTableCellEditorComponent(new JTable(), "/some/folder", true, 0, 1);
        assertEquals("/some/folder", editor.getCellEditorValue());
        assertNull(row.createCellEditor(1));
    }

    @Test
    void entryAtomsFollowTheirDialog()
    {
        CreateDialog dialog = new CreateDialog();
        EntryAtom atom = new EntryAtom();
        atom.setAction(dialog);
        VariableManager.getInstance().setVariable("FLAG", "true");
        atom.setKey("Name of $FLAG$");
        atom.setValue(0, "$FLAG$");
        // Key and value resolve variables on read: FLAG is true, so the value reads as true and
        // isCodedBooleanTrue holds.
        assertEquals("Name of true", atom.getKey());
        assertEquals("true", atom.getValue(0));
        assertTrue(atom.isCodedBooleanTrue());
        assertNull(atom.createCellEditor(0));

        // With selection controls the value is one of two choices: exact Selected stays, while
        // other text, even lower case, reads as Not Selected; toString shows the key unresolved.
        dialog.selectionControls = true;
        atom.setValue(0, "Selected");
        assertEquals("Selected", atom.getValue(0));
        assertEquals("Label: Name of $FLAG$, Default Value:Selected", atom.toString());
        atom.setValue(0, "selected");
        assertEquals("Not Selected", atom.getValue(0));
        // The editor is then a combo box of those two choices, with Not Selected second.
        DefaultCellEditor editor = (DefaultCellEditor) atom.createCellEditor(0);
        SelectionComboBox combo = (SelectionComboBox) editor.getComponent();
        assertEquals(2, combo.getItemCount());
        assertEquals("Not Selected", combo.getItemAt(1));
    }
}
