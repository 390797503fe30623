package unnamed;

import com.zerog.ia.installer.Installer;

/**
 * The service through which a panel's custom code reaches the installer.
 */
public class ZeroGInstallerService
{
    public final Installer installer;

    public ZeroGInstallerService(Installer installer)
    {
        // Set once; the field is final.
        this.installer = installer;
    }
}
