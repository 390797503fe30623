package unnamed;

/**
 * The installer's variable store (VariableManager) under the name its callers use.
 */
public class ZeroGVariableManager extends VariableManager
{
    private static ZeroGVariableManager instance = null;

    public static ZeroGVariableManager getInstance()
    {
        // Made on first call and kept; it is a different object from ZeroGVariableSubstitutor's
        // instance.
        if (instance == null)
            instance = new ZeroGVariableManager();
        return instance;
    }
}
