package sun.plugin.extension;

/**
 * The plug-in's installer of optional packages, handed to the JDK's extension hook
 * (sun.misc.ExtensionDependency). That hook is gone, so nothing calls it.
 */
public class ExtensionInstallationImpl {
}
