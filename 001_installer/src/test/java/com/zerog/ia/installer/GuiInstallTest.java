/*
 * Drives the example install script's GUI in a separate JVM through the ExampleGuiRun driver. The
 * driver takes a UI mode, an install folder, one option flag and, after "--", a list of scripted
 * steps. The class setup compiles example/InstallScript.java once into the shared temp folder, and
 * run() puts that output on the child's class path, so every test needs that compile to have
 * succeeded. Each test checks the echoed panel states and dialogs in the captured output, and what
 * the run left on disk: the readme, the install log or the uninstall record.
 */
package com.zerog.ia.installer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The example script's GUI install behind the licence check (ExampleGuiRun, its own JVM): the
 * panels, the buttons and what each run leaves behind.
 */
public class GuiInstallTest
{
    @TempDir
    static Path tmp;

    @BeforeAll
    static void compileExample()
    {
        // The compiler returns 0 on success, and the null streams send its diagnostics to the
        // standard System streams; target/classes supplies the installer classes the script
        // compiles against.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-nowarn", "-cp", "target/classes", "-d", tmp.resolve("script").toString(), "example/InstallScript.java"));
    }

    /**
     * Runs the steps; answers the exit code and the lines the driver printed.
     */
    private static Object[] run(String mode, Path dir, String option, String... steps) throws Exception
    {
        // The child sees the installer classes, the test classes holding the driver, the freshly
        // compiled script and the example folder.
        String cp = "target/classes" + File.pathSeparator + "target/test-classes" + File.pathSeparator + tmp.resolve("script") + File.pathSeparator + "example";
        // Uses the running JVM's own java binary; the option flag and the "--" separator come
        // before the steps, so the steps are always the trailing arguments.
        List<String> command = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-cp", cp, "com.zerog.ia.installer.ExampleGuiRun", "-i", mode, "-DUSER_INSTALL_DIR=" + dir, option, "--"));
        command.addAll(Arrays.asList(steps));
        // Merging stderr into stdout lets one read capture everything, and reading all output
        // before waitFor keeps a full pipe from stalling the child.
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        // Index 0 is the boxed exit code and index 1 the combined output, which the assertions
        // also use as their failure message.
        return new Object[] {Integer.valueOf(p.waitFor()), out};
    }

    private static void assertShows(Object[] result, String line)
    {
        // Appending a newline anchors the match at a line end, so "exit=off" cannot match a longer
        // line that goes on with " bar=100".
        assertTrue(((String) result[1]).contains(line + "\n"), (String) result[1]);
    }

    @Test
    void installsInBothGuiModes() throws Exception
    {
        // The same steps run in both toolkits, each in its own folder under tmp so their files and
        // logs stay apart.
        String[] modes = {"awt", "swing"};
        for (int i = 0; i < modes.length; i++)
        {
            Path dir = tmp.resolve(modes[i]);
            // Shows and accepts the licence, tries a relative folder, which draws the Invalid
            // Folder dialog, dismisses it and gives the absolute folder. It then goes back from
            // Ready to Install and forward again, starts the install, waits for Install Complete
            // and finishes.
            Object[] result = run(modes[i], dir, "-insert", "show", "accept", "next", "path=relative/folder", "next", "dialog=ok", "path=" + dir, "next", "prev", "next", "next", "wait=Install Complete", "next");
            assertEquals(0, result[0], (String) result[1]);
            assertShows(result, "show -> panel=License Agreement next=Next:off prev=off exit=on");
            assertShows(result, "accept -> panel=License Agreement next=Next:on prev=off exit=on");
            // the relative folder is refused, the panel stays
            assertShows(result, "DIALOG Invalid Folder | buttons OK");
            assertShows(result, "dialog=ok -> panel=Choose Install Folder next=Next:on prev=on exit=on");
            assertShows(result, "next -> panel=Ready to Install next=Install:on prev=on exit=on");
            assertShows(result, "prev -> panel=Choose Install Folder next=Next:on prev=on exit=on");
            // a post-install action inserts one after itself once the pre-install list is gone
            assertShows(result, "inserted action ran");
            // The last progress state shows through as bar=100 and status=readme.txt; on the
            // complete panel only Done stays usable.
            assertShows(result, "wait=Install Complete -> panel=Install Complete next=Done:on prev=off exit=off bar=100 status=readme.txt");
            assertTrue(Files.readString(dir.resolve("readme.txt")).startsWith("Welcome to"));
            String log = Files.readString(dir.resolve("InstallLog.log"));
            // The log header records that both the pre-install and the post-install action lists
            // ran.
            assertTrue(log.startsWith("Installation: SUCCESSFUL\nPre-install actions: run; post-install actions: run"), log);
        }
    }

