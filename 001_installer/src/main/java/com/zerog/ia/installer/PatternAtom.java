package com.zerog.ia.installer;

import unnamed.ZeroGEnvironment;

/**
 * One file name pattern: * stands for any run of characters, ? for one character.
 */
public class PatternAtom extends InstallPiece
{
    /**
     * Any run, even an empty one, is matched by a star, so "*" alone matches every name, including
     * "".
     */
    public String pattern = "*";

    public boolean matches(String s)
    {
        return s != null && matches(pattern, 0, s, 0);
    }

    private static boolean matches(String p, int i, String s, int j)
    {
        for (; i < p.length(); i++, j++)
        {
            char c = p.charAt(i);
            // A star tries each split of s, from taking nothing up to the rest, so "a*b" matches
            // "ab" and "axxb".
            if (c == '*')
            {
                for (int k = j; k <= s.length(); k++)
                    if (matches(p, i + 1, s, k))
                        return true;
                return false;
            }
            // A ? needs one character to be present, so "a?" fails on "a".
            if (j >= s.length() || (c != '?' && c != s.charAt(j)))
                return false;
        }
        // Once the pattern is used up the name must be too, so "*.txt" fails on "a.txt.bak".
        return j == s.length();
    }

    /**
     * The pattern, in bold unless texts are shown without markup.
     */
    public String buildDescription()
    {
        return ZeroGEnvironment.textOnly ? pattern : "<b>" + pattern + "</b>";
    }
}
