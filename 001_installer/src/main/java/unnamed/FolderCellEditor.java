package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

/**
 * Edits a folder path: a text field, and a button that chooses the folder in a file chooser.
 */
public class FolderCellEditor extends AbstractCellEditor implements TableCellEditor, ActionListener
{
    private final JTextField field = new JTextField();
    private final JButton chooseButton = new JButton("...");
    private final JPanel panel = new JPanel(new BorderLayout());

    public FolderCellEditor()
    {
        panel.add(field, BorderLayout.CENTER);
        panel.add(chooseButton, BorderLayout.EAST);
        // Enter in the field fires this listener too, which ends the edit.
        field.addActionListener(this);
        chooseButton.addActionListener(this);
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
    {
        // A null value shows an empty field. Whatever type went in, a String comes back.
        field.setText(value == null ? "" : value.toString());
        return panel;
    }

    public Object getCellEditorValue()
    {
        return field.getText();
    }

    /**
     * Enter in the field ends the edit; the button opens a folder chooser at the path typed so far.
     */
    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() == chooseButton)
        {
            JFileChooser chooser = new JFileChooser(field.getText());
            chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            // Cancelling the chooser keeps the typed text.
            if (chooser.showOpenDialog(panel) == JFileChooser.APPROVE_OPTION)
                field.setText(chooser.getSelectedFile().getPath());
        }
        // Runs for both sources, so the edit ends even after a cancelled chooser. The table then
        // reads getCellEditorValue.
        stopCellEditing();
    }
}
