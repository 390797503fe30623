package com.zerog.ia.installer;

/**
 * Chooses files by their names.
 */
public interface PatternMatcher
{
    /**
     * True when the name s is one this matcher chooses.
     */
    public boolean matches(String s);

    public String[] listMatchingFiles(String s);

    public String buildDescription();
}
