package com.zerog.ia.installer;

/**
 * An image the progress panel shows while the install runs; the script names it by its folder
 * and file name on the class path.
 */
public class Billboard
{
    public String imagePath = "";
    public String imageName = "";

    public static String getDefaultImagePath()
    {
        // This is a full class-path file name, folder and file together, not a folder alone.
        return "com/zerog/ia/installer/images/billboard.gif";
    }

    public String getImagePath()
    {
        return imagePath;
    }

    public String getImageName()
    {
        return imageName;
    }
}
