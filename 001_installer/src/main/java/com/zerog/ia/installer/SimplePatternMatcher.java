/*
 * Decides which file names pass include and exclude lists of PatternAtom objects, and renders
 * those lists as a description. A name matches when the include list is empty or any include atom
 * matches it, and no exclude atom matches it. listMatchingFiles applies this test to the short
 * name of each path listed under a folder resolved through ZGPathManager. Each list setter re-runs
 * setInstaller so every atom receives the current installer. The abortRequested flag is polled
 * during a listing; once seen, it is cleared and an empty array is returned.
 */
package com.zerog.ia.installer;

import com.zerog.ia.installer.util.ZGPathManager;

import java.io.FileNotFoundException;
import java.util.Enumeration;
import java.util.Vector;

import unnamed.ZeroGEnvironment;
import unnamed.ZeroGFile;

public class SimplePatternMatcher extends InstallPiece implements PatternMatcher, ScriptObject
{
    /**
     * Elements are cast to PatternAtom everywhere, so any other element type throws
     * ClassCastException.
     */
    public Vector includePatterns = new Vector();
    public Vector excludePatterns = new Vector();

    // Markup is only used when the description is not rendered as plain text
    private static final String boldOpen = !ZeroGEnvironment.textOnly ? "<b>" : "";
    private static final String boldClose = !ZeroGEnvironment.textOnly ? "</b>" : "";
    private static final String underlineOpen = !ZeroGEnvironment.textOnly ? "<u>" : "";
    private static final String underlineClose = !ZeroGEnvironment.textOnly ? "</u>" : "";
    private static final String lineBreak = !ZeroGEnvironment.textOnly ? "<br>" : "\n";
    /**
     * Static, so one buffer is shared by every instance; buildDescription replaces it at the start
     * of each call.
     */
    private static transient StringBuffer textBuffer = null;

    /**
     * Polled by listMatchingFiles before, during and after filtering; a true value yields an empty
     * result and is reset to false.
     */
    public boolean abortRequested = false;
    
    public SimplePatternMatcher() {}
    
    public String getVisualNameSelf()
    {
        return "Simple Pattern Name";
    }

    /**
     * Returns the include list, the same vector getIncludePatterns gives.
     */
    public Vector getPatterns() {
        return this.includePatterns;
    }

    public Vector getExcludePatterns() {
        return this.excludePatterns;
    }

    public Vector getIncludePatterns() {
        return this.includePatterns;
    }

    /**
     * Stores the vector as given, null included; only setIncludePatterns and setExcludePatterns
     * swap null for an empty vector.
     */
    public void setPatterns(Vector patterns) {
        this.includePatterns = patterns;
        // Pushes the current installer into the new atoms, but only once an installer has been
        // set.
        if (this.installer != null) setInstaller(getInstaller());
    }

    public void setIncludePatterns(Vector patterns) {
        this.includePatterns = patterns;
        if (this.includePatterns == null) {
            this.includePatterns = new Vector();
        }

        if (this.installer != null) setInstaller(getInstaller());
    }

    public void setExcludePatterns(Vector patterns) {
        this.excludePatterns = patterns;
        if (this.excludePatterns == null) {
            this.excludePatterns = new Vector();
        }

        if (this.installer != null) setInstaller(getInstaller());
    }

    public String buildDescription() {
        if (!ZeroGEnvironment.textOnly)
            textBuffer = new StringBuffer("<HTML><font face=\"sans serif\" size=\"-1\">");
        else
        {
            textBuffer = new StringBuffer();
        }
        // Flags for the two sections; a section heading is written only when its list has atoms.
        int hasIncludes = this.includePatterns.size() > 0 ? 1 : 0;
        int hasExcludes = this.excludePatterns.size() > 0 ? 1 : 0;

        if (hasIncludes != 0) {
            textBuffer.append(underlineOpen);
            textBuffer.append("Include files");
            textBuffer.append(underlineClose);
            textBuffer.append(":");
            textBuffer.append(lineBreak);
        }
        // Atoms are joined by "; or, ", so two include atoms A and B render as A's text, then ";
        // or, ", then B's text.
        Enumeration atoms = this.includePatterns.elements();
        while (atoms.hasMoreElements()) {
            textBuffer.append(((PatternAtom)atoms.nextElement()).buildDescription());
            if (atoms.hasMoreElements()) {
                textBuffer.append("; or, ");
            }
        }
        // The break between sections appears only when both sections are present.
        if ((hasIncludes != 0) && (hasExcludes != 0)) {
            textBuffer.append(lineBreak);
        }
        if (hasExcludes != 0) {
            textBuffer.append(underlineOpen);
            textBuffer.append("Exclude files");
            textBuffer.append(underlineClose);
            textBuffer.append(":");
            textBuffer.append(lineBreak);
        }
        atoms = this.excludePatterns.elements();
        while (atoms.hasMoreElements()) {
            textBuffer.append(((PatternAtom)atoms.nextElement()).buildDescription());
            if (atoms.hasMoreElements()) {
                textBuffer.append("; or, ");
            }
        }
        // With both lists empty, matches accepts every name, and the text says so.
        if ((hasIncludes == 0) && (hasExcludes == 0)) {
            textBuffer.append(boldOpen);
            textBuffer.append("Include all Files");
            textBuffer.append(boldClose);
        }
        if (!ZeroGEnvironment.textOnly) {
            textBuffer.append("</font></HTML>");
        }
        return textBuffer.toString();
    }

