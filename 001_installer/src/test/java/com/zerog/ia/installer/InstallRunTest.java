/*
 * Runs the compiled example script through the ExampleRun driver in a child JVM, once silently and
 * once in console mode. Each run is checked for the installed readme, its log entry and the
 * message only the console prints. The compile in the class setup must succeed before run() can
 * find the script on the child's class path.
 */
package com.zerog.ia.installer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The example script run in its own JVM, as a user runs the installer: silent and console modes
 * behind the licence check.
 */
public class InstallRunTest
{
    @TempDir
    static Path tmp;

    @BeforeAll
    static void compileExample()
    {
        // Compiles into this class's own static temp folder, which JUnit keeps apart from that of
        // the GUI test class.
        int rc = ToolProvider.getSystemJavaCompiler().run(null, null, null, "-nowarn", "-cp", "target/classes", "-d", tmp.resolve("script").toString(), "example/InstallScript.java");
        assertEquals(0, rc);
    }

    private static Object[] run(String... args) throws Exception
    {
        String cp = "target/classes" + File.pathSeparator + "target/test-classes" + File.pathSeparator + tmp.resolve("script") + File.pathSeparator + "example";
        // Four fixed leading elements (java, -cp, the path and the main class), then the caller's
        // arguments copied in from index 4.
        String[] command = new String[args.length + 4];
        command[0] = System.getProperty("java.home") + "/bin/java";
        command[1] = "-cp";
        command[2] = cp;
        command[3] = "com.zerog.ia.installer.ExampleRun";
        System.arraycopy(args, 0, command, 4, args.length);
        // stderr is merged so that one full read before waitFor captures all output.
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        return new Object[] {Integer.valueOf(p.waitFor()), out};
    }

    @Test
    void silentAndConsoleRunsInstallTheFileAndLogIt() throws Exception
    {
        String[] modes = {"silent", "console"};
        for (int i = 0; i < modes.length; i++)
        {
            Path dir = tmp.resolve(modes[i]);
            Object[] result = run("-i", modes[i], "-DUSER_INSTALL_DIR=" + dir);
            assertEquals(0, result[0], (String) result[1]);
            String readme = Files.readString(dir.resolve("readme.txt"));
            // the modification is passed over: its feature is not enabled
            assertTrue(readme.startsWith("Welcome to @PRODUCT@."), readme);
            assertFalse(Files.exists(dir.resolve("readme.txt.backup")));
            String log = Files.readString(dir.resolve("InstallLog.log"));
            assertTrue(log.startsWith("Installation: SUCCESSFUL"), log);
            // The log pads the label to a fixed column and puts the status on the next, indented
            // line.
            assertTrue(log.contains("File:                     " + dir + File.separator + "readme.txt\n    Status: SUCCESSFUL"), log);
            assertTrue(log.contains("post-install actions: run"), log);
            // the console action speaks in console mode only
            assertEquals(modes[i].equals("console"), ((String) result[1]).contains("Example Product is installed in " + dir + "."), (String) result[1]);
        }
    }
}
