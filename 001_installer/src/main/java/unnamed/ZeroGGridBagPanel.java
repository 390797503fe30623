package unnamed;

import java.awt.Component;
import java.awt.Insets;

/**
 * The grid-bag panel (GridBagPanel) under the name its callers use.
 */
public class ZeroGGridBagPanel extends GridBagPanel
{
    public void add(Component c, int x, int y, int w, int h, int fill, Insets insets, int anchor, double weightx, double weighty)
    {
        // Arguments in GridBagConstraints order: grid cell, span, fill, insets, anchor, then
        // weights.
        addComponent(c, x, y, w, h, fill, insets, anchor, weightx, weighty);
    }
}
