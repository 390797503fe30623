package sun.plugin;

import java.security.AccessControlException;
import java.security.AccessController;
import java.security.Permission;

import sun.plugin.security.PluginClassLoader;

/**
 * The plug-in's security manager. The runtime's own code is trusted; code that a
 * PluginClassLoader loaded gets the permissions of its codebase. A permission is checked
 * against each applet class on the stack, from the newest frame down to the first
 * AccessController.doPrivileged: the caller of doPrivileged is still checked, the frames
 * below it are not.
 */
public class ActivatorSecurityManager extends SecurityManager {

    /** Set while this thread checks; the checker's own lookups of loaders and domains pass. */
    private static ThreadLocal checking = new ThreadLocal();

    public void checkPermission(Permission perm) {
        // The check calls getClassLoader and getProtectionDomain, which may ask this manager
        // again. Returning here stops that recursion.
        if (checking.get() != null) {
            return;
        }
        checking.set(Boolean.TRUE);
        try {
            // Newest frame first; the first entry is this class.
            Class[] stack = getClassContext();
            for (int i = 0; i < stack.length; i++) {
                // The frame after AccessController is the caller of doPrivileged. It is checked,
                // and the older frames are not.
                if (stack[i] == AccessController.class) {
                    if (i + 1 < stack.length) {
                        check(stack[i + 1], perm);
                    }
                    return;
                }
                check(stack[i], perm);
            }
        } finally {
            // Cleared in finally, so a denied check does not leave this thread passing every later
            // one.
            checking.remove();
        }
    }

    /**
     * The context is ignored; the current stack is checked instead.
     */
    public void checkPermission(Permission perm, Object context) {
        checkPermission(perm);
    }

    private static void check(Class c, Permission perm) {
        // Classes from any other loader always pass.
        if (c.getClassLoader() instanceof PluginClassLoader
            && !c.getProtectionDomain().implies(perm)) {
            throw new AccessControlException("access denied " + perm, perm);
        }
    }
}
