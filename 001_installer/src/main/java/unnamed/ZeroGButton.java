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
}
