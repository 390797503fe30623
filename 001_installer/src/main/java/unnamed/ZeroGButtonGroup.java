package unnamed;

import java.awt.CheckboxGroup;

/**
 * Radio buttons of which one is selected.
 */
public class ZeroGButtonGroup extends CheckboxGroup
{
    public void addButton(ZeroGRadioButton button)
    {
        // Joining the group makes selecting this button clear the others.
        button.setCheckboxGroup(this);
    }
}
