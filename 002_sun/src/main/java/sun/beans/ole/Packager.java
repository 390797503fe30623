/*
 * Packages a JavaBean from a jar into a StubInformation and hands it to the native type-library
 * generator, either through a five-step AWT wizard or from command-line flags. With no arguments,
 * the constructor opens the wizard. Next and Back move currentStep, checkInvariant must pass
 * before Next advances, and updateCenterPanel rebuilds the middle panel for the new step. Start
 * gathers the wizard fields and calls generate. With arguments, extractArguments parses the flags
 * and isValidStubInfo fills in defaults and checks the jar, the bean and the directory before
 * generate(StubInformation) runs. Errors and progress go through the shared userFeedback.
 */
package sun.beans.ole;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.io.File;
import java.io.IOException;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import sun.beanbox.JarInfo;
import sun.beanbox.JarLoader;

/**
 * This class define the interactive wizard that the packager display.
 *
 */
class Packager implements java.awt.event.ActionListener, 
						  java.awt.event.WindowListener {

	//
	/////////////////////////////////////////////////////////////////////
	// private properties 
	private Frame          frame ;
  	private Panel          centerPanel ;
	private Button         nextButton ;
	private Button         previousButton ;
	private Button         browseButton ;
	private List           beanList ;
	private Button         startButton ;
	private int            currentStep ;
	private TextField      targetDir ;
	private TextField      jarName;
	private TextField      beanName ;
	private Checkbox       registerCheckbox ;
private TextField      infoLabel ;
	private UserFeedback   userFeedback ;
	private volatile boolean isCompleted ;
	/**
	 * Lookups go through getMessage, which falls back to the key itself when the bundle lacks it.
	 */
	private ResourceBundle rb = ResourceBundle.getBundle("sun.beans.ole.resources.Packager");


	//
	//////////////////////////////////////////////////////////////////////
	// load the 'packager' library
	static {
		// Runs once when the class is initialized; if the native library cannot be found, class
		// initialization fails with UnsatisfiedLinkError.
		System.loadLibrary("packager") ;
	}

	//
	//////////////////////////////////////////////////////////////////////
	// standalone packager
	public static void main(String args[]) {
		// Passing true makes the constructor block until the wizard window is closed, so the
		// process exits only after the user is done.
		new Packager(args, true) ;
		System.exit(0);
	}


	//
	//////////////////////////////////////////////////////////////////////
	// wizard when no arguments are given, command line otherwise
	public Packager(String args[], boolean exit) {
		// Both the Browse button and step 1 edit this same field, and steps 2 and 5 read the jar
		// path from it.
		jarName = new TextField(System.getProperty("application.home")) ;
		if (args.length == 0) {
			// Default output directory shown at step 4; the user may change it there.
			targetDir = new TextField(System.getProperty("java.home") + 
						File.separator + "classes") ;
			frame = new Frame(getMessage("frame.title")) ;
			frame.addWindowListener(this) ;
			isCompleted = false ;
			openWizard() ;
			// Busy-waits until windowClosed sets isCompleted from the AWT event thread; volatile
			// makes that write visible here. When exit is false the constructor returns at once
			// and the wizard keeps running.
			while (!isCompleted && exit) {
				Thread.yield() ;
			}
		} else {
			// userFeedback must exist before isValidStubInfo and loadBean, because both report
			// errors through it.
			userFeedback = new TextFeedback(System.out) ;
			StubInformation stubInfo = extractArguments(args) ;
			if (isValidStubInfo(stubInfo)) {
				generate(stubInfo) ;		
			}
		}
	}

	/**
	 * Checks are done in order and stop at the first failure, after printing its message. A null
	 * stubinfo means extractArguments already printed the help text. Missing bean, ActiveX name
	 * and target directory are filled in on the object, so the caller gets it complete.
	 */
	private boolean isValidStubInfo(StubInformation stubinfo) {
		if (stubinfo == null) {
			return false ;
		} else {
			// No jar name
			String jarName = stubinfo.getJarFileName() ;
			if (jarName == null) {
				userFeedback.printText(getMessage("error.jarnotfound")) ;
					return false ;
			}
			// Invalid jar 		
			JarLoader jarLoader = loadJar(jarName) ;
			if (jarLoader == null) {
				userFeedback.printText(getMessage("error.invalidjar")) ;
					return false ;
			} 
			JarInfo jarInfo = null ;
			// Invalid jar 
			try {
				// Reading the jar's contents is needed to count its beans and to pick a default
				// bean when -n was not given.
				jarInfo = jarLoader.loadJar() ;
			} catch (IOException e) {
				userFeedback.printText(getMessage("error.jarunreadeable")+jarName) ;
				return false ;
			}
			// No SourceBeanName
			String nom = stubinfo.getSourceBeanName() ;
			if (nom == null) {
					// When -n is absent, the first bean listed in the jar is used, and an empty
					// jar is rejected.
					if (jarInfo.getCount() == 0) {
						userFeedback.printText(getMessage("error.nobeansinjar")+jarName) ;		
						return false ;
					} else {
						// We pick up the first one arbitrary ....
						nom = jarInfo.getName(0) ;
						stubinfo.setSourceBeanName(nom) ;
					}
			}
			// Bean not in the jar
			OleBeanInfo oleBeanInfo = loadBean(jarName, nom) ;
			if (oleBeanInfo == null) {
				userFeedback.printText(nom + getMessage("error.beannotfound") + jarName ) ;
				return false ;
			} else {
				stubinfo.setOleBeanInfo(oleBeanInfo) ;	
				// ActiveXName not set
				String activeXName = stubinfo.getActiveXName() ;
				if (activeXName == null) {
					// Example: a bean "com.example.Clock" with no -ax gives the ActiveX name
					// "Clock".
					stubinfo.setActiveXName(getActiveXNameFromJavaBeans(nom)) ;
				}
				// TargetDir not set
				String targetDir = stubinfo.getTargetDir() ;
				if (targetDir == null) {
					// With no -o, the output goes to the working directory.
					targetDir = System.getProperties().getProperty("user.dir",null) ;
					stubinfo.setTargetDir(targetDir) ;
				}
				// Invalid directory
				File f = new File(targetDir) ;
				// Only existence is checked; the path could still be a plain file.
				if (!f.exists())  {
					userFeedback.printText(getMessage("error.directory") + targetDir ) ;
					return false ;
				}
				// OK
				return true ;
			}

		}
	}

	/**
	 * Takes the text after the last dot: "a.b.Bean" gives "Bean", and a name without a dot is
	 * returned unchanged.
	 */
	private String getActiveXNameFromJavaBeans(String nom) {
				int index = nom.lastIndexOf('.') ;
				if (index == -1) return nom ;
				else return nom.substring(
						index+1, nom.length()) ;
	
	}
				
	

	/**
	 * Process arguments when packager is started from the command line
	 */
	public StubInformation extractArguments(String[] args) {
		int     argCount = args.length ;
		StubInformation stubInfo = new StubInformation() ;
		// Event generation and registry registration start enabled; -awt and -noreg turn them off.
		stubInfo.setEventGeneration(true) ;
		stubInfo.setRegister(true) ;
		// Flags are matched case-insensitively and in any order. Arguments that match no flag are
		// ignored.
		for (int i=0; i < argCount; i++) {
			// for -help
			if ((args[i].equalsIgnoreCase("-help")) ||
				(args[i].equalsIgnoreCase("-?"))) {		
				displayHelp() ;
				return null ;
			} 
			// order does not count

			try {
				// for -jar
				if (args[i].equalsIgnoreCase("-jar")) stubInfo.setJarFileName(args[++i]) ;
				// for -n
				if (args[i].equalsIgnoreCase("-n")) stubInfo.setSourceBeanName(args[++i]) ;
				// for -ax
				if (args[i].equalsIgnoreCase("-ax")) stubInfo.setActiveXName(args[++i]) ;
				// for -o
				if (args[i].equalsIgnoreCase("-o"))stubInfo.setTargetDir(args[++i]) ;
				// for -awt
				if (args[i].equalsIgnoreCase("-awt")) stubInfo.setEventGeneration(false) ;
				// for -noreg
				if (args[i].equalsIgnoreCase("-noreg")) stubInfo.setRegister(false);
			} catch (ArrayIndexOutOfBoundsException e) {
				// A value-taking flag given as the last argument makes args[++i] run past the
				// array, which lands here. The ++i also stops the value from being examined again
				// as a flag on the next pass.
				System.out.println(getMessage("error.badparameters")) ;
				displayHelp() ;
				return null ;
			}
		}
		return stubInfo ;
	}

	private void displayHelp() {
		// The heading ends with the javaplugin.version system property.
		System.out.println(getMessage ("packager.title")+
						   getMessage ("packager.version")+""+
						   System.getProperty("javaplugin.version"));
		System.out.println(getMessage ("parms.title"));
		System.out.println("        -jar " + getMessage ("parms.file")) ;
		System.out.println("         " + getMessage ("parms.fileex")) ;
		System.out.println("        -n " + getMessage ("parms.string")) ;
		System.out.println("         " + getMessage ("parms.stringex")) ;
		System.out.println("        -ax " + getMessage ("parms.string")) ;
		System.out.println("         " + getMessage ("parms.activex")) ;
		System.out.println("        -o " + getMessage ("parms.directory")) ;
		System.out.println("         " + getMessage ("parms.directoryex")) ;
		System.out.println("        -noreg" ) ;
		System.out.println("         " + getMessage ("parms.noregex")) ;
	}

	/////////////////////////////////////////////////////////////////////
	// public methods
	public void openWizard() {
		centerPanel = new Panel() ;
		frame.setLayout(new BorderLayout()) ;
		frame.setBackground(Color.lightGray) ;

		// 1st part
		Font font = new Font("TimesRoman", Font.BOLD | Font.ITALIC, 20) ;
		Label labelTop = new Label(getMessage("packager.title")+
								   getMessage("packager.version")+""+
								   System.getProperty("javaplugin.version"),Label.CENTER) ;
		labelTop.setFont(font) ;
		frame.add(labelTop, "North") ;
		
		// 2nd part
		Panel bottomPanel = new Panel() ;
		Font  font2 = new Font("TimesRoman", Font.PLAIN, 14) ;
		nextButton = new Button(getMessage("panel1.next")) ;
		nextButton.setFont(font2) ;
		nextButton.addActionListener(this) ;
		previousButton = new Button(getMessage("panel1.back")) ;
		previousButton.setFont(font2) ;
		previousButton.addActionListener(this) ;
		bottomPanel.add(previousButton) ;
		bottomPanel.add(nextButton) ;
		// Must be set before updateCenterPanel, which switches on it.
		currentStep = 1 ;

		// 3rd part
		Panel panel = new Panel() ;
		panel.setLayout(new BorderLayout()) ;
		panel.add(centerPanel, "Center") ;
		panel.add(bottomPanel, "South") ;

		// Fills centerPanel with the step-1 content before the frame is packed.
		updateCenterPanel() ;

		frame.add(panel, "Center") ;

		// 4th part
		Label labelBottom = new Label(getMessage("panel1.copyright"), Label.CENTER) ;
		frame.add(labelBottom, "South") ;

		frame.pack() ;
		// Overrides the packed size with a fixed 500×260 window at screen position 200,200.
		frame.setBounds(200,200,500, 260) ;
		frame.show() ;
	}

	/////////////////////////////////////////////////////////////////////
	// private update method
	private void updateCenterPanel() {
		// part1 holds the step heading and description; part2 holds that step's input widgets.
		// Both panels are rebuilt on every step change.
		Panel part1 = new Panel() ;
		part1.setLayout(new GridLayout(2,1,10,10)) ;
		// Step x
		Font font = new Font("TimesRoman", Font.BOLD, 14) ;
		Label label = new Label(getMessage("panel1.beforeStep")+currentStep+getMessage("panel1.afterStep"), Label.CENTER) ;
		label.setFont(font) ;
		part1.add(label) ;

		Panel part2 = new Panel() ;
		switch (currentStep) {
	 	case 1 :
			part1.add(new Label(getMessage("panel1.description"), Label.CENTER )) ;
			part2.setLayout(new GridLayout(2,1,0,0)) ;
			Panel p1 = new Panel() ;
			p1.setLayout(new BorderLayout()) ;
			browseButton = new Button(getMessage("panel1.browse")) ;
			browseButton.addActionListener(this) ;
			p1.add(browseButton,"East") ;
			// The shared jarName field is reused, so typed text survives going forward and back.
			part2.add(jarName) ;
			part2.add(p1) ;
			// Back is disabled on the first step, which keeps currentStep from dropping below 1.
			previousButton.setEnabled(false) ;
			break;
	 	case 2 : 
			part1.add(new Label(getMessage("panel2.description"), Label.CENTER )) ;
			previousButton.setEnabled(true) ;
			try {
				// loadJar returns null on failure; the resulting exception is caught below,
				// printed and shown.
				JarLoader jarLoader = loadJar(jarName.getText()) ;
				JarInfo jarInfo = jarLoader.loadJar() ;
				// Visible rows are capped at five: 8 beans give a 5-row list that scrolls, and 3
				// beans give 3 rows.
				if (jarInfo.getCount() > 5) 
					beanList = new List(5,false) ;
				else 
					beanList = new List(jarInfo.getCount(),false) ;
			
				for (int i=0; i < jarInfo.getCount(); i++) {
					beanList.add(jarInfo.getName(i)) ;
				}
			} catch (Throwable t) { 
				System.err.println("->"+t.toString()) ;
				t.printStackTrace() ;
				new InformationDialog(frame, getMessage("packager.error"), getMessage("error.jarunreadeable") + jarName.getText()) ;
				// An empty list leaves getSelectedItem null, so checkInvariant blocks Next at step
				// 2.
				beanList = new List() ;
			}
			// If the jar failed to load, or holds no bean, beanList is empty and nothing is selected.
			if (beanList.getItemCount() > 0) {
				beanList.select(0) ;
			}
			part2.removeAll() ;
			part2.setLayout(new GridLayout(1, 1, 0, 0)) ;
			part2.add(beanList) ;
			break ;
		case 3: 
			part1.add(new Label(
						getMessage("panel3.description") +
						beanList.getSelectedItem(), Label.CENTER )) ;
			// A new field is made each time step 3 is entered, so returning from step 4 replaces
			// any edit with the name derived from the selection.
			beanName = new TextField(getActiveXNameFromJavaBeans(beanList.getSelectedItem())) ;
			part2.setLayout(new GridLayout(1, 1, 0, 0)) ;
			part2.add(beanName) ;
			break ;
		case 4 : 	
			part1.add(new Label(
						getMessage("panel4.description"), Label.CENTER )) ;
			part2.setLayout(new GridLayout(1, 1, 0, 0)) ;
			part2.add(targetDir) ;
			// Re-enables Next, which step 5 disables, for when the user comes back with Back.
			nextButton.setEnabled(true) ;
			break ;
		case 5 : 	
			part1.add(new Label(
						getMessage("panel5.description"), Label.CENTER )) ;
			part2.setLayout(new GridLayout(3,1,0,0)) ;
			startButton = new Button(getMessage("panel5.start")) ;
			startButton.addActionListener(this) ;
			registerCheckbox = new Checkbox(getMessage ("panel5.register"));
			registerCheckbox.setState(true) ;
			part2.add(registerCheckbox) ;
			part2.add(startButton) ;
			// On the last step Next is off; Start is the only way to proceed.
			nextButton.setEnabled(false) ;
			break ;
		default :
		}
	
		// The old step content is swapped out and validate is called so the new layout shows.
		centerPanel.removeAll() ;
		centerPanel.setLayout(new BorderLayout()) ;
		centerPanel.add(part1, "North") ;
		centerPanel.add(part2, "South") ;
		centerPanel.validate() ;
		}

	/////////////////////////////////////////////////////////////////////
	// private method : check each step invariant
	private boolean checkInvariant() {
		// Runs before Next advances. Each failure shows an error dialog and keeps the wizard on
		// the current step; step 5 has no check.
		switch ( currentStep) {
		case 1 : 
			// Step 1 only checks that a JarLoader can be built; the jar's contents are first read
			// at step 2.
			JarLoader jarLoader = loadJar(jarName.getText()) ;
			if (jarLoader == null) {
				new InformationDialog(frame, getMessage("packager.error"), getMessage("error.nulljarfile")) ;
				return false  ;
			}
			break ;
		case 2 : 
			if  (beanList.getSelectedItem() == null) {
				new InformationDialog(frame, getMessage("packager.error"), getMessage("error.nullbeanname")) ;
				return false ; 
			}
			break ; 
		case 3 : 
			if (beanName.getText().length() == 0) {
				new InformationDialog(frame, getMessage("packager.error"), getMessage("error.nullactivexname")) ;
				return false ; 
			}
			break ;
		case 4 : 
			if (targetDir.getText().length() == 0) {
				new InformationDialog(frame, getMessage("packager.error"), getMessage("error.directory")) ;
				return false ; 
			}
			// A non-empty path must also exist on disk.
			File dir = new File(targetDir.getText()) ;
			if (!dir.exists()) {
				new InformationDialog(frame, getMessage("packager.error"), getMessage("error.directory")) ;
				return false ; 
			}
		}		
	return true ;
	}

	/**
	 * Any exception from the JarLoader constructor turns into null, and every caller treats null
	 * as an invalid jar.
	 */
	private JarLoader loadJar(String jarFileName) {
		JarLoader jarLoader = null ;
		try {
			jarLoader = new JarLoader(jarFileName) ;
			if (jarLoader == null) return null ;
		} catch (Exception e) {
			return null ;
		}
		return jarLoader ;
	}

	/////////////////////////////////////////////////////////////////////
	// public callbacks from system 
    public void actionPerformed(java.awt.event.ActionEvent e) {
		// Next button performed
		if ((e.getSource() == nextButton) &&
			(checkInvariant() == true)) {
			// The step advances and the panel is rebuilt only when the current step's check
			// passes.
			currentStep++ ;
			updateCenterPanel() ;
		}
		// Back button performed
		if (e.getSource() == previousButton) {
			// Going back is not checked.
			currentStep-- ;
			updateCenterPanel() ;
		}
		// Browse button performed
		if (e.getSource() == browseButton ) {
			// Null, from a cancelled dialog or a missing file, leaves the field unchanged.
			String fileName = getJarFileName() ;
			if (fileName != null) {
				jarName.setText(fileName) ;
			}
		}
		if (e.getSource() == startButton ) {
			// Runs the wizard-mode generation with the values gathered across all steps.
			generate() ;
		}
	}
	
    public void windowActivated(java.awt.event.WindowEvent e) {}
	public void windowClosed(java.awt.event.WindowEvent e) {
		// Releases the constructor's wait loop; it fires after dispose, whether from windowClosing
		// or from generate.
		isCompleted = true ;
		frame.removeWindowListener(this) ;
	}
	public void windowClosing(java.awt.event.WindowEvent e) { 
		// Disposing the frame leads to windowClosed, which marks the wizard done.
		frame.dispose() ;	
	}
    public void windowDeactivated(java.awt.event.WindowEvent e) {}
    public void windowDeiconified(java.awt.event.WindowEvent e) {}
    public void windowIconified(java.awt.event.WindowEvent e) {}
    public void windowOpened(java.awt.event.WindowEvent e) {}

	/////////////////////////////////////////////////////////////////////
	// support methods 
	public String getJarFileName() {
		// Opens a load dialog preset with the current field text and returns the chosen path, only
		// if that file exists.
		FileDialog d = new FileDialog(frame,
							getMessage("packager.loadfile"),
							FileDialog.LOAD) ;
		d.setFile(jarName.getText()) ;
		d.show() ;
		String file = d.getFile() ;
		if (file == null)  return null  ;
		String dir = d.getDirectory() ;

		File f = new File(dir, file) ;
		if (f.exists()) return dir+file ;
		else return null ;
	}

	/**
	 * Returns an OleBeanInfo built from the class of a fresh bean instance. It returns null for an
	 * unreadable jar, a name not in the jar, a null instance or any throwable during
	 * instantiation, with a warning given for the last case.
	 */
	private OleBeanInfo loadBean(String jarFileName, String beanName) {
		JarLoader jarLoader = loadJar(jarFileName) ;
		if (jarLoader == null) return null ;
		JarInfo jarInfo = null ;
		// Invalid jar
		try {
			jarInfo = jarLoader.loadJar() ;
		} catch (IOException e) {
			userFeedback.printText(getMessage("error.jarunreadeable")+jarFileName) ;
			return null ;
		}
		int index = -1 ;

		// Only an exact name match counts; index serves as a found flag.
		for (int i=0; i < jarInfo.getCount(); i++) {
			if (jarInfo.getName(i).equals(beanName)) {
				index = i ;
			}
		}
		
		if (index != -1) {
			try {
				Object obj = jarInfo.getInstance(beanName) ;
				if (obj != null) {
					Class cls = obj.getClass() ;
					OleBeanInfo oleBeanInfo = new OleBeanInfo(cls) ;
					return oleBeanInfo ;
				}
			} catch (Throwable t) {
				// These two strings are passed along as the arguments of the introspection
				// warning.
				String[] args = {t.toString(), getMessage("packager.statustitle")} ;
				userFeedback.warn(getMessage("error.introspection"), args) ;
				userFeedback.printText(getMessage("error.introspectionex")+beanName) ;
				return null ;
			}
		}
		return null ;
	}

	// generation step
	private void generate() {
		// (re)build user interface
		centerPanel.removeAll() ;
		// The step panel is replaced by a status title and a read-only text field for progress.
		centerPanel.setLayout(new GridLayout(2, 1, 0, 0)) ;
		centerPanel.add(new Label(getMessage("packager.statustitle"))) ;
		infoLabel = new TextField(" ", 80) ;
		infoLabel.setEditable(false) ;
		centerPanel.add(infoLabel) ;
		centerPanel.validate() ;
		// Set before loadBean so its messages appear in this window rather than on the console.
		userFeedback = new VisualFeedback(frame, infoLabel) ;

		// The result is not kept; the bean is loaded again for the StubInformation below.
		loadBean(jarName.getText(), beanList.getSelectedItem() ) ;
		StubInformation stubInfo = new StubInformation() ;
		stubInfo.setSourceBeanName(beanList.getSelectedItem()) ;
		stubInfo.setJarFileName(jarName.getText()) ;
		stubInfo.setOleBeanInfo(loadBean(jarName.getText(), beanList.getSelectedItem())) ;
		// setActiveXName replaces spaces with underscores, so "My Bean" becomes "My_Bean".
		stubInfo.setActiveXName(beanName.getText()) ;
		stubInfo.setTargetDir(targetDir.getText()) ;
		stubInfo.setRegister(registerCheckbox.getState()) ;
		generate(stubInfo) ;
	} 

	/**
	 * Calls the native generator only when bean introspection succeeded; otherwise the result is
	 * reported as failed. Afterwards the wizard frame is disposed, while in command-line mode the
	 * frame is null.
	 */
	private void generate(StubInformation stubInfo) {
		boolean  success = false ;
		stubInfo.getTargetDir() ;
		if (stubInfo.getOleBeanInfo() != null) {
			userFeedback.printText(getMessage("packager.statusbegin")) ;
			success = stubInfo.generateTypeLib(true)  ;
			userFeedback.printText(getMessage("packager.statusend")) ;
		}
		// The final status dialog or line is shown in both modes.
		userFeedback.warn(getMessage("packager.statustitle"), (success) ?
				  getMessage("packager.statussuccess") : 
				  getMessage("packager.statusfailed")) ;
		if (frame != null) frame.dispose() ;
	}

	/**
	 * A missing key returns the key text itself, so the UI still shows something readable.
	 */
	public String getMessage (String key) {
		String message = null;
		try {
			message = rb.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
		return message;
	}
}
