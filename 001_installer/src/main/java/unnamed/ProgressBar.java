package unnamed;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/**
 * A bar filled from the left in proportion to its value, from 0 to its maximum.
 * ZeroGProgressBar is this class under another name.
 */
public class ProgressBar extends Canvas
{
    private int value = 0;
    private int maximum = 100;

    public synchronized void setValue(int v)
    {
        // Clamped to 0..maximum: with the maximum of 100, 150 shows as 100 and -5 as 0.
        value = Math.max(0, Math.min(v, maximum));
        repaint();
    }

    public synchronized int getValue()
    {
        return value;
    }

    public int getMaximum()
    {
        return maximum;
    }

    public Dimension getPreferredSize()
    {
        return new Dimension(200, 16);
    }

    public void paint(Graphics g)
    {
        g.setColor(Color.white);
        g.fillRect(0, 0, getWidth() - 1, getHeight() - 1);
        g.setColor(new Color(40, 90, 170));
        // Multiplied before dividing so small values still show: width 201 and value 50 fill 200 *
        // 50 / 100 = 100 pixels.
        g.fillRect(0, 0, (getWidth() - 1) * getValue() / maximum, getHeight() - 1);
        g.setColor(Color.gray);
        // The border is drawn last so the fill never covers it.
        g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
    }
}
