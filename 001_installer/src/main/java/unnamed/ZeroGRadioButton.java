package unnamed;

import java.awt.Checkbox;

/**
 * A choice that is selected or not; in a ZeroGButtonGroup, one of the group is selected.
 */
public class ZeroGRadioButton extends Checkbox
{
    public ZeroGRadioButton(String label)
    {
        super(label);
    }

    /**
     * Selected is the Checkbox state itself; both accessors go straight through to AWT.
     */
    public void setSelected(boolean selected)
    {
        setState(selected);
    }

    public boolean isSelected()
    {
        return getState();
    }
}
