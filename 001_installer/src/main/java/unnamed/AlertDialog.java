package unnamed;

import java.awt.Frame;

/**
 * The installer's standard dialog (DialogFactory) as an alert with its one button.
 */
public class AlertDialog extends DialogFactory
{
    public AlertDialog(Frame owner, String title, String label, String narrative)
    {
        super(owner, title, label, narrative);
        // Level 1 gives a red label and a beep whenever the dialog is shown.
        setAlertLevel(1);
    }

    public static AlertDialog create(Frame owner, String title, String label, String narrative)
    {
        return new AlertDialog(owner, title, label, narrative);
    }
}
