/*
 * Builds two jars in the working directory before any test runs: one whose manifest marks both
 * nested classes as beans and one that marks none. The command line tests call the Packager
 * constructor with an argument array, catch what it prints to System.out, and read the .tlb file
 * it writes into a temporary directory. The wizard test gets the Packager's private fields by
 * reflection and presses its buttons on the AWT event thread. It finds each dialog by its title.
 * Both jars are deleted after all tests have run.
 */
package sun.beans.ole;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The packager's command line, wizard and stub jobs, on a jar of two beans made here. */
class PackagerTest {

	/**
	 * A plain Serializable bean. It goes into the jar first, so it is the default bean when no -n
	 * option is given.
	 */
	public static class Alpha implements java.io.Serializable {
		public int getSize() { return 1 ; }
	}

	/**
	 * A visual bean, since it extends Canvas. The named-bean and wizard tests choose it.
	 */
	public static class Beta extends java.awt.Canvas {
		public String getLabel() { return "b" ; }
	}

	// Packager joins longer relative names with a backslash, so the jar has a two-character name.
	static final String JAR = "tj" ;
	/**
	 * This jar has a manifest and no bean entries, which gives the "No bean is marked" error.
	 */
	static final String EMPTY = "te" ;
	/**
	 * Created in makeJars. Every generating test writes its output here.
	 */
	static File out ;

	@BeforeAll
	static void makeJars() throws Exception {
		// Alpha is written before Beta, and the tests expect Alpha first: as the default bean and
		// as the first item of the wizard's list.
		writeJar(JAR, new Class[] { Alpha.class, Beta.class }) ;
		writeJar(EMPTY, new Class[0]) ;
		out = Files.createTempDirectory("packager").toFile() ;
	}

	@AfterAll
	static void removeJars() {
		// These are relative names, so they resolve against the working directory, the same place
		// writeJar put the jars.
		new File(JAR).delete() ;
		new File(EMPTY).delete() ;
	}

	/**
	 * Each class gets a named manifest section with Java-Bean: True. The class's own compiled
	 * bytes, read from the classpath, are then stored under the same entry name. With an empty
	 * array, the jar holds only the manifest.
	 */
	static void writeJar(String name, Class[] beans) throws Exception {
		Manifest man = new Manifest() ;
		man.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0") ;
		for (int i = 0; i < beans.length; i++) {
			Attributes a = new Attributes() ;
			a.putValue("Java-Bean", "True") ;
			man.getEntries().put(entry(beans[i]), a) ;
		}
		JarOutputStream jar = new JarOutputStream(new FileOutputStream(name), man) ;
		for (int i = 0; i < beans.length; i++) {
			jar.putNextEntry(new JarEntry(entry(beans[i]))) ;
			// The leading slash makes the lookup absolute, from the classpath root, instead of
			// relative to the class's package.
			InputStream in = beans[i].getResourceAsStream("/" + entry(beans[i])) ;
			jar.write(in.readAllBytes()) ;
			in.close() ;
		}
		jar.close() ;
	}

	static String entry(Class c) {
		// For example, Alpha gives "sun/beans/ole/PackagerTest$Alpha.class".
		return c.getName().replace('.', '/') + ".class" ;
	}

	static String run(String... args) {
		PrintStream old = System.out ;
		ByteArrayOutputStream buf = new ByteArrayOutputStream() ;
		// The autoflush stream sends each println straight into buf.
		System.setOut(new PrintStream(buf, true)) ;
		try {
			new Packager(args, false) ;
		} finally {
			// Restored in finally, so a constructor that throws does not leave System.out
			// redirected for later tests.
			System.setOut(old) ;
		}
		return buf.toString() ;
	}

	static String read(String name) throws Exception {
		return new String(Files.readAllBytes(new File(out, name).toPath())) ;
	}

	@Test
	void commandLineGeneratesForTheNamedBeanAndForTheDefault() throws Exception {
		// The space in "My Beta" becomes an underscore in both the file name and the ActiveX name.
		// -noreg gives Register=no.
		String text = run("-jar", JAR, "-n", Beta.class.getName(), "-ax", "My Beta", "-o", out.getPath(), "-noreg") ;
		assertTrue(text.contains("The ActiveX control was generated."), text) ;
		assertEquals("ActiveX=My_Beta\nBean=" + Beta.class.getName() + "\nRegister=no\n", read("My_Beta.tlb")) ;

		// no -n and no -ax: the jar's first bean, named after its class
		text = run("-JAR", JAR, "-o", out.getPath()) ;
		assertTrue(text.contains("The ActiveX control was generated."), text) ;
		assertEquals("ActiveX=PackagerTest$Alpha\nBean=" + Alpha.class.getName() + "\nRegister=yes\n",
					 read("PackagerTest$Alpha.tlb")) ;
	}

