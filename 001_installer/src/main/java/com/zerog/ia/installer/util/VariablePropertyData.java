package com.zerog.ia.installer.util;

/**
 * A key and value row whose value resolves $VARIABLE$s when it is read.
 */
public class VariablePropertyData extends PropertyData
{
    public String getValue(int n)
    {
        // Resolved at each read, so later variable changes show, while value itself stays
        // unresolved.
        return VariableManager.getInstance().substitute(value);
    }
}
