/*
 * Shows a splash with a drop-down of the offered locales' display names and an OK button. Pressing
 * OK records the chosen locale, which callers poll through isLocaleSelected and read with
 * getSelectedLocale.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

/**
 * The splash where the user picks the installer's language from the locales it offers.
 */
public class SplashStatus extends SplashWindow implements ActionListener
{
    private final Locale[] locales;
    private final Choice choice = new Choice();
    /**
     * Stays null until OK is pressed; volatile, so a thread other than the event thread that polls
     * it sees what actionPerformed sets.
     */
    private volatile Locale selected = null;

    public SplashStatus(Image image, Locale[] locales, Frame owner)
    {
        super(image, true, owner);
        this.locales = locales;
        Panel row = new Panel();
        for (int i = 0; i < locales.length; i++)
            if (locales[i] != null)
                choice.add(locales[i].getDisplayName());
        Button ok = new Button(LocaleStrings.getString("FolderSelectDialog.okStr"));
        ok.addActionListener(this);
        row.add(choice);
        row.add(ok);
        add(row, BorderLayout.NORTH);
        pack();
        // Packed first, so the window has its final size when it is centred on the screen.
        setLocationRelativeTo(null);
    }

    public void actionPerformed(ActionEvent e)
    {
        selected = locales[choice.getSelectedIndex()];
    }

    public boolean isLocaleSelected()
    {
        return selected != null;
    }

    public Locale getSelectedLocale()
    {
        return selected;
    }
}
