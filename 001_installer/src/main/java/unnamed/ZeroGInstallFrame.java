/*
 * Lays out the window in a BorderLayout, with the title north, navigation south, and the image or
 * step labels west, as the configurator's decoration type picks. The card panel of install panels
 * joins the centre later through setCardPanel. setInstallLabels builds the step labels and
 * setLabelIndex marks one by prefix and colour.
 */
package unnamed;

import com.zerog.ia.installer.AAMgr;
import com.zerog.ia.installer.InstallFrameConfigurator;
import com.zerog.ia.installer.installpanels.BillboardImagePanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.util.Vector;

/**
 * The install window: the panel's title at the top, the panels in the middle, the navigation
 * below, and at the side the panel's image (decoration type 1) or the install step labels with
 * the current one marked (decoration type 2).
 */
public class ZeroGInstallFrame extends Frame
{
    private final ZeroGNavigationPanel navigationPanel = new ZeroGNavigationPanel();
    private final Label titleLabel = new Label();
    private final BillboardImagePanel imagePanel = new BillboardImagePanel(new Dimension(170, 305));
    private final Panel labelsPanel = new Panel(new GridLayout(0, 1));
    private Label[] stepLabels = new Label[0];
    private AAMgr flowManager;

    public ZeroGInstallFrame(String title, InstallFrameConfigurator configurator)
    {
        super(title);
        setLayout(new BorderLayout(10, 10));
        titleLabel.setFont(new Font("Dialog", Font.BOLD, 16));
        add(titleLabel, BorderLayout.NORTH);
        // Any other decoration type leaves the west side empty; the image panel is still made, so
        // setSideImage and getImageComponent work either way.
        if (configurator.getDecorationType() == 1)
            add(imagePanel, BorderLayout.WEST);
        else if (configurator.getDecorationType() == 2)
            add(labelsPanel, BorderLayout.WEST);
        add(navigationPanel, BorderLayout.SOUTH);
    }

    public void setFlowManager(AAMgr flowManager)
    {
        this.flowManager = flowManager;
    }

    public ZeroGNavigationPanel getNavigationPanel()
    {
        return navigationPanel;
    }

    public void setCardPanel(ZeroGCardPanel cardPanel)
    {
        // validate lays the window out again so the new centre component gets its room.
        add(cardPanel, BorderLayout.CENTER);
        validate();
    }

    public void setPanelTitle(String title)
    {
        titleLabel.setText(title == null ? "" : title);
    }

    public String getPanelTitle()
    {
        return titleLabel.getText();
    }

    public Component getImageComponent()
    {
        return imagePanel;
    }

    public void setSideImage(Image image)
    {
        imagePanel.setImage(image);
    }

    public void setImagePanelVisible(boolean visible)
    {
        imagePanel.setVisible(visible);
        validate();
    }

    /**
     * The texts of the install steps, shown under decoration type 2.
     */
    public void setInstallLabels(Vector labels)
    {
        labelsPanel.removeAll();
        // A null vector gives no labels, and setLabelIndex then changes nothing.
        stepLabels = new Label[labels == null ? 0 : labels.size()];
        for (int i = 0; i < stepLabels.length; i++)
        {
            // The three leading spaces are the room setLabelIndex rewrites as marker or padding.
            stepLabels[i] = new Label("   " + labels.elementAt(i));
            labelsPanel.add(stepLabels[i]);
        }
    }

    /**
     * Marks the step label of the index; -1 marks none.
     */
    public void setLabelIndex(int index)
    {
        for (int i = 0; i < stepLabels.length; i++)
        {
            // Drops the three-character prefix before adding the new one; with index 1 of three
            // labels, the second shows the arrow in black and the others stay padded in grey.
            String text = stepLabels[i].getText().substring(3);
            stepLabels[i].setText((i == index ? "\u25b8  " : "   ") + text);
            stepLabels[i].setForeground(i == index ? Color.black : Color.gray);
        }
    }

    public void showFrame()
    {
        // Sized before centring, so setLocationRelativeTo(null) centres the 640 by 460 window.
        setSize(640, 460);
        setLocationRelativeTo(null);
        setVisible(true);
    }
}
