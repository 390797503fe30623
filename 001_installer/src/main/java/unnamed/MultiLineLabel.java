/*
 * Draws a text of several lines on an AWT canvas. wrap breaks the text at its line breaks, then at
 * spaces wherever the next word would pass the given width. getPreferredSize and paint both call
 * wrap: the first sizes the label by its line count, and the second draws each line shifted by the
 * justification and alignment. setLabelText replaces the text, then invalidates and repaints so
 * the layout asks for a new size.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A text of several lines, broken at its line breaks and wrapped at words to the label's width.
 * ZeroGMultiLineLabel is this class under another name.
 */
public class MultiLineLabel extends Canvas
{
    public static final int LEFT = 0;
    public static final int CENTER = 1;
    public static final int RIGHT = 2;
    public static final int TOP = 0;
    public static final int MIDDLE = 1;
    public static final int BOTTOM = 2;
    // The width the preferred height is computed for
    private static final int PREFERRED_WIDTH = 400;

    /**
     * Never null, since the constructors and setLabelText turn null into "".
     */
    private String text;
    private int justification;
    private int alignment;

    public MultiLineLabel()
    {
        this("");
    }

    public MultiLineLabel(String text)
    {
        this(text, LEFT, TOP);
    }

    /**
     * justification: LEFT, CENTER or RIGHT within each line; alignment: TOP, MIDDLE or BOTTOM of
     * the text within the label.
     */
    public MultiLineLabel(String text, int justification, int alignment)
    {
        this.text = text == null ? "" : text;
        this.justification = justification;
        this.alignment = alignment;
    }

    public void setLabelText(String s)
    {
        text = s == null ? "" : s;
        invalidate();
        repaint();
    }

    public String getLabelText()
    {
        return text;
    }

    /**
     * The lines the text takes at the width.
     */
    public Vector wrap(FontMetrics fm, int width)
    {
        Vector lines = new Vector();
        // With delimiters returned, each "\n" comes back as its own token, so blank lines can be
        // counted.
        StringTokenizer paragraphs = new StringTokenizer(text, "\n", true);
        // Starting as "\n" makes a leading break give an empty first line; "a\n\nb" gives the
        // lines "a", "" and "b", while one trailing break adds no line.
        String previous = "\n";
        while (paragraphs.hasMoreTokens())
        {
            String paragraph = paragraphs.nextToken();
            if (paragraph.equals("\n"))
            {
                if (previous.equals("\n"))
                    lines.addElement("");
                previous = paragraph;
                continue;
            }
            previous = paragraph;
            StringTokenizer words = new StringTokenizer(paragraph, " ");
            String line = "";
            while (words.hasMoreTokens())
            {
                String word = words.nextToken();
                String longer = line.length() == 0 ? word : line + " " + word;
                // The line.length() check puts a word wider than the width on a line of its own
                // instead of dropping it.
                if (line.length() > 0 && fm.stringWidth(longer) > width)
                {
                    lines.addElement(line);
                    line = word;
                }
                else
                    line = longer;
            }
            lines.addElement(line);
        }
        return lines;
    }

    public Dimension getPreferredSize()
    {
        FontMetrics fm = getFontMetrics(getFont());
        // Before layout gives a width, lines are measured at 400; e.g. 3 lines at a font height of
        // 15 give a preferred height of 3*15+4 = 49.
        int width = getWidth() > 0 ? getWidth() : PREFERRED_WIDTH;
        return new Dimension(PREFERRED_WIDTH, wrap(fm, width).size() * fm.getHeight() + 4);
    }

    public Dimension getMinimumSize()
    {
        return getPreferredSize();
    }

    public void paint(Graphics g)
    {
        FontMetrics fm = g.getFontMetrics();
        Vector lines = wrap(fm, getWidth());
        int height = lines.size() * fm.getHeight();
        // y is the top of the text block; each line is drawn at its baseline, one ascent below the
        // top of its row.
        int y = alignment == MIDDLE ? (getHeight() - height) / 2 : alignment == BOTTOM ? getHeight() - height : 0;
        for (int i = 0; i < lines.size(); i++)
        {
            String line = (String) lines.elementAt(i);
            int w = fm.stringWidth(line);
            // CENTER splits the spare width; a 100-wide line in a 300-wide label starts at x =
            // 100.
            int x = justification == CENTER ? (getWidth() - w) / 2 : justification == RIGHT ? getWidth() - w : 0;
            g.drawString(line, x, y + fm.getAscent() + i * fm.getHeight());
        }
    }
}
