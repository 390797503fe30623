package com.zerog.ia.installer;

/**
 * How the install window is decorated, as the script sets it: 1, an image beside the panels; 2,
 * the install step labels; 0, nothing.
 */
public class InstallFrameConfigurator
{
    /**
     * The default is 1, an image beside the panels.
     */
    public int decorationType = 1;

    public int getDecorationType()
    {
        return decorationType;
    }
}
