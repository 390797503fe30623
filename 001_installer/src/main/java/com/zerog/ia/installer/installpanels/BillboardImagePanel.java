/*
 * Holds one image and paints it centred. setImage swaps the image and asks for a repaint. The
 * preferred size is fixed when the canvas is made, 400 by 250 unless another size is given.
 */
package com.zerog.ia.installer.installpanels;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/**
 * Shows one image, centred; the install window's side image is one too.
 */
public class BillboardImagePanel extends Canvas
{
    private final Dimension preferred;
    private Image image;

    public BillboardImagePanel()
    {
        this(new Dimension(400, 250));
    }

    public BillboardImagePanel(Dimension preferred)
    {
        this.preferred = preferred;
    }

    public void setImage(Image image)
    {
        this.image = image;
        repaint();
    }

    public Dimension getPreferredSize()
    {
        return preferred;
    }

    public void paint(Graphics g)
    {
        if (image != null)
        {
            int w = image.getWidth(this);
            int h = image.getHeight(this);
            // The offsets centre the image: a 100x50 image on a 400x250 canvas is drawn at (150,
            // 100). A larger image gets negative offsets and is cut off equally on each side.
            g.drawImage(image, (getWidth() - w) / 2, (getHeight() - h) / 2, this);
        }
    }
}
