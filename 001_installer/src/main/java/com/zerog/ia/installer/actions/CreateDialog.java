package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.Action;

/**
 * A dialog action whose fields are EntryAtoms.
 */
public class CreateDialog extends Action
{
    /**
     * True when the fields are choices that are selected or not, rather than text fields.
     */
    public boolean selectionControls = false;

    /**
     * Tells which kind of field the dialog holds.
     */
    public boolean hasSelectionControls()
    {
        return selectionControls;
    }
}
