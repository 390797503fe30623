/*
 * Tests BindingWin32, which holds a Windows icon pair, and the path helpers it uses. The first
 * test packs the icons into a ZipLayer over a byte buffer while InstallerConsole.err is swapped
 * for another buffer, so both the archive entries and the error text can be read back. The second
 * checks how ZGPathManager encodes a path under the user's home and resolves it back. The third
 * checks that reference names are made unique and registered with an Installer's name manager.
 */
package com.zerog.ia.installer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zerog.ia.installer.util.BindingWin32;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.ia.installer.util.ZipLayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.jupiter.api.Test;

import unnamed.InstallerConsole;
import unnamed.InstallerUtil;

public class BindingWin32Test
{
    @Test
    void addsEachIconAndReportsAMissingOne() throws Exception
    {
        // The icon folder lies under target in the working directory, which is why the stored
        // large path comes back starting with the project directory variable.
        Path icons = Files.createDirectories(new File("target/icons").getAbsoluteFile().toPath());
        Files.writeString(icons.resolve("big.ico"), "BIG");
        BindingWin32 binding = new BindingWin32();
        binding.setLargeIconPath(icons.toString());
        binding.setLargeIconName("big.ico");
        binding.setSmallIconPath(icons.toString());
        binding.setSmallIconName("gone.ico");
        assertEquals("$IA_PROJECT_DIR$" + File.separator + "target" + File.separator + "icons", binding.getLargeIconPath());

        ByteArrayOutputStream archive = new ByteArrayOutputStream();
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        PrintStream err = InstallerConsole.err;
        InstallerConsole.err = new PrintStream(errors, true);
        ZipLayer zip = new ZipLayer(archive);
        // Only the existing large icon gets an entry; the missing small one produces an error line
        // on the swapped stream instead of ending the call.
        binding.addIcons(zip, new Hashtable());
        zip.close();
        InstallerConsole.err = err;

        ZipInputStream in = new ZipInputStream(new java.io.ByteArrayInputStream(archive.toByteArray()));
        ZipEntry entry = in.getNextEntry();
        // The entry name is the encoded folder with its dollar signs dropped and / as separator,
        // then the file name.
        assertEquals("IA_PROJECT_DIR/target/icons/big.ico", entry.getName());
        assertEquals("BIG", new String(in.readAllBytes()));
        assertEquals(null, in.getNextEntry());
        assertTrue(errors.toString().startsWith("ERROR: BindingWin32: missing file \"gone.ico\" in " + icons), errors.toString());
    }

    @Test
    void pathsRoundTripThroughAccessPaths()
    {
        ZGPathManager paths = ZGPathManager.getInstance();
        String home = System.getProperty("user.home");
        String elsewhere = File.separator + "no-access-path" + File.separator + "x";
        // A path under the user's home encodes to $USER_HOME$ plus the rest, and resolving that
        // gives the original path back.
        assertEquals("$USER_HOME$" + File.separator + ".x", paths.encodePath(home + File.separator + ".x"));
        assertEquals(home + File.separator + ".x", paths.resolvePath(paths.encodePath(home + File.separator + ".x")));
        // A path under no access path survives the round trip unchanged.
        assertEquals(elsewhere, paths.resolvePath(paths.encodePath(elsewhere)));
        // home + "x", with no separator, is not inside the home folder, so it is not encoded.
        assertEquals(home + "x", paths.encodePath(home + "x"));
    }

    @Test
    void namesRegisterWithTheInstaller()
    {
        Installer installer = new Installer();
        BindingWin32 first = new BindingWin32("p", "a", "p", "app icon", null, null);
        BindingWin32 second = new BindingWin32("p", "b", "p", "app icon", null, null);
        BindingWin32 loose = new BindingWin32();
        first.setInstaller(installer);
        second.setInstaller(installer);
        // The name is the display text with spaces turned into underscores, plus Icon; the second
        // binding with the same text gets 1 appended and is registered under that name.
        assertEquals("app_iconIcon", first.getReferenceName());
        assertEquals("app_iconIcon1", second.getReferenceName());
        assertSame(second, installer.getNameManager().getObject("app_iconIcon1"));
        // A name starting with a digit gets an underscore in front and its spaces replaced, and
        // the old name is released from the name manager.
        first.setReferenceName("9 lives");
        assertEquals("_9_lives", first.getReferenceName());
        assertEquals(null, installer.getNameManager().getObject("app_iconIcon"));
        // Without an installer the name resolves to an error text.
        loose.resolveReferenceName();
        assertEquals("Error, no Installer", loose.getReferenceName());
        assertEquals("a" + File.separator + "b", InstallerUtil.combinePath("a", "b"));
        // When the folder already ends in /, no separator is added.
        assertEquals("a/b", InstallerUtil.combinePath("a/", "b"));
    }
}
