package unnamed;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;

/**
 * A panel laid out by a GridBagLayout, with one call per component. ZeroGGridBagPanel is this
 * class under another name.
 */
public class GridBagPanel extends Panel
{
    public GridBagPanel()
    {
        super(new GridBagLayout());
    }

    /**
     * Adds the component at column x, row y over w columns and h rows (0: the rest of the row or
     * column), with the GridBagConstraints fill, insets, anchor and weights.
     */
    public void addComponent(Component c, int x, int y, int w, int h, int fill, Insets insets, int anchor, double weightx, double weighty)
    {
        // Fresh constraints on each call mean nothing carries over between components.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = w;
        gbc.gridheight = h;
        gbc.fill = fill;
        gbc.insets = insets;
        gbc.anchor = anchor;
        // With every weight 0, extra space goes unused and the group sits centred in the panel.
        gbc.weightx = weightx;
        gbc.weighty = weighty;
        add(c, gbc);
    }
}
