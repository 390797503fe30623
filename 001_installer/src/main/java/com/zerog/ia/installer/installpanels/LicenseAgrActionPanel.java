/*
 * Shows the license text with a prompt and, when the action requires a choice, accept and decline
 * radio buttons. buildPanel creates the components, refreshes the license panel, lays them out,
 * attaches listeners and applies the default choice, in that order. setupUI builds the panel if
 * needed and swaps in the action's current license panel. Choosing decline disables Next and shows
 * a warning dialog, which can end the install. Choosing accept enables Next again.
 */
package com.zerog.ia.installer.installpanels;

import com.zerog.ia.api.priv.ZGInstallPanelProxy;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.AAMgr;
import com.zerog.ia.installer.IAStatusLog;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.actions.LicenseAgrAction;
import com.zerog.ui.gui.iStandardDialog;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.Beans;

import unnamed.ZeroGButtonGroup;
import unnamed.ZeroGColors;
import unnamed.ZeroGComponentFactory;
import unnamed.ZeroGDialogFactory;
import unnamed.ZeroGFonts;
import unnamed.ZeroGGridBagPanel;
import unnamed.ZeroGGuiUtil;
import unnamed.ZeroGLicenseTextPanel;
import unnamed.ZeroGMultiLineLabel;
import unnamed.ZeroGPlatform;
import unnamed.ZeroGRadioButton;
import unnamed.ZeroGStrings;

public class LicenseAgrActionPanel extends ZGInstallPanelProxy implements ItemListener, ActionListener
{

	public ZeroGLicenseTextPanel					licensePanel;
	public ZeroGMultiLineLabel				promptLabel;
	public ZeroGRadioButton					declineRadio;
	public ZeroGRadioButton					acceptRadio;
	public iStandardDialog warningDialog;

	public LicenseAgrActionPanel(InstallPanelAction panelAction)
	{
		super(panelAction);
	}

	public void prepare()
	{
		buildPanel();
	}

	public void buildPanel()
	{
		createComponents();
		refreshLicensePanel();
		layoutComponents();
		addListeners();
		setDefaultSelection();
		// Marks the panel as built, so setupUI does not rebuild it.
		prepared = true;
	}

	public boolean setupUI(CustomCodePanelProxy proxy)
	{
		// A panel that was never prepared is built here, and this is logged to stderr.
		if (!prepared)
		{
			System.err.println("Preparing Panel from inside setupUI: LicenseAgrActionPanel");
			prepare();
		}
		// Refreshes on every setup, so a license panel that the action has replaced is swapped in
		// before display.
		refreshLicensePanel();
		if (licensePanel != null)
		{
			licensePanel.reset();
		}
		return true;
	}

	public void panelDisplayed()
	{
		// When decline is already selected (for example, by default), Next starts out disabled.
		if (declineRadio.isSelected())
		{
			AAMgr.getInstance().getAAFrame().getNavigationPanel().getNextButton().setEnabled(false);
		}
	}

	private void setDefaultSelection()
	{
		// Replaces the decline-first selection made in createComponents with the action's default.
		declineRadio.setSelected(!((LicenseAgrAction) action).getAgreeWithLicenseByDefault());
		acceptRadio.setSelected(((LicenseAgrAction) action).getAgreeWithLicenseByDefault());
	}

	public void createComponents()
	{

		ZeroGButtonGroup group = ZeroGComponentFactory.createButtonGroup();
		promptLabel = new ZeroGMultiLineLabel();
		licensePanel = ((LicenseAgrAction) action).getLicensePanel();
		declineRadio = ZeroGComponentFactory.createRadioButton(((LicenseAgrAction) action).getDeclineLabel());
		acceptRadio = ZeroGComponentFactory.createRadioButton(((LicenseAgrAction) action).getAcceptLabel());

		group.addButton(declineRadio);
		group.addButton(acceptRadio);

		// Decline starts selected until setDefaultSelection applies the action's default.
		declineRadio.setSelected(true);
		acceptRadio.setSelected(false);

		declineRadio.setFont(ZeroGFonts.buttonFont);
		acceptRadio.setFont(ZeroGFonts.buttonFont);
		promptLabel.setFont(ZeroGFonts.textFont);
	}

