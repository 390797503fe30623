/*
 * Tests the installer core in the test JVM: action runs with deferral, rule checks, listener
 * events, status severity, the status log, command-line parsing and unique reference names. The
 * static trace and the VariableManager, IAStatusLog and InstallSetManager singletons keep their
 * state from test to test. For that reason the install test clears trace before it runs.
 */
package com.zerog.ia.installer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zerog.ia.installer.actions.ASCIIFileManipulator;
import com.zerog.ia.installer.events.EndEvent;
import com.zerog.ia.installer.exceptions.ListenerUnknownException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.CommandLineArgs;
import unnamed.InstallSetManager;
import unnamed.VariableManager;
import unnamed.ZeroGClassRegistry;
import unnamed.ZeroGInstallListener;
import unnamed.ZeroGProgressEvent;
import unnamed.ZeroGStartEvent;

public class InstallerTest
{
    /**
     * A raw Vector shared by every Step that records run order across a whole install, including a
     * deferred step's second run.
     */
    static final Vector trace = new Vector();

    /**
     * Defers itself on its first run.
     */
    public static class Step extends Action
    {
        String name;
        /**
         * Cleared on the first run so the deferred run completes normally instead of deferring
         * again.
         */
        boolean deferOnce;

        Step(String name, boolean deferOnce)
        {
            this.name = name;
            this.deferOnce = deferOnce;
        }

        public String getLogDescription()
        {
            return "Step " + name;
        }

        public IAStatus installSelf()
        {
            trace.addElement(name);
            // Status 95 is what the log writes as SUCCESSFUL, as the check on step b's entry
            // shows.
            IAStatus status = new IAStatus(this, 95);
            if (deferOnce)
            {
                deferOnce = false;
                getInstaller().defer(this);
                // This message marks only the first run; the log assertions show it never reaches
                // the written log, because the later run's entry replaces it.
                status.addMessage("deferred", 97);
            }
            return status;
        }
    }

    public static class VariableRule extends Rule
    {
        /**
         * Registering in the static block binds the description to the class when it loads;
         * getVisualNameSelf and getClassDescription read it back.
         */
        static
        {
            ZeroGClassRegistry.register(VariableRule.class, "Check a variable", null);
        }

        String value;

        VariableRule(String value)
        {
            this.value = value;
        }

        public boolean checkSelf(Hashtable hashtable)
        {
            // Passes only when RULE_VALUE equals the given text; an unset variable makes it fail
            // rather than throw, since value is the receiver.
            return value.equals(VariableManager.getInstance().getVariable("RULE_VALUE"));
        }
    }

    @TempDir
    Path tmp;

    @Test
    void installSendsEventsDefersAndLogs() throws Exception
    {
        Installer installer = new Installer();
        Step a = new Step("a", true);
        Step b = new Step("b", false);
        Step skipped = new Step("skipped", false);
        // The rule requires RULE_VALUE to be "never", and the trace shows this step does not run.
        skipped.rules.addElement(new VariableRule("never"));
        installer.actions.addElement(a);
        installer.actions.addElement(skipped);
        // Produces no start event, no trace entry and no "Modify Text File" log entry in this run.
        installer.actions.addElement(new ASCIIFileManipulator());
        installer.actions.addElement(b);
        final Vector events = new Vector();
        // Registered for pieces of type Action, so each step's start, progress and end arrive
        // here; the listener on the installer itself sees only the run's end.
        installer.addListenerToPiecesOfType(Action.class, new ZeroGInstallListener() {
            public void startEventOccurred(ZeroGStartEvent evt) { events.addElement("start " + ((Step) evt.piece).name); }
            public void progressEventOccurred(ZeroGProgressEvent evt) { events.addElement("progress " + evt.fraction); }
            public void endEventOccurred(EndEvent evt) { events.addElement("end"); }
        });
        installer.addListener(new ZeroGInstallListener() {
            public void endEventOccurred(EndEvent evt) { events.addElement(evt.piece == installer ? "run ended" : "?"); }
        });
        trace.clear();
        installer.install();
        // a runs, b runs, then the deferred a runs again once the list is done.
        assertEquals("[a, b, a]", trace.toString());
        assertEquals("[start a, progress 1.0, end, start b, progress 1.0, end, start a, progress 1.0, end, run ended]", events.toString());

        // writeLog places the file in USER_INSTALL_DIR, so that is pointed at the temp folder
        // first.
        VariableManager.getInstance().setVariable("USER_INSTALL_DIR", tmp.toString());
        IAStatusLog.getInstance().writeLog();
        String log = Files.readString(tmp.resolve(IAStatusLog.LOG_NAME));
        // a's deferred run is replaced by its later one
        assertTrue(log.contains("Step b\n    Status: SUCCESSFUL\n\nStep a\n    Status: SUCCESSFUL\n"), log);
        assertFalse(log.contains("deferred") || log.contains("skipped") || log.contains("Modify Text File"), log);

        // Asking for listeners on Rule pieces, or adding a null listener, throws
        // ListenerUnknownException.
        assertThrows(ListenerUnknownException.class, () -> installer.addListenerToPiecesOfType(Rule.class, new ZeroGInstallListener() {}));
        assertThrows(ListenerUnknownException.class, () -> installer.addListener(null));
    }

