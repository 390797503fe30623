/*
 * Tests the action that rewrites a text file. Each test builds an ASCIIFileManipulator, sets its
 * options through setters, calls installSelf and checks the returned status number and the bytes
 * on disk in a JUnit temporary folder. onInstalledFile ties the action to a FileAction naming
 * a.txt in that folder, the target the action edits. The variable store is a shared singleton, so
 * a variable set here stays set for later tests.
 */
package com.zerog.ia.installer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zerog.ia.installer.actions.ASCIIFileManipulator;
import com.zerog.ia.installer.util.VariablePropertyData;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.VariableManager;
import unnamed.ZeroGEvent;

/**
 * Its feature is off, so an install passes it over; these call installSelf() directly.
 */
public class ASCIIFileManipulatorTest
{
    @TempDir
    Path tmp;

    /**
     * Writes the text to a.txt and points the action at it through a FileAction whose destination
     * path and name locate the file; an Installer is set first, as every test here does before
     * installSelf.
     */
    private ASCIIFileManipulator onInstalledFile(String text) throws Exception
    {
        Files.writeString(tmp.resolve("a.txt"), text);
        FileAction file = new FileAction();
        file.destinationPath = tmp.toString();
        file.destinationName = "a.txt";
        ASCIIFileManipulator modify = new ASCIIFileManipulator();
        modify.setInstaller(new Installer());
        modify.setTargetAction(file);
        return modify;
    }

    @Test
    void modifiesTheInstalledFile() throws Exception
    {
        VariableManager.getInstance().setVariable("COLOUR", "blue");
        ASCIIFileManipulator modify = onInstalledFile("a @P@ $COLOUR$ @P@\n$UNKNOWN$\n");
        VariablePropertyData row = new VariablePropertyData();
        row.key = "@P@";
        row.value = "$COLOUR$-@P@";
        modify.getSearchAndReplaceVector().addElement(row);
        // Text option 1 puts the additional text before the file's contents, as the expected
        // output shows, and line ending 2 turns each \n into \r\n.
        modify.setTextOptions(Integer.valueOf(1));
        modify.setAdditionalText("top $COLOUR$\nsecond");
        modify.setLineEndings(Integer.valueOf(2));
        IAStatus status = modify.installSelf();
        assertEquals(95, status.getStatus());
        // Trace: each @P@ becomes $COLOUR$-@P@ and then blue-@P@, and the inserted @P@ is not
        // replaced again; $COLOUR$ in the file becomes blue, while $UNKNOWN$, which has no value,
        // stays as written.
        assertEquals("top blue\r\nsecond\r\na blue-@P@ blue blue-@P@\r\n$UNKNOWN$\r\n", Files.readString(tmp.resolve("a.txt")));
        // The first backup holds the unmodified text under the file name plus .backup.
        assertEquals("a @P@ $COLOUR$ @P@\n$UNKNOWN$\n", Files.readString(tmp.resolve("a.txt.backup")));

        // the second backup takes the next free name; without backup it is deleted
        modify.installSelf();
        assertTrue(Files.exists(tmp.resolve("a.txt.1.backup")));
        modify.setBackup(false);
        modify.installSelf();
        assertFalse(Files.exists(tmp.resolve("a.txt.2.backup")));
    }

    @Test
    void writesANewFileAndDefersAMissingOne() throws Exception
    {
        ASCIIFileManipulator modify = new ASCIIFileManipulator();
        Installer installer = new Installer();
        modify.setInstaller(installer);
        // Target type 2 writes a new file at the new file path: it holds only the additional text,
        // ended by \n under line ending 1, with the unset variable left in place.
        modify.setFileTargetType(2);
        modify.setNewFilePath(tmp.resolve("new.txt").toString());
        modify.setTextOptions(Integer.valueOf(0));
        modify.setAdditionalText("after $NOT_SET$");
        modify.setLineEndings(Integer.valueOf(1));
        assertEquals(95, modify.installSelf().getStatus());
        assertEquals("after $NOT_SET$\n", Files.readString(tmp.resolve("new.txt")));

        // a missing system file is put back, once the rest is installed
        modify.setFileTargetType(1);
        modify.setSystemFilePath(tmp.resolve("later.txt").toString());
        modify.setTextOptions(Integer.valueOf(2));
        // later.txt does not exist, so installSelf returns 97 rather than 95 and makes no backup.
        assertEquals(97, modify.installSelf().getStatus());
        assertFalse(Files.exists(tmp.resolve("later.txt.backup")));
    }

    @Test
    void targetDroppedByItsEvent() throws Exception
    {
        ASCIIFileManipulator modify = onInstalledFile("x\n");
        // Event kind 2 keeps the target, and the visual name follows its destination name.
        modify.targetChanged(new ZeroGEvent(modify.getTargetAction(), 2));
        assertEquals("Modifying: a.txt", modify.getVisualNameSelf());
        modify.targetChanged(new ZeroGEvent(modify.getTargetAction(), 1));
        assertNull(modify.getTargetAction());
        // After kind 1 drops the target, installSelf returns 98 and leaves the file untouched.
        assertEquals(98, modify.installSelf().getStatus());
        assertEquals("x\n", Files.readString(tmp.resolve("a.txt")));
    }
}
