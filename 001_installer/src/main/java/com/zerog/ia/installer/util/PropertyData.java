package com.zerog.ia.installer.util;

import com.zerog.ia.installer.InstallPiece;

/**
 * A key and its value, such as one search-and-replace row.
 */
public class PropertyData extends InstallPiece
{
    /**
     * Empty rather than null by default, so an unfilled row reads as empty strings.
     */
    public String key = "";
    public String value = "";

    public String getKey()
    {
        return key;
    }

    /**
     * A row has one value field, so n is not consulted.
     */
    public String getValue(int n)
    {
        return value;
    }
}
