/*
 * Tests SimplePatternMatcher through three uses: listing matching files under a folder named by a
 * variable, deciding whether one name passes its include and exclude rules, and describing those
 * rules as plain text or as HTML. Every matcher here is built by filling its includePatterns and
 * excludePatterns vectors with PatternAtoms that carry only a pattern. The description test loads
 * the classes afresh for each text mode, so that the textOnly flag is set before
 * SimplePatternMatcher is loaded.
 */
package com.zerog.ia.installer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.VariableManager;

public class SimplePatternMatcherTest
{
    @TempDir
    Path tmp;

    /**
     * Only the pattern field is set, which is enough for both matches and the matcher's rules.
     */
    private static PatternAtom atom(String pattern)
    {
        PatternAtom atom = new PatternAtom();
        atom.pattern = pattern;
        return atom;
    }

    /**
     * Include patterns are added in array order and exclude patterns after them; an empty array
     * leaves its list empty.
     */
    private static SimplePatternMatcher matcher(String[] include, String[] exclude)
    {
        SimplePatternMatcher matcher = new SimplePatternMatcher();
        for (int i = 0; i < include.length; i++)
            matcher.includePatterns.addElement(atom(include[i]));
        for (int i = 0; i < exclude.length; i++)
            matcher.excludePatterns.addElement(atom(exclude[i]));
        return matcher;
    }

    @Test
    void listsMatchingFilesUnderAResolvedFolder() throws Exception
    {
        // The sub folder has to exist before sub/c.txt and sub/old.txt can be written into it.
        Files.createDirectories(tmp.resolve("sub"));
        String[] names = {"a.txt", "b.log", "sub/c.txt", "sub/old.txt"};
        for (int i = 0; i < names.length; i++)
            Files.writeString(tmp.resolve(names[i]), "");
        // The folder is passed as "$PATTERN_DIR$", so listMatchingFiles must resolve the variable
        // to reach the temporary folder.
        VariableManager.getInstance().setVariable("PATTERN_DIR", tmp.toString());
        SimplePatternMatcher matcher = matcher(new String[] {"*.txt"}, new String[] {"old*"});
        // Traced: a.txt passes *.txt; b.log matches no include; sub/c.txt is found in the
        // subfolder; sub/old.txt passes *.txt but is dropped by old*, so the exclude is tested
        // against the bare file name.
        assertArrayEquals(new String[] {tmp + File.separator + "a.txt", tmp.resolve("sub") + File.separator + "c.txt"}, matcher.listMatchingFiles("$PATTERN_DIR$"));
        // A folder that does not exist gives null, not an empty array.
        assertNull(matcher.listMatchingFiles("$PATTERN_DIR$/missing"));
    }

    @Test
    void includeAndExcludeRules()
    {
        // With no include patterns at all, every name passes.
        SimplePatternMatcher all = matcher(new String[0], new String[0]);
        assertTrue(all.matches("anything"));
        SimplePatternMatcher some = matcher(new String[] {"*.txt", "r?adme"}, new String[] {"*old*"});
        assertTrue(some.matches("notes.txt"));
        // '?' stands for exactly one character, so "rdme" fails, and "readme.md" fails because a
        // pattern must cover the whole name.
        assertTrue(some.matches("readme"));
        assertFalse(some.matches("readme.md"));
        assertFalse(some.matches("rdme"));
        // "old.txt" passes *.txt, but an exclude hit outweighs the include.
        assertFalse(some.matches("old.txt"));
        assertFalse(matcher(new String[0], new String[] {"*"}).matches("x"));
        // Traced: "a", then an empty '*', then "b", then a '*' over "xb", then "c"; the second
        // case fails because nothing in "a*b" covers the final "c".
        assertTrue(atom("a*b*c").matches("abxbc"));
        assertFalse(atom("a*b").matches("abc"));
    }

    // Each text mode in a class loader of its own, as SimplePatternMatcher takes its markup once
    private static String describe(boolean textOnly) throws Exception
    {
        // A null parent keeps this loader from delegating to the test's own copies, so each call
        // gets classes whose static state starts out unset.
        URLClassLoader loader = new URLClassLoader(new URL[] {new File("target/classes").toURI().toURL()}, null);
        // The flag is set before SimplePatternMatcher is loaded through this loader.
        loader.loadClass("unnamed.ZeroGEnvironment").getField("textOnly").setBoolean(null, textOnly);
        Object matcher = loader.loadClass("com.zerog.ia.installer.SimplePatternMatcher").getConstructor().newInstance();
        Class atomClass = loader.loadClass("com.zerog.ia.installer.PatternAtom");
        String[] patterns = {"*.txt", "*.log", "old*"};
        for (int i = 0; i < patterns.length; i++)
        {
            Object atom = atomClass.getConstructor().newInstance();
            atomClass.getField("pattern").set(atom, patterns[i]);
            ((Vector) matcher.getClass().getField(i < 2 ? "includePatterns" : "excludePatterns").get(matcher)).addElement(atom);
        }
        return (String) matcher.getClass().getMethod("buildDescription").invoke(matcher);
    }

    @Test
    void describesInBothTextModes() throws Exception
    {
        // In text mode the includes are joined by "; or, " and each heading and list stands on a
        // line of its own.
        assertEquals("Include files:\n*.txt; or, *.log\nExclude files:\nold*", describe(true));
        assertEquals("<HTML><font face=\"sans serif\" size=\"-1\"><u>Include files</u>:<br><b>*.txt</b>; or, <b>*.log</b><br>"
                + "<u>Exclude files</u>:<br><b>old*</b></font></HTML>", describe(false));
    }
}
