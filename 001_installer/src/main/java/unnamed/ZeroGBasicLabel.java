/*
 * A plain AWT label showing the text it is given.
 */
package unnamed;

import java.awt.Label;

/**
 * A one-line text.
 */
public class ZeroGBasicLabel extends Label
{
    public ZeroGBasicLabel(String text)
    {
        super(text);
    }
}
