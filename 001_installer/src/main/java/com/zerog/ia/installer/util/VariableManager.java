package com.zerog.ia.installer.util;

/**
 * The installer's variable store (unnamed.VariableManager) under the name its callers use.
 */
public class VariableManager extends unnamed.VariableManager
{
    /**
     * Made at the first call and kept for the process.
     */
    private static VariableManager instance = null;

    public static VariableManager getInstance()
    {
        if (instance == null)
            instance = new VariableManager();
        return instance;
    }

    /**
     * The text with its variables substituted.
     */
    public String resolveString(String s)
    {
        // Same as substitute, under the name its callers use.
        return substitute(s);
    }
}
