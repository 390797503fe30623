package unnamed;

/**
 * Holds the install set chosen for this run, by name.
 */
public class InstallSetManager
{
    private static final InstallSetManager instance = new InstallSetManager();
    private String chosenInstallSet = null;

    public static InstallSetManager getInstance()
    {
        return instance;
    }

    /**
     * The choice is also the variable $CHOSEN_INSTALL_SET$, which rules may read.
     */
    public void setChosenInstallSet(String name)
    {
        chosenInstallSet = name;
        // The field and the variable are set together. Changing the variable alone leaves
        // getChosenInstallSet unchanged.
        VariableManager.getInstance().setVariable("CHOSEN_INSTALL_SET", name);
    }

    public String getChosenInstallSet()
    {
        return chosenInstallSet;
    }
}
