/*
 * Starts the real Main entry in child JVMs with different InstallScript.data files on the class
 * path and checks how each start ends. The cases are the compiled example in four modes, a corrupt
 * file, a script that turns off the silent UI, and a locale list. All children start before any
 * output is read, so they run side by side, and the AfterAll hook destroys any that a failed
 * assertion left running.
 */
package com.zerog.ia.installer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The installer's start, Main with the example script as InstallScript.data on the class path:
 * in each mode it reaches the licence check, which ends it.
 */
public class MainStartTest
{
    @TempDir
    static Path tmp;

    // Runs that a failed start may leave behind, ended after the test
    private static final List<Process> started = new ArrayList<Process>();

    private static Process start(String dirs, String mode) throws Exception
    {
        String cp = dirs + File.pathSeparator + "target/classes";
        // The given folders come before target/classes on the class path, so their files are found
        // first.
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", cp, "com.zerog.ia.installer.Main", "-i", mode).redirectErrorStream(true).start();
        started.add(p);
        return p;
    }

    @AfterAll
    static void end()
    {
        // destroy has no effect on a process that already ended, so every started process can be
        // passed here.
        for (Process p : started)
            p.destroy();
    }

    @Test
    void theStartStopsAtTheLicenceCheck() throws Exception
    {
        Path script = tmp.resolve("script");
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-nowarn", "-cp", "target/classes", "-d", script.toString(), "example/InstallScript.java"));
        // Main reads the script as InstallScript.data, so the compiled class is copied under that
        // name.
        Files.copy(script.resolve("InstallScript.class"), script.resolve("InstallScript.data"));
        Path corrupt = Files.createDirectories(tmp.resolve("corrupt"));
        // Three arbitrary bytes that cannot be read as a class file.
        Files.write(corrupt.resolve("InstallScript.data"), new byte[] {1, 2, 3});
        String[] modes = {"awt", "swing", "console", "silent"};
        Process[] runs = new Process[modes.length];
        for (int i = 0; i < modes.length; i++)
            runs[i] = start(script.toString(), modes[i]);
        Process corruptRun = start(corrupt.toString(), "awt");
        // a script without the silent UI: its message, and no check
        Path silentless = Files.createDirectories(tmp.resolve("silentless"));
        // A minimal script whose installer sets supportsSilentUI to false.
        Files.writeString(silentless.resolve("InstallScript.java"), "public class InstallScript { public static com.zerog.ia.installer.Installer loadScript() {"
                + " com.zerog.ia.installer.Installer i = new com.zerog.ia.installer.Installer(); i.supportsSilentUI = false; return i; } }");
        // Without -d the class file lands beside its source, where it is then renamed.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp", "target/classes", silentless.resolve("InstallScript.java").toString()));
        Files.move(silentless.resolve("InstallScript.class"), silentless.resolve("InstallScript.data"));
        Process silentlessRun = start(silentless.toString(), "silent");
        // several locales: the edition keeps English alone, so no splash waits for a choice
        Path locales = Files.createDirectories(tmp.resolve("locales"));
        // The properties folder goes before the script folder on this run's class path.
        Files.writeString(locales.resolve("preinstaller.properties"), "Locales=fr de en\n");
        Process localesRun = start(locales + File.pathSeparator + script, "awt");
        for (int i = 0; i < modes.length; i++)
        {
            String out = new String(runs[i].getInputStream().readAllBytes());
            // Every mode ends with exit code 255 once the licence check stops it.
            assertEquals(255, runs[i].waitFor(), out);
            assertTrue(out.contains("Arguments: -i " + modes[i]), out);
            assertTrue(out.contains("This installer carries no authorization to install."), out);
            // console and silent installs are a feature this edition lacks: the GUI starts
            assertEquals(i >= 2, out.contains("This installer can only run through a GUI.  Launching GUI Installer..."), out);
        }
        // A timed wait, so a run stuck at a locale choice fails the test instead of hanging it.
        assertTrue(localesRun.waitFor(30, TimeUnit.SECONDS));
        assertTrue(new String(localesRun.getInputStream().readAllBytes()).contains("carries no authorization"));
        String out = new String(silentlessRun.getInputStream().readAllBytes());
        // Ends with 246 before the licence check, since no authorization text appears.
        assertEquals(246, silentlessRun.waitFor(), out);
        assertTrue(out.contains("This installer does not support the requested UI mode."), out);
        assertFalse(out.contains("authorization"), out);
        // a corrupt script: its message, and the start ends
        BufferedReader lines = new BufferedReader(new InputStreamReader(corruptRun.getInputStream()));
        String line;
        // Skips earlier lines until the corrupt-script message; if the stream ends first, line is
        // null and the assertion fails.
        while ((line = lines.readLine()) != null && !line.startsWith("The InstallScript"))
            ;
        assertEquals("The InstallScript appears to be corrupt.  Try downloading this installer again.", line);
    }
}
