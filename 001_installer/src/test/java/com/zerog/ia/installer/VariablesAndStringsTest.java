/*
 * Checks that the variable classes under different names read and write one store, how
 * substitution treats known, unknown and nested names, and how strings are found by key and
 * localized for the console. The variables are set through one class and read through another, so
 * a failure points to stores that are not shared.
 */
package com.zerog.ia.installer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zerog.ia.installer.actions.InstallConsoleAction;

import java.util.Hashtable;
import java.util.Locale;

import org.junit.jupiter.api.Test;

import unnamed.LocaleStrings;
import unnamed.VariableManager;
import unnamed.ZeroGStrings;
import unnamed.ZeroGVariableManager;
import unnamed.ZeroGVariableSubstitutor;

public class VariablesAndStringsTest
{
    @Test
    void oneStoreUnderEveryName()
    {
        // Set with dollar signs here, read without them below: both spellings reach one entry.
        ZeroGVariableManager.getInstance().setVariable("$SHARED$", "one");
        assertEquals("one", VariableManager.getInstance().getVariable("SHARED"));
        assertEquals("x one y", ZeroGVariableSubstitutor.getInstance().substitute("x $SHARED$ y"));
        assertEquals("one", com.zerog.ia.installer.util.VariableManager.getInstance().substitute("$SHARED$"));
        Hashtable table = new Hashtable();
        table.put("LOADED", "two");
        // loadVariables takes bare names, which then read back under the dollar-sign form.
        VariableManager.getInstance().loadVariables(table);
        assertEquals("two", ZeroGVariableManager.getInstance().getVariable("$LOADED$"));
        // Setting null erases the value, so the read gives null.
        VariableManager.getInstance().setVariable("LOADED", null);
        assertEquals(null, VariableManager.getInstance().getVariable("LOADED"));
    }

    @Test
    void substituteResolvesKnownNamesOnly()
    {
        VariableManager variables = VariableManager.getInstance();
        variables.setVariable("A", "1");
        variables.setVariable("B", "$A$");
        // Traced: "$A$" becomes 1, "$NONE$" is unknown and stays as written, and in "$5 and $A$$"
        // only the known $A$ is replaced.
        assertEquals("1 $NONE$ $5 and 1$", variables.substitute("$A$ $NONE$ $5 and $A$$"));
        // One pass only: B's value "$A$" comes out as is and is not substituted again.
        assertEquals("$A$1", variables.substitute("$B$$A$"));
        assertEquals("$", variables.substitute("$"));
        assertEquals(null, variables.substitute(null));
    }

    @Test
    void stringsForTheLocaleAndConsoleText()
    {
        // With the locale set to German, the asserted texts are still the English ones.
        LocaleStrings.setLocale(Locale.GERMAN);
        assertEquals("Installer UI Mode Error", LocaleStrings.getString("Installer.uiSupportError.message.title"));
        assertEquals("Resume", ZeroGStrings.get("ExitDialog.cancel"));
        // A text that is not a key comes back unchanged.
        assertEquals("not a key", ZeroGStrings.getString("not a key", Locale.FRENCH));
        VariableManager.getInstance().setVariable("PRODUCT_NAME", "Tool");
        // The anonymous subclasses give instances that do nothing themselves, just enough to call
        // localize.
        InstallConsoleAction action = new InstallConsoleAction() {};
        ZGInstallConsole console = new ZGInstallConsole(action) {
            public void executeConsoleAction() {}
        };
        // The key's text is looked up and its $PRODUCT_NAME$ is filled with "Tool".
        assertEquals("Tool has not been installed completely. If you quit now, the installation will stop.", console.localize("ExitDialog.narrative"));
        // A text that is not a key is still substituted.
        assertEquals("Hello Tool", console.localize("Hello $PRODUCT_NAME$", Locale.ENGLISH));
    }
}
