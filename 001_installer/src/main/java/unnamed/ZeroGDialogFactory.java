package unnamed;

import com.zerog.ui.gui.iStandardDialog;

import java.awt.Frame;

/**
 * The installer's standard dialog (DialogFactory) under the name its callers use.
 */
public class ZeroGDialogFactory extends DialogFactory
{
    /**
     * Private, so the class is used through createDialog; the call only meets DialogFactory's
     * constructor.
     */
    private ZeroGDialogFactory()
    {
        super(null, "", "", "");
    }

    public static iStandardDialog createDialog(Frame owner, String title, String label, String narrative)
    {
        return createStandardDialog(owner, title, label, narrative);
    }
}