    public boolean matches(String name)
    {
        // Example: with an empty include list, anyAtomMatches returns true; if an exclude atom
        // matches the name, noAtomMatches returns false, so the result is false.
        return ((anyAtomMatches(includePatterns, name)) && (noAtomMatches(excludePatterns, name)));
    }
    
    // An empty include list accepts every name
    private boolean anyAtomMatches(Vector patternpieces, String sURI)
    {
        // The empty shortcut applies only when the vector passed is the include field itself; any
        // other empty vector falls through and yields false.
        if (patternpieces == includePatterns
                        && (patternpieces == null || patternpieces.size() == 0))
        {
            return true;
        }
        else
        {
            Enumeration i = patternpieces.elements();
            while(i.hasMoreElements())
            {
            	if(((PatternAtom) i.nextElement()).matches(sURI))
            		return true;
            }
            return false;
        }
    }
    
    // An empty exclude list rejects no name
    private boolean noAtomMatches(Vector patternpieces, String sURI)
    {
        // An empty exclude list leaves nothing to reject the name, so it passes.
        if (patternpieces == excludePatterns
                        && (patternpieces == null || patternpieces.size() == 0))
        {
            return true;
        }
        else
        {
            Enumeration i = patternpieces.elements();
            while(i.hasMoreElements())
            {
            	if(((PatternAtom) i.nextElement()).matches(sURI))
            		return false;
            }
            return true;
        }
    }    

    public String[] listMatchingFiles(String folderPath) {
        String[] paths = null;
        try {
            // Lists the folder after its path has been resolved; the flag passed to listPaths is
            // handed on as is.
            paths = new ZeroGFile(ZGPathManager.getInstance().resolvePath(folderPath)).listPaths(true);

            Vector matchingPaths = new Vector();

            if (this.abortRequested) {
                this.abortRequested = false;
                return new String[0];
            }

            for (int i = 0; i < paths.length; i++) {
                // Only the last name part is tested, not the folder part of the path.
                if (matches(new ZeroGFile(paths[i]).getName())) {
                    matchingPaths.addElement(paths[i]);
                }
                if (this.abortRequested) {
                    this.abortRequested = false;
                    return new String[0];
                }

            }

            // Copies the kept paths into an array, still honouring an abort request between
            // elements.
            paths = new String[matchingPaths.size()];
            for (int j = 0; j < matchingPaths.size(); j++) {
                paths[j] = ((String)matchingPaths.elementAt(j));
                if (this.abortRequested) {
                    this.abortRequested = false;
                    return new String[0];
                }
            }

            return paths;
        }
        catch (FileNotFoundException ex) {
            // The trace is printed and the current paths value is returned, which is null when
            // resolving or listing the folder failed.
            ex.printStackTrace();
        }return paths;
    }

    public void setInstaller(Installer installer) {
        super.setInstaller(installer);
        resetReferenceNameState();
        // Hands the installer to every atom in both lists, so each atom sees the same installer as
        // this matcher.
        for (int i = 0; i < this.includePatterns.size(); i++) {
            ((PatternAtom)this.includePatterns.elementAt(i)).setInstaller(installer);
        }
        for (int j = 0; j < this.excludePatterns.size(); j++)
            ((PatternAtom)this.excludePatterns.elementAt(j)).setInstaller(installer);
    }
}
