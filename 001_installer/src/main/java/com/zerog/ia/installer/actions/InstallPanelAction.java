package com.zerog.ia.installer.actions;

import com.zerog.ia.api.priv.ZGInstallPanelProxy;
import com.zerog.ia.installer.Action;

import unnamed.ZeroGInstallPanel;
import unnamed.ZeroGInstallPanelWrapper;

/**
 * An action shown as a panel of the install window. Its panel content is the class of
 * com.zerog.ia.installer.installpanels named after the action's class (or the nearest
 * superclass that has one) with "Panel" added, made
 * when the panel is first asked for. The side image (imageOption 0 none, 1 the installer's panel
 * image, 2 its own imagePath and imageName, 3 the image shown before it) and the step label
 * (labelOption 2 its labelIndex, 3 or other the label before it) are the script's settings.
 */
public class InstallPanelAction extends Action
{
    /**
     * With 3 as the default, the side image and step label carry over from the panel before.
     * labelIndex is read only with labelOption 2.
     */
    public int imageOption = 3;
    public String imagePath = "";
    public String imageName = "";
    public int labelOption = 3;
    public int labelIndex = -1;
    /**
     * Transient, so the panel is not serialized with the action and is made again on demand.
     */
    private transient ZeroGInstallPanelWrapper installPanel;

    /**
     * The panel, or null when the action's class has no panel content.
     */
    public synchronized ZeroGInstallPanel getInstallPanel()
    {
        // A subclass made by a script has the panel of the action class it extends
        for (Class c = getClass(); installPanel == null && c != InstallPanelAction.class; c = c.getSuperclass())
        {
            // Synchronized, so two threads asking at once get one panel. Only the simple class
            // name counts: a.b.FooAction looks for installpanels.FooActionPanel, which needs a
            // constructor taking an InstallPanelAction.
            String name = c.getName();
            try
            {
                Class content = Class.forName("com.zerog.ia.installer.installpanels." + name.substring(name.lastIndexOf('.') + 1) + "Panel");
                installPanel = new ZeroGInstallPanelWrapper((ZGInstallPanelProxy) content.getConstructor(new Class[] {InstallPanelAction.class}).newInstance(new Object[] {this}));
            }
            catch (ClassNotFoundException e)
            {
            }
            catch (Exception e)
            {
                // A missing class only moves the search up one superclass. A class that is found
                // but cannot be made or cast stops everything with an unchecked error.
                throw new RuntimeException("The panel of " + name + " could not be made: " + e);
            }
        }
        // This is null when no class below InstallPanelAction has panel content, and then the
        // search runs again at the next call.
        return installPanel;
    }

    /**
     * The same panel as the ActionPanel that holds the content.
     */
    public Object getPanel()
    {
        return getInstallPanel();
    }

    public int getImageOption()
    {
        return imageOption;
    }

    public void setImageOption(int option)
    {
        imageOption = option;
    }

    public String getImagePath()
    {
        return imagePath;
    }

    public void setImagePath(String path)
    {
        imagePath = path;
    }

    public String getImageName()
    {
        return imageName;
    }

    public void setImageName(String name)
    {
        imageName = name;
    }

    public int getLabelOption()
    {
        return labelOption;
    }

    public void setLabelOption(int option)
    {
        labelOption = option;
    }

    public int getLabelIndex()
    {
        return labelIndex;
    }

    public void setLabelIndex(int index)
    {
        labelIndex = index;
    }
}
