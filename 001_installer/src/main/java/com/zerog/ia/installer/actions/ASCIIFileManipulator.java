/*
 * Install action that rewrites one text file. It can add text before or after the content, apply
 * search-and-replace pairs to each line, substitute installer variables and force a line
 * separator. fileTargetType picks the file: 0 is the destination of a linked FileAction, 1 is
 * systemFilePath, and 2 is newFilePath, which is written fresh. installSelf resolves the path,
 * defers when an existing file is missing, and copies that file to a numbered backup. It then
 * calls manipulateFile, which reads the backup and rewrites the target, and drops the backup
 * afterwards unless backup is set. The linked FileAction is followed through target listener
 * registration.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.Action;
import com.zerog.ia.installer.Delete;
import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.IAStatus;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.PropertyData;
import com.zerog.ia.installer.util.VariablePropertyData;

import java.beans.Beans;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringReader;
import java.util.Vector;

import unnamed.ZeroGClassRegistry;
import unnamed.ZeroGEvent;
import unnamed.ZeroGTargetListener;

public class ASCIIFileManipulator extends Action implements ZeroGTargetListener
{
    /**
     * Gates both canBeDisplayed and hasInstallPermissions through Installer.featureIsEnabled.
     */
    private static long featureFlag;
    public String additionalText;
    private FileAction targetAction;
    public String systemFilePath;
    public String newFilePath;
    /**
     * Values 0, 1 and 2 select an entry of lineSeparators; the default 3 matches no case, so the
     * separator stays null and PrintWriter.println writes the platform line separator.
     */
    public Integer lineEndings;
    /**
     * 1 writes additionalText before the content and 0 writes it after; the default 2 adds none.
     */
    public Integer textOptions;
    public int fileTargetType;
    private static final String lineSeparators[];
    public boolean substituteIAVariables;
    public boolean backup;
    /**
     * Read as VariablePropertyData pairs of search key and replacement in manipulateFile; at
     * design time, elements that are not PropertyData are removed.
     */
    private Vector searchAndReplaceVector;
	
    public static Class actionClass;

    static
    {
        featureFlag = Installer.FEATURE_ASCII_FILE_MANIPULATOR;
        lineSeparators = (new String[] {
            "\r", "\n", "\r\n"
        });
    }

	static{
		actionClass = loadClass("com.zerog.ia.installer.actions.ASCIIFileManipulator");
		ZeroGClassRegistry.register(actionClass, "Modify Text File - Single File", "com/zerog/ia/installer/images/actions/ASCIIFileManipulator.gif");
	}
    
    public ASCIIFileManipulator()
    {
        additionalText = "";
        systemFilePath = "";
        newFilePath = "";
        lineEndings = new Integer(3);
        textOptions = new Integer(2);
        fileTargetType = 0;
        substituteIAVariables = true;
        backup = true;		
        searchAndReplaceVector = new Vector();
        targetAction = null;
    }

    public void declone(InstallPiece installpiece)
    {
        super.declone(installpiece);
        // Goes through setTargetAction so this copy registers itself as a listener on the shared
        // target.
        setTargetAction(((ASCIIFileManipulator)installpiece).getTargetAction());
    }
    
    public void setAdditionalText(String s)
    {
        additionalText = s;
    }
    
    public String getAdditionalText()
    {
        // Variables are substituted on each call; the field keeps the raw text.
        return variableManager.substitute(additionalText);
    }
    
    public void setLineEndings(Integer integer)
    {
        lineEndings = new Integer(integer.intValue());
    }

    public Integer getLineEndings()
    {
        return lineEndings;
    }

    public void setTextOptions(Integer integer)
    {
        textOptions = new Integer(integer.intValue());
    }

    public Integer getTextOptions()
    {
        return textOptions;
    }

    public String getLogDescription()
    {
        String s = "Modify Text File - Single File:   ";
        if(getTargetAction() == null)
            s = s + "No Target Chosen";
        else
            s = s + getTargetAction().getDestinationName();
        return s;
    }

    public void setTargetAction(FileAction fileaction)
    {
        // The old target is unregistered first, so it stops notifying this action once it is
        // replaced.
        if(targetAction != null)
            targetAction.removeTargetListener(this);
        targetAction = fileaction;
        if(targetAction != null)
            targetAction.addTargetListener(this);
    }
    
    public FileAction getTargetAction()
    {
        return targetAction;
    }

    public void targetChanged(ZeroGEvent zerogevent)
    {
        // An event of type 1 clears the target, which also unregisters this action.
        if(zerogevent.type == 1)
            setTargetAction(null);
    }    
    /**
     * Unregisters from the target but keeps the reference, so getTargetAction still returns it.
     */
    public void releaseTarget()
    {
        if(targetAction != null)
            targetAction.removeTargetListener(this);
    }    
    public void setSystemFilePath(String s)
    {
        systemFilePath = s;
    }

    public String getSystemFilePath()
    {
        return variableManager.substitute(systemFilePath);
    }

    public void setNewFilePath(String s)
    {
        newFilePath = s;
    }

    public String getNewFilePath()
    {
        return variableManager.substitute(newFilePath);
    }

    public void setSubstituteIAVariables(boolean flag)
    {
        substituteIAVariables = flag;
    }

    public boolean getSubstituteIAVariables()
    {
        return substituteIAVariables;
    }

    public void setBackup(boolean flag){
        backup = flag;
	}
    
    public boolean getBackup(){
        return backup;
    }
    
    public void setUseInstalledFile(boolean flag)
    {
        // true selects the linked FileAction (0) and false selects systemFilePath (1).
        fileTargetType = flag ? 0 : 1;
    }

    public void setFileTargetType(int i)
    {
        fileTargetType = i;
    }
    
    public int getFileTargetType()
    {
        return fileTargetType;
    }
    
    public void setSearchAndReplaceVector(Vector vector)
    {
        // Walks backward so that removing element i does not shift the elements not yet visited;
        // each PropertyData kept gets this action's installer.
        if(Beans.isDesignTime())
            for(int i = vector.size() - 1; i >= 0; i--)
                if(vector.elementAt(i) instanceof PropertyData)
                    ((PropertyData)vector.elementAt(i)).setInstaller(getInstaller());
                else
                {
                    System.err.println("ASCIIFileManipulator(setSearchAndReplaceVector): Element " + i + " (" + vector.elementAt(i).getClass() + ") is not an instance of PropertyData.  Removing from searchAndReplaceVector");
                    vector.removeElementAt(i);
                }
        searchAndReplaceVector = vector;
    }
    
    public Vector getSearchAndReplaceVector()
    {
        if(Beans.isDesignTime())
            for(int i = searchAndReplaceVector.size() - 1; i >= 0; i--)
                if(searchAndReplaceVector.elementAt(i) instanceof PropertyData)
                    ((PropertyData)searchAndReplaceVector.elementAt(i)).setInstaller(getInstaller());
                else
                {
                    System.err.println("ASCIIFileManipulator(getSearchAndReplaceVector): Element " + i + " (" + searchAndReplaceVector.elementAt(i).getClass() + ") is not an instance of PropertyData" + "  Removing from searchAndReplaceVector");
                    searchAndReplaceVector.removeElementAt(i);
                }
        return searchAndReplaceVector;
    }

    public String getVisualNameSelf()
    {
        String name = "";
        // Design time shows the action title; at run time the label reads as progress.
        String prefix = Beans.isDesignTime() ? "Modify Text File - Single File: " : "Modifying: ";
        if(fileTargetType == 0)
        {
            if(targetAction != null)
                name = getTargetAction().getDestinationName();
        } else
        if(fileTargetType == 1)
            name = getSystemFilePath();
        else
            name = getNewFilePath();
        // Only the last name part of the path is shown.
        if(name != null)
            name = (new File(name)).getName();
        if(name == null || name.equals(""))
        {
            return prefix + "<No file specified>";
        } else
        {
            // Text after a newline is cut off; a name longer than 63 characters keeps its first 60
            // plus "...", so a 70-character name becomes 63 characters.
            int i = name.indexOf("\n");
            if(i != -1)
                name = name.substring(0, i) + "...";
            if(name.length() > 63)
                name = name.substring(0, 60) + "...";
            return prefix + name;
        }
    }
    
    public IAStatus installSelf()
        throws Exception
    {
        IAStatus iastatus = new IAStatus(this, 95);
        String filePath = null;
        if(fileTargetType == 0)
        {
            if(targetAction == null)
            {
                iastatus.addMessage("No ASCII text file was designated to be manipulated", 98);
                return iastatus;
            }
            // Destination path and name are joined with no separator inserted between them.
            filePath = getTargetAction().getDestinationPath() + getTargetAction().getDestinationName();
            iastatus.setDestinationPath(getTargetAction().getDestinationPath());
            iastatus.setDestinationName(getTargetAction().getDestinationName());
        } else
        if(fileTargetType == 1)
        {
            filePath = getSystemFilePath();
            File file = new File(filePath);
            iastatus.setDestinationPath(file.getPath());
            iastatus.setDestinationName(file.getName());
        } else
        {
            filePath = getNewFilePath();
            File file = new File(filePath);
            iastatus.setDestinationPath(file.getPath());
            iastatus.setDestinationName(file.getName());
        }
        // For types 0 and 1, a missing file defers the action through the installer; type 2
        // creates the file, so it need not exist.
        if(fileTargetType != 2 && !(new File(filePath)).exists())
        {
            getInstaller().defer(this);
            iastatus.addMessage("Unable to locate ASCII text file to be manipulated.  Deferring...", 97);
            return iastatus;
        }
        if((new File(filePath)).isDirectory())
        {
            iastatus.addMessage("Specified ASCII text file was actually a directory", 97);
            return iastatus;
        }
        String backupPath = filePath + ".backup";
        if(fileTargetType != 2)
        {
            // Pick the first backup name that is not taken yet
            int i = 0;
            // Example: if file.backup and file.1.backup exist, the copy goes to file.2.backup.
            while((new File(backupPath)).exists()) 
                backupPath = filePath + "." + ++i + ".backup";
            try
            {
                // The original must be copied away first. manipulateFile truncates filePath and
                // reads its content back from this copy.
                CopyFile.copy(filePath, backupPath);
            }
            catch(Exception exception)
            {
                iastatus.addMessage(exception.toString(), 98);
                return iastatus;
            }
        } else
        {
            // A new file has no source, so manipulateFile writes only the added text.
            backupPath = null;
        }
        String textAfter = null;
        String textBefore = null;
        String lineSeparator = null;
        // Empty additional text counts as none, so nothing is written for it.
        if(getTextOptions().intValue() == 1)
        {
            textBefore = getAdditionalText();
            if("".equals(textBefore))
                textBefore = null;
        }
        if(getTextOptions().intValue() == 0)
        {
            textAfter = getAdditionalText();
            if("".equals(textAfter))
                textAfter = null;
        }
        // Any value outside 0 to 2 leaves lineSeparator null, and println's platform separator is
        // used.
        switch(getLineEndings().intValue())
        {
        case 0:
            lineSeparator = lineSeparators[0];
            break;

        case 1:
            lineSeparator = lineSeparators[1];
            break;

        case 2:
            lineSeparator = lineSeparators[2];
            break;
        }
        // Variable substitution is turned off for type 2, whatever substituteIAVariables holds.
        manipulateFile(backupPath, filePath, textBefore, textAfter, fileTargetType != 2 ? getSubstituteIAVariables() : false, lineSeparator);
        // The backup was needed only as the read source; it is kept when backup is true.
        if(fileTargetType != 2 && !getBackup())
            Delete.delete(backupPath);
        return iastatus;
    }
   
    // Rewrites targetPath from the file at sourcePath, with optional text before and after it
    public void manipulateFile(String sourcePath, String targetPath, String textBefore, String textAfter, boolean substituteVariables, String lineSeparator)
        throws Exception
    {
        InputStreamReader inputstreamreader = null;
        BufferedReader textReader = null;
        BufferedReader bufferedreader = null;
        FileOutputStream fileoutputstream = null;
        PrintWriter printwriter = null;
        StringReader stringReader = null;
        try
        {
            // Opening the target truncates it at once. This is why the content is read from the
            // separate source file sourcePath.
            fileoutputstream = new FileOutputStream(targetPath);
            // All output goes through this writer, so line endings follow lineSeparator rather
            // than the source file.
            printwriter = new PrintWriter(fileoutputstream);
            if(textBefore != null)
            {
                stringReader = new StringReader(textBefore);
                textReader = new BufferedReader(stringReader);
                // readLine splits on \r, \n or \r\n, so each added line ends with the chosen
                // separator whatever it had before.
                for(String line = textReader.readLine(); line != null; line = textReader.readLine())
                    if(lineSeparator == null)
                        printwriter.println(line);
                    else
                        printwriter.print(line + lineSeparator);

                textReader.close();
                stringReader.close();
                stringReader = null;
                textReader = null;
            }
            Vector vector = getSearchAndReplaceVector();
            // Sized to the vector; rows with an empty key stay null and are skipped in the line
            // loop.
            String replacements[][] = new String[vector.size()][2];
            for(int i = 0; i < vector.size(); i++)
            {
                // The cast requires every element to be a VariablePropertyData, otherwise
                // ClassCastException ends the rewrite.
                VariablePropertyData variablepropertydata = (VariablePropertyData)vector.elementAt(i);
                if(variablepropertydata.getKey() == null || variablepropertydata.getKey().equals(""))
                    continue;
                replacements[i][0] = variablepropertydata.getKey();
                replacements[i][1] = variablepropertydata.getValue(0);
            }

            File sourceFile = null;
            if(sourcePath != null)
                sourceFile = new File(sourcePath);
            // Without a readable source file, only the before and after text is written.
            if(sourceFile != null && sourceFile.exists() && sourceFile.isFile())
            {
                inputstreamreader = new FileReader(sourceFile);
                bufferedreader = new BufferedReader(inputstreamreader);
                String line = bufferedreader.readLine();
                while(line != null) 
                {
                    if(replacements != null)
                    {
                        int j = -1;
                        // Pairs run in vector order, each on the output of the previous one, so a
                        // later key can match text inserted by an earlier replacement.
                        for(int k = 0; k < replacements.length; k++)
                            if(replacements[k][0] != null && !replacements[k][0].equals(""))
                            {
                                int index = line.indexOf(replacements[k][0]);
                                if(index != -1)
                                {
                                    String replaced = "";
                                    // Example: line "a-b-a" with key "a" and value "x" gives
                                    // replaced "x" and line "-b-a", then replaced "x-b-x" and line
                                    // "", so the result is "x-b-x".
                                    while(index != -1) 
                                    {
                                        replaced = replaced + line.substring(0, index) + replacements[k][1];
                                        // Scanning continues after the match, so the replacement
                                        // text is not searched again for the same key.
                                        line = line.substring(index + replacements[k][0].length());
                                        index = line.indexOf(replacements[k][0]);
                                    }
                                    line = replaced + line;
                                }
                            }

                    }
                    // Variables are substituted after all replacements, so a replacement value may
                    // itself contain variables.
                    if(substituteVariables)
                        line = variableManager.substitute(line);
                    if(lineSeparator == null)
                        printwriter.println(line);
                    else
                        printwriter.print(line + lineSeparator);
                    line = bufferedreader.readLine();
                }
            }
            if(textAfter != null)
            {
                stringReader = new StringReader(textAfter);
                textReader = new BufferedReader(stringReader);
                for(String line = textReader.readLine(); line != null; line = textReader.readLine())
                    if(lineSeparator == null)
                        printwriter.println(line);
                    else
                        printwriter.print(line + lineSeparator);

                textReader.close();
                stringReader.close();
                stringReader = null;
                textReader = null;
            }
            // On success, the readers are closed and the writer is flushed before the stream
            // underneath is closed.
            if(textReader != null)
                textReader.close();
            if(bufferedreader != null)
                bufferedreader.close();
            if(inputstreamreader != null)
                inputstreamreader.close();
            if(stringReader != null)
                stringReader.close();
            if(printwriter != null)
            {
                printwriter.flush();
                printwriter.close();
            }
            if(fileoutputstream != null)
                fileoutputstream.close();
            return;
        }
        catch(Exception exception)
        {
            // Streams are closed and the exception is rethrown; the target keeps whatever had been
            // written, because opening it emptied it.
            exception.printStackTrace();
            if(textReader != null)
                textReader.close();
            if(bufferedreader != null)
                bufferedreader.close();
            if(inputstreamreader != null)
                inputstreamreader.close();
            if(stringReader != null)
                stringReader.close();
            if(printwriter != null)
                printwriter.close();
            if(fileoutputstream != null)
                fileoutputstream.close();
            throw exception;
        }
    }
        
    /**
     * Both this and hasInstallPermissions depend only on the feature flag.
     */
    public static boolean canBeDisplayed()
    {
        return Installer.featureIsEnabled(featureFlag);
    }
    
    public boolean hasInstallPermissions()
    {
        return Installer.featureIsEnabled(featureFlag);
    }

    public static boolean canBePreAction()
    {
        return true;
    }
    
    public static boolean canBePostAction()
    {
        return true;
    }
    
    /**
     * Only additionalText is listed here.
     */
    public String[] getExternalizedProperties()
    {
        return (new String[] {
            "additionalText"
        });
    }
    /**
     * Property names listed for serialization; targetAction is included, so the link to the
     * FileAction is stored with the action.
     */
    public static String[] getSerializableProperties()
    {
        return (new String[] {
            "additionalText", "fileTargetType", "newFilePath", "targetAction", "systemFilePath", "lineEndings", "textOptions", "searchAndReplaceVector", "substituteIAVariables", "backup"
        });
    }
    
    
    // Resolves a class by name, failing like a missing class literal would
    public static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }    
}