    @Test
    void statusCodesTakeTheGravest()
    {
        IAStatus status = new IAStatus("x");
        // A lower code is graver: 98, then 97, then 98 again leaves 97, since a later milder
        // message does not lift it.
        status.addMessage("w", 98);
        status.addMessage("n", 97);
        status.addMessage("w2", 98);
        assertEquals(97, status.getStatus());
        assertEquals("NONFATAL ERROR", IAStatus.statusName(97));
        IAStatus fatal = new IAStatus("y");
        fatal.setStatus("failed", 96, null);
        // The overall status is the gravest of the entries: fatal's 96 outranks status's 97 and
        // z's default.
        IAStatusLog.getInstance().addStatus(status);
        IAStatusLog.getInstance().addStatus(fatal);
        IAStatusLog.getInstance().addStatus(new IAStatus("z"));
        assertEquals(96, IAStatusLog.getInstance().getInstallationStatus());
    }

    @Test
    void rulesDecideChecksAndRegisterDescriptions()
    {
        Installer installer = new Installer();
        VariableRule rule = new VariableRule("yes");
        installer.rules.addElement(rule);
        installer.installSets.addElement("Typical");
        installer.installSets.addElement("Minimal");
        // $RULE_VALUE$ is replaced by the variable's value when the message is read, so "no" gives
        // "Needs no".
        installer.rulesFailedMessage = "Needs $RULE_VALUE$";
        VariableManager.getInstance().setVariable("RULE_VALUE", "no");
        assertFalse(installer.checkRules());
        // When the rules fail, no default set is chosen, and the chosen install set stays null.
        assertFalse(installer.checkRulesAndSetDefaultInstallSet());
        assertEquals(null, InstallSetManager.getInstance().getChosenInstallSet());
        assertEquals("Needs no", installer.getRulesFailedMessage());
        // A disabled rule is passed over, so the check succeeds although the rule itself would
        // fail.
        rule.enabled = false;
        assertTrue(installer.checkRules());
        rule.enabled = true;
        VariableManager.getInstance().setVariable("RULE_VALUE", "yes");
        assertTrue(installer.checkRulesAndSetDefaultInstallSet());
        // Once the rules pass, the first install set in the list, Typical, becomes the chosen set.
        assertEquals("Typical", VariableManager.getInstance().getVariable("CHOSEN_INSTALL_SET"));
        assertEquals("Check a variable", rule.getVisualNameSelf());
        assertEquals("Check a variable", rule.getClassDescription());
        // The base class keeps its own registered description, apart from the subclass's.
        assertEquals("Rule base class, shouldn't be instantiated", ZeroGClassRegistry.getDescription(Rule.class));
    }

    @Test
    void commandLineGivesModeAndVariables()
    {
        // The mode name matches regardless of case. -D splits at the first '=' only, so the value
        // may hold '='. -Dbad without '=' defines nothing, and the stray word causes no failure.
        CommandLineArgs.parse(new String[] {"-i", "Console", "-DNAME=a=b", "-Dbad", "other"});
        // Console maps to 3, silent to 4, awt to 1, and gui or an absent mode value to 0.
        assertEquals(3, CommandLineArgs.getUIMode());
        assertEquals("a=b", CommandLineArgs.getVariables().get("NAME"));
        assertFalse(CommandLineArgs.getVariables().containsKey("bad"));
        CommandLineArgs.parse(new String[] {"-i", "silent"});
        assertEquals(4, CommandLineArgs.getUIMode());
        CommandLineArgs.parse(new String[] {"-i", "awt"});
        assertEquals(1, CommandLineArgs.getUIMode());
        CommandLineArgs.parse(new String[] {"-i", "gui"});
        assertEquals(0, CommandLineArgs.getUIMode());
        CommandLineArgs.parse(new String[] {"-i"});
        assertEquals(0, CommandLineArgs.getUIMode());
    }

    @Test
    void piecesRegisterUniqueNames()
    {
        Installer installer = new Installer();
        SimplePatternMatcher one = new SimplePatternMatcher();
        SimplePatternMatcher two = new SimplePatternMatcher();
        // The first piece of a type gets the bare class name, a later one a counter suffix
        // starting at 1.
        one.setInstaller(installer);
        two.setInstaller(installer);
        assertEquals("SimplePatternMatcher", one.referenceName);
        assertEquals("SimplePatternMatcher1", two.referenceName);
        assertSame(two, installer.getNameManager().getObject("SimplePatternMatcher1"));
        // Setting the same installer again keeps the existing name instead of taking a new one.
        one.setInstaller(installer);
        assertEquals("SimplePatternMatcher", one.referenceName);
    }
}
