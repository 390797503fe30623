package com.zerog.ui.gui;

import java.awt.event.ActionListener;
import java.awt.event.WindowListener;

/**
 * A dialog with a label, a narrative text and a default and a cancel button. A press of either
 * button closes it and is sent to its action listeners with the dialog as source;
 * getLastButtonPressed then answers 2 for the default button and 1 for the cancel button.
 */
public interface iStandardDialog
{
    /**
     * In DialogFactory, 1 marks an error or warning and 2 informs.
     */
    public void setAlertLevel(int level);

    public void setModal(boolean modal);

    public void setVisible(boolean visible);

    public void dispose();

    public void setDefaultButtonLabel(String label);

    public void setCancelButtonLabel(String label);

    public void setCancelButtonVisible(boolean visible);

    public void addActionListener(ActionListener listener);

    public void addWindowListener(WindowListener listener);

    /**
     * In DialogFactory, this is 0 until a button is pressed or the window is closed.
     */
    public int getLastButtonPressed();
}