	private void refreshLicensePanel()
	{
		// With lazy building, a panel that has not been built is built here. buildPanel creates
		// promptLabel before it calls back into this method, so there is no recursion.
		if ((promptLabel == null) && (ZeroGPlatform.buildPanelsLazily))
		{
			buildPanel();
		}
		promptLabel.setLabelText(((LicenseAgrAction) action).getStepPrompt());
		if (!Beans.isDesignTime())
		{
			ZeroGLicenseTextPanel newPanel = ((LicenseAgrAction) action).getLicensePanel();
			// The panel is swapped only when the action returns a different object. The new one
			// takes the old one's grid cell and fill rule.
			if (newPanel != licensePanel)
			{
				mainPanel.remove(licensePanel);
				licensePanel = newPanel;
				licensePanel.setBackground(ZeroGColors.getTextBackground());
				boolean fill = ((LicenseAgrAction) action).getRequiresUserChoice();
				mainPanel.add(licensePanel, 0, 1, 0, fill ? 1 : 0, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1, 1);
			}
			else
			{
				newPanel = null;
			}
		}
	}

	public void layoutComponents()
	{
		// When a choice is required, the license area grows vertically and the radio buttons are
		// added. Otherwise no buttons are shown.
		boolean fill = ((LicenseAgrAction) action).getRequiresUserChoice();
		mainPanel.add(promptLabel, 0, 0, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1, 0);
		mainPanel.add(licensePanel, 0, 1, 0, fill ? 1 : 0, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1, 1);

		if (fill)
		{
			ZeroGGridBagPanel buttonPanel = new ZeroGGridBagPanel();
			buttonPanel.add(acceptRadio, 0, 0, 0, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1, 0);
			buttonPanel.add(declineRadio, 0, 1, 0, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1, 0);

			// On macOS without the classic look, the buttons are left-aligned with a 10-pixel
			// indent; elsewhere they are centered.
			if (ZeroGPlatform.isMacOSX && !ZeroGPlatform.usesClassicLook)
			{
				mainPanel.add(buttonPanel, 0, 3, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 0), GridBagConstraints.WEST, 1, 0);
			}
			else
			{
				mainPanel.add(buttonPanel, 0, 3, 0, 1, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), GridBagConstraints.CENTER, 0, 0);
			}
		}
	}

	private void addListeners()
	{
		final LicenseAgrActionPanel panel = this;
		licensePanel.addKeyListener(
				new KeyAdapter()
				{
					public void keyReleased(KeyEvent k)
					{
						// Releasing Tab moves focus out of the license text instead of leaving it
						// there.
						if (k.getKeyCode() == KeyEvent.VK_TAB)
							panel.licensePanel.transferFocus();
					}
				}
				);
		declineRadio.addItemListener(this);
		acceptRadio.addItemListener(this);
	}

	public void itemStateChanged(ItemEvent evt)
	{

		// At design time, selection changes have no effect on navigation.
		if (Beans.isDesignTime())
			return;

		Component c = (Component) evt.getSource();

		if (c == declineRadio)
		{
			// Each time decline is selected, Next is disabled and the warning is shown. The dialog
			// is built once and reports back to actionPerformed.
			if (declineRadio.isSelected())
			{
				AAMgr.getInstance().getAAFrame().getNavigationPanel().getNextButton().setEnabled(false);
				if (warningDialog == null)
				{
					warningDialog = ZeroGDialogFactory.createDialog(ZeroGGuiUtil.getFrame(mainPanel), ZeroGStrings.get("LicenseAgrUI.dialog.title"), ZeroGStrings.get("LicenseAgrUI.dialog.warnLbl"), ZeroGStrings.get("LicenseAgrUI.dialog.warnStr"));
					warningDialog.setCancelButtonLabel(ZeroGStrings.get("LicenseAgrUI.dialog.cancelButton"));
					warningDialog.setCancelButtonVisible(true);
					warningDialog.setDefaultButtonLabel(ZeroGStrings.get("LicenseAgrUI.dialog.okButton"));
					warningDialog.addActionListener(this);
				}
				warningDialog.setVisible(true);
			}
		}
		else if (c == acceptRadio)
		{
			// Selecting accept is the only path here that re-enables Next.
			if (acceptRadio.isSelected())
			{
				AAMgr.getInstance().getAAFrame().getNavigationPanel().getNextButton().setEnabled(true);
			}
		}
	}

	public void actionPerformed(ActionEvent evt)
	{
		if ((Component) evt.getSource() == warningDialog)
		{
			// Only last-pressed button 2 marks the install as cancelled and exits with code 0. Any
			// other button leaves Next disabled.
			if (warningDialog.getLastButtonPressed() == 2)
			{
				IAStatusLog.getInstance().setInstallWasCancelled(true);
				Installer.exit(0);
			}
		}
	}

	public String getTitleProxy()
	{
		return ((LicenseAgrAction) action).getTitle();
	}
}
