package unnamed;

import com.zerog.ui.gui.iStandardDialog;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

/**
 * The installer's standard dialog and the ways to make one. ZeroGDialogFactory and AlertDialog
 * are this class under other names. The dialog is modal unless setModal(false) is called; its
 * cancel button is hidden until setCancelButtonVisible(true).
 */
public class DialogFactory extends Dialog implements iStandardDialog, ActionListener
{
    /**
     * These values match the 2 and 1 that getLastButtonPressed answers.
     */
    public static final int DEFAULT_BUTTON = 2;
    public static final int CANCEL_BUTTON = 1;

    private final Label label;
    /**
     * The initial labels come from the FolderSelectDialog strings. The setters replace them.
     */
    private final Button defaultButton = new Button(LocaleStrings.getString("FolderSelectDialog.okStr"));
    private final Button cancelButton = new Button(LocaleStrings.getString("FolderSelectDialog.cancelStr"));
    private final Vector listeners = new Vector();
    /**
     * This is 0 until a button is pressed or the window is closed.
     */
    private int lastButton = 0;
    /**
     * Starts informative, with a black label.
     */
    private int alertLevel = 2;

    public DialogFactory(Frame owner, String title, String labelText, String narrative)
    {
        super(owner, title, true);
        setLayout(new BorderLayout(10, 10));
        label = new Label(labelText);
        label.setFont(new Font("Dialog", Font.BOLD, 12));
        add(label, BorderLayout.NORTH);
        // A null narrative shows as empty.
        add(new MultiLineLabel(narrative == null ? "" : narrative), BorderLayout.CENTER);
        Panel buttons = new Panel(new FlowLayout(FlowLayout.RIGHT));
        // Cancel is added first so the default button stands rightmost in the right-aligned row.
        buttons.add(cancelButton);
        buttons.add(defaultButton);
        add(buttons, BorderLayout.SOUTH);
        cancelButton.setVisible(false);
        defaultButton.addActionListener(this);
        cancelButton.addActionListener(this);
        // Closing the window answers as the cancel button does
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e)
            {
                press(CANCEL_BUTTON);
            }
        });
    }

    public static DialogFactory createStandardDialog(Frame owner, String title, String label, String narrative)
    {
        return new DialogFactory(owner, title, label, narrative);
    }

    /**
     * A dialog with no owner, for messages before any window of the installer is shown.
     */
    public static iStandardDialog createAlertDialog(String title, String label, String message)
    {
        return new DialogFactory(null, title, label, message);
    }

    public static DialogFactory createErrorDialog(String title, String message)
    {
        // The title also serves as the label.
        DialogFactory dialog = new DialogFactory(null, title, title, message);
        dialog.setAlertLevel(1);
        return dialog;
    }

    /**
     * Level 1 is an error or warning: its label is red and showing it beeps. Level 2 informs.
     */
    public void setAlertLevel(int level)
    {
        alertLevel = level;
        label.setForeground(level == 1 ? Color.red : Color.black);
    }

    public void setVisible(boolean visible)
    {
        if (visible)
        {
            // Beeps every time the dialog is shown, not just the first time.
            if (alertLevel == 1)
                Toolkit.getDefaultToolkit().beep();
            pack();
            // The dialog is at least 420 pixels wide: a packed width of 300 becomes 420. The
            // height stays as packed.
            setSize(Math.max(getWidth(), 420), getHeight());
            // With a null owner, setLocationRelativeTo centres the dialog on the screen.
            setLocationRelativeTo(getOwner());
        }
        super.setVisible(visible);
    }

    public void setDefaultButtonLabel(String s)
    {
        defaultButton.setLabel(s);
    }

    public void setCancelButtonLabel(String s)
    {
        cancelButton.setLabel(s);
    }

    public void setCancelButtonVisible(boolean visible)
    {
        cancelButton.setVisible(visible);
    }

    public void addActionListener(ActionListener listener)
    {
        listeners.addElement(listener);
    }

    public int getLastButtonPressed()
    {
        return lastButton;
    }

    public void actionPerformed(ActionEvent e)
    {
        // Any source other than the default button counts as cancel.
        press(e.getSource() == defaultButton ? DEFAULT_BUTTON : CANCEL_BUTTON);
    }

    // Closes the dialog, then tells the listeners which button it was
    private void press(int button)
    {
        // Set before hiding, because a modal setVisible(true) returns on hide and its caller reads
        // the button at once.
        lastButton = button;
        setVisible(false);
        ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, button == DEFAULT_BUTTON ? "default" : "cancel");
        // Listeners are called in the order they were added, on the pressing thread, after the
        // dialog is hidden.
        for (int i = 0; i < listeners.size(); i++)
            ((ActionListener) listeners.elementAt(i)).actionPerformed(event);
    }
}
