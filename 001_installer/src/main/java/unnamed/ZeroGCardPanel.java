package unnamed;

import java.awt.CardLayout;
import java.awt.Panel;

/**
 * Holds the install panels, each under its name, and shows one at a time.
 */
public class ZeroGCardPanel extends Panel
{
    private final CardLayout cards = new CardLayout();

    public ZeroGCardPanel()
    {
        setLayout(cards);
    }

    public void showCard(String name)
    {
        // name must be one a panel was added under; an unknown name changes nothing.
        cards.show(this, name);
    }
}
