package com.zerog.ia.installer;

/**
 * A piece that installs a file; the destination path ends with a separator.
 */
public interface Installable
{
    /**
     * The path ends with a separator, for example "/opt/x/", so path + name is the file's full
     * path.
     */
    public String getDestinationPath();

    public String getDestinationName();
}
