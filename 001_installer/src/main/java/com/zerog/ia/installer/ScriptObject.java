package com.zerog.ia.installer;

/**
 * An object of an install script, which belongs to one installer.
 */
public interface ScriptObject
{
    /**
     * The installer this object belongs to, which getInstaller gives back.
     */
    public void setInstaller(Installer installer);

    public Installer getInstaller();
}
