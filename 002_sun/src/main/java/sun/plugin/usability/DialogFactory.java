package sun.plugin.usability;

import javax.swing.JOptionPane;

import sun.plugin.resources.ResourceHandler;

/**
 * The plug-in's dialogs to the user. Each waits for the user's answer.
 */
public class DialogFactory {

    public static void showMessageDialog(String msg) {
        // A null parent centers the dialog on the screen.
        JOptionPane.showMessageDialog(null, msg, ResourceHandler.getMessage("usability.messageDialogTitle"),
                                      JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Answers 0 when the user says yes.
     */
    public static int showConfirmDialog(String msg, String caption) {
        // The buttons are custom, so the answer is their index: 0 yes, 1 no, and -1 when closed
        // without choosing.
        Object[] options = { ResourceHandler.getMessage("usability.confirm.yes"),
                             ResourceHandler.getMessage("usability.confirm.no") };
        return JOptionPane.showOptionDialog(null, msg, caption, JOptionPane.YES_NO_OPTION,
                                            JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
    }
}
