package com.zerog.ia.installer.actions;

import java.io.IOException;
import java.io.InputStream;

import unnamed.StreamUtil;
import unnamed.ZeroGLicenseTextPanel;

/**
 * The license agreement panel: the text of licenseFile (a file on the installer's class path),
 * and, where requiresUserChoice holds, accept and decline choices of which only accept lets the
 * install go on.
 */
public class LicenseAgrAction extends InstallPanelAction
{
    public String title = "License Agreement";
    public String stepPrompt = "Please read the License Agreement below.";
    public String licenseFile = "";
    public String acceptLabel = "I accept the terms of the License Agreement";
    public String declineLabel = "I do NOT accept the terms of the License Agreement";
    public boolean agreeWithLicenseByDefault = false;
    public boolean requiresUserChoice = true;
    /**
     * Transient, so the text panel is not serialized and is made again after reading.
     */
    private transient ZeroGLicenseTextPanel licensePanel;

    /**
     * The text panel, made once; a license file the installer lacks is said so in it.
     */
    public ZeroGLicenseTextPanel getLicensePanel()
    {
        // The panel is made at the first call and kept, so the license text is read only once.
        if (licensePanel == null)
        {
            String text;
            // This looks the file up through the system class loader, so licenseFile is a resource
            // name on the class path, not a file system path.
            InputStream in = ClassLoader.getSystemResourceAsStream(licenseFile);
            try
            {
                // The text is decoded as UTF-8 whatever the platform encoding. A missing resource
                // becomes the panel's text, not an error.
                text = in == null ? "The installer holds no license file " + licenseFile : new String(StreamUtil.readFully(in), "UTF-8");
                if (in != null)
                    in.close();
            }
            catch (IOException e)
            {
                text = "The license file could not be read: " + e;
            }
            // Variables in the license text are substituted once, when the panel is made, so later
            // changes do not show.
            licensePanel = new ZeroGLicenseTextPanel(variableManager.substitute(text));
        }
        return licensePanel;
    }

    public String getTitle()
    {
        return variableManager.substitute(title);
    }

    public String getStepPrompt()
    {
        return variableManager.substitute(stepPrompt);
    }

    public String getAcceptLabel()
    {
        return acceptLabel;
    }

    public String getDeclineLabel()
    {
        return declineLabel;
    }

    public boolean getAgreeWithLicenseByDefault()
    {
        return agreeWithLicenseByDefault;
    }

    public boolean getRequiresUserChoice()
    {
        return requiresUserChoice;
    }
}
