package unnamed;

import java.awt.Button;
import java.awt.Container;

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
     * The window is laid out again, so the button and the panels around it fit its new label.
     */
    public void setLabel(String label)
    {
        super.setLabel(label);
        Container root = getParent();
        // Climbs to the top-level container, so panels outside the button's own parent are laid
        // out too.
        while (root != null && root.getParent() != null)
            root = root.getParent();
        // A button not yet in any container only takes the new label.
        if (root != null)
            root.validate();
    }
}
