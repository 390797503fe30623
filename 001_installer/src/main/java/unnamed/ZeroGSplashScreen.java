package unnamed;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Window;

/**
 * A window with an image, centred on the screen, and, where asked, a progress bar below it.
 * SplashWindow is this class under another name.
 */
public class ZeroGSplashScreen extends Window
{
    /**
     * Made even when no bar is shown, so getProgressBar never returns null.
     */
    private final ZeroGProgressBar progressBar = new ZeroGProgressBar();

    public ZeroGSplashScreen(final Image image, boolean showProgress, Frame owner)
    {
        super(owner);
        setLayout(new BorderLayout());
        add(new Canvas() {
            public Dimension getPreferredSize()
            {
                // With no image the canvas asks for 400 by 250; an image not yet loaded reports -1
                // for its sizes.
                return image == null ? new Dimension(400, 250) : new Dimension(image.getWidth(this), image.getHeight(this));
            }

            public void paint(Graphics g)
            {
                if (image != null)
                    g.drawImage(image, 0, 0, getWidth(), getHeight(), this);
            }
        }, BorderLayout.CENTER);
        if (showProgress)
            add(progressBar, BorderLayout.SOUTH);
        // Sizing comes first, so the window is centred at its final size.
        pack();
        setLocationRelativeTo(null);
    }

    public ProgressBar getProgressBar()
    {
        return progressBar;
    }
}
