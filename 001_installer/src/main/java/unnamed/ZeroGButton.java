package unnamed;

import java.awt.Button;

/**
 * A button of the installer's navigation.
 */
public class ZeroGButton extends Button implements ZeroGFocusable
{
    public ZeroGButton(String label)
    {
        super(label);
    }

    /**
     * The button is laid out again to fit its new label.
     */
    public void setLabel(String label)
    {
        super.setLabel(label);
        if (getParent() != null)
            getParent().validate();
    }
}