    @Test
    void plainActionRunsOnTheGenericPanel() throws Exception
    {
        // With -plain an action without a panel of its own runs on a generic panel with every
        // button off, and prev from Ready to Install steps back over it.
        Object[] result = run("awt", tmp.resolve("plain"), "-plain", "accept", "next", "next", "wait=Ready to Install", "prev", "exit", "dialog=ok");
        assertShows(result, "next -> panel=Plain action next=Next:off prev=off exit=off");
        assertShows(result, "plain action ran on action");
        assertShows(result, "wait=Ready to Install -> panel=Ready to Install next=Install:on prev=on exit=on");
        // back over the plain action to the last panel
        assertShows(result, "prev -> panel=Choose Install Folder next=Next:on prev=on exit=on");
    }

    @Test
    void exitAsksBeforeItQuits() throws Exception
    {
        Path dir = tmp.resolve("exit");
        // Both close and exit raise the quit dialog; cancel resumes on the licence panel, and only
        // the final ok quits, still with exit code 0.
        Object[] result = run("awt", dir, "-none", "close", "dialog=cancel", "exit", "dialog=cancel", "exit", "dialog=ok");
        assertEquals(0, result[0], (String) result[1]);
        assertShows(result, "DIALOG Quit Installation | buttons Resume/Quit");
        assertShows(result, "dialog=cancel -> panel=License Agreement next=Next:off prev=off exit=on");
        // nothing was installed: no log, no folder
        assertFalse(Files.exists(dir));
    }

    @Test
    void declinedLicenseQuits() throws Exception
    {
        Path dir = tmp.resolve("decline");
        // Declining after accepting turns Next off again; the first confirmation is cancelled, and
        // the second decline's ok quits.
        Object[] result = run("awt", dir, "-none", "accept", "decline", "dialog=cancel", "decline", "dialog=ok");
        assertEquals(0, result[0], (String) result[1]);
        assertShows(result, "decline -> panel=License Agreement next=Next:off prev=off exit=on");
        assertShows(result, "DIALOG License Agreement | buttons Cancel/Quit");
        assertFalse(Files.exists(dir.resolve("readme.txt")));
    }

    @Test
    void cancelDuringTheInstallRecordsWhatWasInstalled() throws Exception
    {
        Path dir = tmp.resolve("cancel");
        // -slow lets the install be cancelled after readme.txt is reported; the first cancel
        // resumes, the second quits mid-install.
        Object[] result = run("swing", dir, "-slow", "accept", "next", "next", "next", "status=readme.txt", "cancel", "dialog=cancel", "cancel", "dialog=ok");
        assertEquals(0, result[0], (String) result[1]);
        // While installing, all three buttons are hidden; the dialog and panel lines are checked
        // as adjacent lines, and bar= is left open because the progress value varies.
        assertTrue(((String) result[1]).contains("DIALOG Quit Installation | buttons Resume/Quit\ndialog=cancel -> panel=Installing Example Product next=Install:hidden prev=hidden exit=hidden bar="), (String) result[1]);
        String log = Files.readString(dir.resolve("InstallLog.log"));
        assertTrue(log.startsWith("Installation: SUCCESSFUL (cancelled by the user)"), log);
        assertTrue(log.contains("Installation was cancelled after files had begun to be installed"), log);
        // The uninstall record lists exactly the one file that was laid down before the quit.
        assertEquals(dir.resolve("readme.txt") + "\n", Files.readString(dir.resolve("Uninstall_Example Product/Uninstall.txt")));
    }

    @Test
    void shortDiskSpaceBlocksTheInstall() throws Exception
    {
        Path dir = tmp.resolve("disk");
        // With -big the Disk Space Check panel appears with Install off; prev returns to Ready to
        // Install, and exit quits with nothing installed.
        Object[] result = run("awt", dir, "-big", "accept", "next", "next", "next", "next", "prev", "exit", "dialog=ok");
        assertEquals(0, result[0], (String) result[1]);
        assertShows(result, "next -> panel=Disk Space Check next=Install:off prev=on exit=on");
        assertShows(result, "prev -> panel=Ready to Install next=Install:on prev=on exit=on");
        assertFalse(Files.exists(dir.resolve("readme.txt")));
    }
}
