package unnamed;

/**
 * The installer's variable store (VariableManager) under the name its callers use.
 */
public class ZeroGVariableSubstitutor extends VariableManager
{
    private static ZeroGVariableSubstitutor instance = null;

    public static ZeroGVariableSubstitutor getInstance()
    {
        // Made on first call and kept; it is a different object from ZeroGVariableManager's
        // instance.
        if (instance == null)
            instance = new ZeroGVariableSubstitutor();
        return instance;
    }
}
