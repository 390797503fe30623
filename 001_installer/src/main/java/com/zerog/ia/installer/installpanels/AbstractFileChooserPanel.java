package com.zerog.ia.installer.installpanels;

import com.zerog.ia.api.priv.ZGInstallPanelProxy;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.actions.AbstractFileChooser;
import com.zerog.ia.installer.actions.InstallPanelAction;

import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;

import unnamed.MultiLineLabel;

/**
 * The panel of a folder choice: a prompt, the path field, and the buttons that choose a folder
 * in a file chooser and put the default path back. currentPath is the path the panel shows when
 * it is entered.
 */
public class AbstractFileChooserPanel extends ZGInstallPanelProxy implements ActionListener
{
    public TextField pathField;
    public String currentPath = "";
    public String chooseDirButton = "Choose...";
    public String defaultButton = "Restore Default Folder";
    private Button restoreButton;

    public AbstractFileChooserPanel(InstallPanelAction panelAction)
    {
        super(panelAction);
    }

    public void buildUI()
    {
        // Labels come first because the buttons below take chooseDirButton and defaultButton as
        // they stand at that moment, so subclasses set them in initButtonLabels.
        initButtonLabels();
        pathField = new TextField(40);
        Button chooseButton = new Button(chooseDirButton);
        // This is kept in a field because actionPerformed tells the buttons apart by source, and
        // any other source opens the chooser.
        restoreButton = new Button(defaultButton);
        chooseButton.addActionListener(this);
        restoreButton.addActionListener(this);
        Panel buttons = new Panel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(restoreButton);
        buttons.add(chooseButton);
        mainPanel.add(new MultiLineLabel(getString("AbstractFileChooserPanel.prompt")), 0, 0, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 10, 0), GridBagConstraints.WEST, 1, 0);
        mainPanel.add(pathField, 0, 1, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1, 0);
        mainPanel.add(buttons, 0, 2, 0, 1, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), GridBagConstraints.NORTHEAST, 1, 1);
        built = true;
    }

    /**
     * The labels of the choose and default buttons.
     */
    public void initButtonLabels()
    {
    }

    /**
     * Called as the panel is entered, before the field shows currentPath.
     */
    public void onEnter()
    {
    }

    public boolean shouldShowPanel(CustomCodePanelProxy proxy)
    {
        AbstractFileChooser chooser = (AbstractFileChooser) action;
        // onEnter may change currentPath, so the default is taken after it. It is taken only when
        // none is set yet, so Restore always gives back the path first shown.
        onEnter();
        if (chooser.getDefaultPath() == null)
            chooser.setDefaultPath(currentPath);
        // The field is reset on every entry, so text the user typed earlier is replaced.
        pathField.setText(currentPath);
        return true;
    }

    public String getTitleProxy()
    {
        return ((AbstractFileChooser) action).getTitle();
    }

    /**
     * The path as a label shows it.
     */
    public String formatDisplayPath(String s)
    {
        return s;
    }

    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() == restoreButton)
        {
            pathField.setText(((AbstractFileChooser) action).getDefaultPath());
            return;
        }
        // The chooser starts at the typed path. A path that is not a folder leaves JFileChooser at
        // its own default folder.
        JFileChooser fileChooser = new JFileChooser(pathField.getText());
        fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        // Cancel leaves the field as it was typed.
        if (fileChooser.showOpenDialog(mainPanel) == JFileChooser.APPROVE_OPTION)
            pathField.setText(fileChooser.getSelectedFile().getPath());
    }
}