	@Test
	void commandLineErrorsEachPrintTheirMessage() throws Exception {
		File junk = new File("tx") ;
		Files.write(junk.toPath(), "not a jar".getBytes()) ;
		try {
			assertEquals("No JAR file was given: use -jar.\n", run("-o", out.getPath())) ;
			// "tm" does not exist, so it can't be opened. "tx", written above, exists but is not a
			// jar, so it can't be read.
			assertEquals("The JAR file can not be opened.\n", run("-jar", "tm")) ;
			assertEquals("The JAR file can not be read: tx\n", run("-jar", "tx")) ;
			assertEquals("No bean is marked in the JAR file te\n", run("-jar", EMPTY)) ;
			assertEquals("sun.Nope is not a bean of the JAR file tj\n", run("-jar", JAR, "-n", "sun.Nope")) ;
			assertEquals("The target directory does not exist: /no/such/dir\n", run("-jar", JAR, "-o", "/no/such/dir")) ;
			// A trailing -o with no value prints the error and then the usage text, which lists
			// -noreg.
			String text = run("-jar", JAR, "-o") ;
			assertTrue(text.startsWith("An option is missing its value.\n"), text) ;
			assertTrue(text.contains("-noreg"), text) ;
			// -? prints only the usage and generates nothing.
			text = run("-?") ;
			assertTrue(text.contains("-jar <jar file>") && !text.contains("generated"), text) ;
		} finally {
			junk.delete() ;
		}
	}

	@Test
	void argumentsSetFlagsAndJoinNamesTheWindowsWay() {
		// -help only serves to get an instance on which extractArguments can be called directly.
		Packager p = new Packager(new String[] { "-help" }, false) ;
		// -awt turns event generation off. -NOREG, in any case, turns registration off. An
		// absolute Windows path is kept as given.
		StubInformation s = p.extractArguments(new String[] { "-awt", "-NOREG", "-jar", "C:\\b.jar" }) ;
		assertFalse(s.getEventGeneration()) ;
		assertFalse(s.doRegister()) ;
		assertEquals("C:\\b.jar", s.getJarFileName()) ;
		// With no flags, events and registration are both on. A relative jar name is joined to
		// user.dir with a backslash on every platform.
		s = p.extractArguments(new String[] { "-jar", "beans.jar" }) ;
		assertTrue(s.getEventGeneration() && s.doRegister()) ;
		assertEquals(System.getProperty("user.dir") + "\\beans.jar", s.getJarFileName()) ;
	}

	@Test
	void stubForABeanClassIsDynamic() {
		StubInformation s = StubInformation.getStub(Alpha.class, out.getPath()) ;
		assertTrue(s.isDynamic()) ;
		assertFalse(s.getEventGeneration()) ;
		assertEquals(Alpha.class, s.getOleBeanInfo().getBeanClass()) ;
		// From a class, the ActiveX name is the full class name. The package name uses
		// backslashes, so sun.beans.ole becomes sun\beans\ole.
		assertEquals(Alpha.class.getName(), s.getActiveXName()) ;
		assertEquals("sun\\beans\\ole", s.getPackageName()) ;
	}

