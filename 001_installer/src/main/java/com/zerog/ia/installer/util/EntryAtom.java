/*
 * Represents one labelled field of a dialog action as a key/value entry with a single value. The
 * key is the label. The value is the default text, or a Selected/Not Selected choice when the
 * action has selection controls. The label and default text are stored raw and go through variable
 * substitution when read. The action must be set before the value, default-string or cell-editor
 * methods are used, because each of them asks it about selection controls.
 */
package com.zerog.ia.installer.util;

import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.actions.CreateDialog;

import javax.swing.DefaultCellEditor;

import unnamed.KeyValueEntry;
import unnamed.SelectionComboBox;

public class EntryAtom extends InstallPiece implements KeyValueEntry {
    public boolean defaultSelected = false;
    public String defaultValue = "";
    public String label = "";
    private static String[] selectionOptions = {"Selected", "Not Selected"};
    private CreateDialog action = null;
    private static VariableManager variableManager = VariableManager.getInstance();

    /**
     * Returns an empty description until an action is attached, so it can be called before
     * setAction.
     */
    public String toString() {
        String description = "";
        if (action != null) {
            description = "Label: " + label + ", Default Value:" + getDefaultString();
        }
        return description;
    }
    
    public static String[] getSerializableProperties() {
        return new String[] { "defaultValue", "defaultSelected", "action", "label" };
    }

    public String getDefaultString() {
        String defaultString = "";

        if (action.hasSelectionControls()) {
            if (this.getDefaultSelected())
                defaultString += "Selected";
            else
                defaultString += "Not Selected";
        } else {
            defaultString += this.getDefaultValue();
        }

        return defaultString;
    }

    public CreateDialog getAction() {
        return action;
    }
    
    public String getVisualNameSelf() {
    	return toString();
    }

    public void setAction(CreateDialog action) {
        this.action = action;
    }

    public String getDefaultValue() {
        return variableManager.substitute(defaultValue);
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public boolean getDefaultSelected() {
        return defaultSelected;
    }

    public void setDefaultSelected(boolean defaultSelected) {
        this.defaultSelected = defaultSelected;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return variableManager.substitute(label);
    }

    /**
     * Only field 0 in selection mode gets a combo box editor with the two options; every other
     * case returns null.
     */
    public Object createCellEditor(int n) {

        Object cellEditor = null;

        if (n == 0) {
            
            if (action.hasSelectionControls()) {

                SelectionComboBox combo = new SelectionComboBox();
                for (int i = 0; i < selectionOptions.length; i++) {
                    combo.addItem(selectionOptions[i]);
                }
                cellEditor = new DefaultCellEditor(combo);
            }
        }
        return cellEditor;
    }

    public String getKey() {
        return getLabel();
    }

    public void setKey(String key) {
        setLabel(key);
    }

    public String getValue(int n) {

        String value = "";

        if (action.hasSelectionControls()) {

            if (getDefaultSelected()) {
                value = "Selected";
            } else {
                value = "Not Selected";
            }
        } else {
            value = getDefaultValue();
        }

        return value;
    }

    /**
     * In selection mode, any value other than exactly "Selected", null included, clears the flag.
     * Otherwise the text is stored without substitution.
     */
    public void setValue(int n, String value) {

        if (action.hasSelectionControls()) {
            if ("Selected".equals(value)) {
                setDefaultSelected(true);
            } else {
                setDefaultSelected(false);
            }
        } else {
            setDefaultValue(value);
        }
    }

    public int getNumberFields() {
        return 1;
    }

    public String getKeyLabel() {
        return "LABEL";
    }

    public String getValueLabel(int n) {
        return "DEFAULT VALUE";
    }
    
    public void setInstaller(Installer installer) {
        super.setInstaller(installer);
        resetReferenceNameState();
    }

	/**
	 * Substitutes the raw default value. For example, "$FLAG$" with FLAG set to "true" gives true,
	 * while a plain "true" with no variable gives false.
	 */
	public boolean isCodedBooleanTrue() {
		boolean result = false;
		if (this.isBooleanCodeInValue()) {
			if (variableManager.substitute(this.defaultValue).equals("true")) {
				result = true;
			} 
		}

		return result;
	}
	
	// True when the value holds a $variable$ that resolves to "true" or "false"
	public boolean isBooleanCodeInValue() {
		// The first and last "$" positions must differ, so at least two markers are needed: "$A"
		// fails, and "$A$" passes only if it resolves to "true" or "false".
		return defaultValue != null 
				&& defaultValue.indexOf("$") != -1
				&& defaultValue.indexOf("$") != defaultValue.lastIndexOf("$")
				&& (variableManager.substitute(this.defaultValue).equals("true")
						|| variableManager.substitute(this.defaultValue).equals("false"));
	}
}
