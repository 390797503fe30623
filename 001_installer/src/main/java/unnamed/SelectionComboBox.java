package unnamed;

import javax.swing.JComboBox;

/**
 * A combo box that chooses among fixed options, with no typed text.
 */
public class SelectionComboBox extends JComboBox
{
}
