package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Panel;

/**
 * The buttons below the install panels: Exit on the left, Previous and Next on the right; while
 * installing, Cancel and the progress bar.
 */
public class ZeroGNavigationPanel extends Panel
{
    /**
     * Read once when the class loads, so the texts follow the locale in force then; public for
     * setting the Next button's label.
     */
    public static final String NEXT_LABEL = LocaleStrings.getString("NavigationPanel.next");
    public static final String INSTALL_LABEL = LocaleStrings.getString("NavigationPanel.install");
    public static final String DONE_LABEL = LocaleStrings.getString("NavigationPanel.done");

    private final ZeroGButton exitButton = new ZeroGButton(LocaleStrings.getString("NavigationPanel.exit"));
    private final ZeroGButton previousButton = new ZeroGButton(LocaleStrings.getString("NavigationPanel.previous"));
    private final ZeroGButton nextButton = new ZeroGButton(NEXT_LABEL);
    private final ZeroGButton cancelButton = new ZeroGButton(LocaleStrings.getString("NavigationPanel.cancel"));
    private final ZeroGProgressBar progressBar = new ZeroGProgressBar();
    /**
     * Previous and Next share one right-aligned panel, so they leave and return together.
     */
    private final Panel moveButtons = new Panel(new FlowLayout(FlowLayout.RIGHT));

    public ZeroGNavigationPanel()
    {
        setLayout(new BorderLayout(10, 0));
        moveButtons.add(previousButton);
        moveButtons.add(nextButton);
        add(exitButton, BorderLayout.WEST);
        add(moveButtons, BorderLayout.EAST);
    }

    public Insets getInsets()
    {
        // Margins of 6 pixels above and below, 10 at the sides.
        return new Insets(6, 10, 6, 10);
    }

    public ZeroGButton getExitButton()
    {
        return exitButton;
    }

    public ZeroGButton getPreviousButton()
    {
        return previousButton;
    }

    public ZeroGButton getNextButton()
    {
        return nextButton;
    }

    public ZeroGButton getCancelButton()
    {
        return cancelButton;
    }

    public ZeroGProgressBar getProgressBar()
    {
        return progressBar;
    }

    /**
     * Puts the empty progress bar in place, before the progress panel is made.
     */
    public void prepareForProgress()
    {
        progressBar.setValue(0);
        // The bar takes the centre, between the west and east buttons.
        add(progressBar, BorderLayout.CENTER);
        validate();
    }

    /**
     * Cancel in place of Exit, Previous and Next, while the install runs.
     */
    public void showInstallingButtons()
    {
        // Removing moveButtons takes Previous and Next with it.
        remove(exitButton);
        remove(moveButtons);
        add(cancelButton, BorderLayout.WEST);
        validate();
        repaint();
    }

    /**
     * Exit, Previous and Next again, for the panels after the install.
     */
    public void showDoneButtons()
    {
        // The progress bar is left in the centre.
        remove(cancelButton);
        add(exitButton, BorderLayout.WEST);
        add(moveButtons, BorderLayout.EAST);
    }
}
