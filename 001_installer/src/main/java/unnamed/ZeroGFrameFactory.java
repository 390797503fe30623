/*
 * Builds the install window from its title and the configurator, which picks the frame's side
 * decoration.
 */
package unnamed;

import com.zerog.ia.installer.InstallFrameConfigurator;

/**
 * Makes the install window.
 */
public class ZeroGFrameFactory
{
    public static ZeroGInstallFrame createInstallFrame(String title, InstallFrameConfigurator configurator)
    {
        return new ZeroGInstallFrame(title, configurator);
    }
}
