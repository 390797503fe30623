/*
 * Shows a localized confirmation dialog for leaving the installer and ends the installer when the
 * user confirms. The dialog is built when the object is created, and this object listens to it.
 * Any action from the dialog triggers a check of which button was pressed last.
 */
package com.zerog.ia.installer.util;

import com.zerog.ia.installer.AAMgr;
import com.zerog.ia.installer.IAStatusLog;
import com.zerog.ia.installer.Installer;
import com.zerog.ui.gui.iStandardDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.DialogFactory;
import unnamed.LocaleStrings;

public class ExitDialog implements ActionListener {
    private iStandardDialog dialog = DialogFactory.createStandardDialog(AAMgr.getInstance().getAAFrame(), LocaleStrings.getString("ExitDialog.title"), LocaleStrings.getString("ExitDialog.label"), VariableManager.getInstance().substitute(LocaleStrings.getString("ExitDialog.narrative")));

    public ExitDialog() {
        dialog.setDefaultButtonLabel(LocaleStrings.getString("ExitDialog.ok"));
        dialog.setCancelButtonLabel(LocaleStrings.getString("ExitDialog.cancel"));
        dialog.setCancelButtonVisible(true);
        dialog.addActionListener(this);
    }

    public void setVisible(boolean visible) {
        dialog.setVisible(visible);
    }

    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource() == dialog) {
            exitInstaller();
        }
    }

    public void exitInstaller() {
        // Only the default button exits; the cancel button just returns. The installation is
        // marked as cancelled before the exit call.
        if (dialog.getLastButtonPressed() == DialogFactory.DEFAULT_BUTTON) {
            AAMgr.getInstance().unregister();
            IAStatusLog.getInstance().setInstallWasCancelled(true);
            Installer.exit(0);
        }

    }
}