	@Test
	void wizardWalksItsStepsToTheStatus() throws Exception {
		// An empty argument array opens the wizard instead of generating anything.
		Packager p = new Packager(new String[0], false) ;
		Frame frame = (Frame) field(p, "frame") ;
		Button next = (Button) field(p, "nextButton") ;

		// step 1 refuses a jar that can't be opened
		((TextField) field(p, "jarName")).setText("/no/such.jar") ;
		// The error dialog's label is its first component.
		Dialog d = click(next, "Packager Error") ;
		assertEquals("The JAR file can not be opened.", ((Label) d.getComponent(0)).getText()) ;
		close(d) ;
		// The refused jar leaves the wizard on step 1.
		assertEquals(1, field(p, "currentStep")) ;

		// a file that opens but is no jar: step 2 says so and lists no bean
		File text = new File(out, "text.jar") ;
		Files.write(text.toPath(), "no jar".getBytes()) ;
		((TextField) field(p, "jarName")).setText(text.getPath()) ;
		d = click(next, "Packager Error") ;
		assertEquals("The JAR file can not be read: " + text.getPath(), ((Label) d.getComponent(0)).getText()) ;
		close(d) ;
		// Step 2 is shown with an empty list. The Previous button returns to step 1 so a good jar
		// can be entered.
		assertEquals(0, ((List) field(p, "beanList")).getItemCount()) ;
		click((Button) field(p, "previousButton"), null) ;

		((TextField) field(p, "jarName")).setText(new File(JAR).getAbsolutePath()) ;
		click(next, null) ;
		List beans = (List) field(p, "beanList") ;
		assertArrayEquals(new String[] { Alpha.class.getName(), Beta.class.getName() }, beans.getItems()) ;
		beans.select(1) ;
		click(next, null) ;
		// The suggested name is the class name after its last dot.
		assertEquals("PackagerTest$Beta", ((TextField) field(p, "beanName")).getText()) ;
		((TextField) field(p, "beanName")).setText("Wizard Beta") ;
		click(next, null) ;
		((TextField) field(p, "targetDir")).setText(out.getPath()) ;
		click(next, null) ;
		// Step 5 is the last one, so the Next button is disabled there.
		assertEquals(5, field(p, "currentStep")) ;
		assertFalse(next.isEnabled()) ;

		d = click((Button) field(p, "startButton"), "Packager status") ;
		assertEquals("The ActiveX control was generated.", ((Label) d.getComponent(0)).getText()) ;
		close(d) ;
		// The wizard has no choice that turns registration off, so the result is Register=yes.
		assertEquals("ActiveX=Wizard_Beta\nBean=" + Beta.class.getName() + "\nRegister=yes\n", read("Wizard_Beta.tlb")) ;
		// closing the frame ends the program's wait
		waitFor(() -> (Boolean) field(p, "isCompleted")) ;
		assertFalse(frame.isDisplayable()) ;
	}

	static Object field(Object o, String name) {
		try {
			// Only fields declared in Packager itself are found, not inherited ones.
			java.lang.reflect.Field f = Packager.class.getDeclaredField(name) ;
			f.setAccessible(true) ;
			return f.get(o) ;
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e) ;
		}
	}

	/** Clicks the button on the event thread; with a title, waits for the dialog it opens. */
	static Dialog click(Button b, String title) throws Exception {
		ActionEvent e = new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()) ;
		if (title == null) {
			// With no dialog expected, invokeAndWait returns after the listener finishes, so the
			// next assertions see its effects. A listener that opens a modal dialog would not
			// return until the dialog closed, so that case uses invokeLater and polls instead.
			// Only the first listener is called.
			EventQueue.invokeAndWait(() -> b.getActionListeners()[0].actionPerformed(e)) ;
			return null ;
		}
		EventQueue.invokeLater(() -> b.getActionListeners()[0].actionPerformed(e)) ;
		Dialog[] found = new Dialog[1] ;
		waitFor(() -> {
			for (Window w : Window.getWindows()) {
				// If several showing dialogs have the same title, the last one found in the scan
				// is kept.
				if (w instanceof Dialog && w.isShowing() && title.equals(((Dialog) w).getTitle())) {
					found[0] = (Dialog) w ;
				}
			}
			return found[0] != null ;
		}) ;
		return found[0] ;
	}

	static void close(Dialog d) throws Exception {
		// The OK button is the first child of the dialog's second component.
		Button ok = (Button) ((java.awt.Container) d.getComponent(1)).getComponent(0) ;
		EventQueue.invokeAndWait(() -> ok.getActionListeners()[0].actionPerformed(
				new ActionEvent(ok, ActionEvent.ACTION_PERFORMED, "OK"))) ;
		// This empty task runs after anything the OK handler queued, so those events are done
		// before close returns.
		EventQueue.invokeAndWait(() -> { }) ;
	}

	static void waitFor(java.util.function.BooleanSupplier cond) throws Exception {
		// Polls up to 100 times at 100 ms, about 10 s in all. The last check is made once more so
		// that a timeout fails the test.
		for (int i = 0; i < 100 && !cond.getAsBoolean(); i++) {
			Thread.sleep(100) ;
		}
		assertTrue(cond.getAsBoolean()) ;
	}
}
