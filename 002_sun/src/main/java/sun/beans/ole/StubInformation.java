package sun.beans.ole;

/**
 * This class encapsulate stub generation information
 */
public class StubInformation {

	//
 	/////////////////////////////////////////////////////////////////////
	// user arguments

    // Fully qualified JavaBeans name
	private String sourceBeanName ;

  	// Destination directory
	private String targetDir ;

	private String jarName ;

    // Bean infos
    private OleBeanInfo beanInfo ;

    // Event generation
	private boolean uncrackEvent ;
	
	// Searchable name
	private String activeXName ;
	private String libName ;

	// Should register
	private boolean register ;

	// internal information 
	private boolean dynamic = false ;
	private static boolean bInitialize = false ;

	//
 	/////////////////////////////////////////////////////////////////////
	// public 
	public static StubInformation getStub(Class bean, String directory) {
		try {

			StubInformation stubInfo = new StubInformation() ;
			// Introspection
			stubInfo.setOleBeanInfo(new OleBeanInfo(bean)) ;
			// Target directory
			stubInfo.setTargetDir(directory) ;
			// No events
			stubInfo.setEventGeneration(false) ;
			// Dynamic generation
			stubInfo.setGenerationType(true) ;
			// OleName is bean Name ;
			stubInfo.setActiveXName(bean.getName()) ;

			return stubInfo ;
		} catch (Exception e) {
			e.printStackTrace() ;
		}
		return null ;
	}


	/**
	 * Java bean name
	 */
	public void setSourceBeanName(String nom) {
		sourceBeanName  = nom ;
	}

	public String getSourceBeanName() {
		return sourceBeanName ;
	}

	/**
	 * Destination directory
	 */
	public void setTargetDir(String targetDir) {
		this.targetDir = targetDir ;	
	}

	public String getTargetDir() {
		return targetDir ;
	}

	/**
	 * Source jar file name
	 */
	public void setJarFileName(String jar) {
		// Names of length 2 or less are kept as given, as is any name whose second character is
		// ':', like "C:\\x.jar"; other names are joined to user.dir with a backslash, so "b.jar"
		// in "C:\\work" becomes "C:\\work\\b.jar". A null name throws.
		if (jar.length() > 2) {
			if (jar.charAt(1) == ':') {
				this.jarName = jar ;
			} else {
				String dir  = System.getProperties().getProperty("user.dir",null) ;
				this.jarName = dir + "\\" + jar ;
			}
		} else {
			this.jarName = jar ;
		}
	}

	public String getJarFileName() {
		return jarName ;
	}

	/**
	 * OleBeanInfo
	 */
	public void setOleBeanInfo(OleBeanInfo beanInfo) {
            this.beanInfo = beanInfo ;
    }

    public OleBeanInfo getOleBeanInfo() {
            return beanInfo ;
    }


    /**
	 * Default event generation
	 */
	public void setEventGeneration(boolean event) {
		uncrackEvent = event ;
	}

	public boolean getEventGeneration() {
		return uncrackEvent ;
	}

	/**
	 * Searchable name (i.e. ole type name)
	 */
	public void setActiveXName(String oleName) {
		// Spaces become underscores, e.g. "My Bean" gives "My_Bean"; a null name throws.
		StringBuffer buf = new StringBuffer(oleName) ;
		for (int i=0; i < buf.length(); i++) {
			if (buf.charAt(i) == ' ') {
				buf.setCharAt(i, '_') ;
			}
		}
		activeXName = buf.toString() ;
	}

	public String getActiveXName() {
		return activeXName ;
	}

	public String getPackageName() {
		if (beanInfo != null) {
			Class cls = beanInfo.getBeanClass() ;
			String name = cls.getName() ;
		    // Package path with backslashes, e.g. "a.b.C" gives "a\\b"; a class in the default
		    // package has no dot and substring throws.
		    String pkg = name.substring(0,name.lastIndexOf('.')).replace('.','\\') ;
			return pkg ;
		} else {
			return null ;
		}
	}
	
	/**
	 * Should we register it in the registry
	 */
	public void setRegister(boolean reg) {
		this.register = reg ; 
	}

	public boolean doRegister() {
		return register ;
	}

	/**
	 * whether the generation is static or dynamic
	 */
	public boolean isDynamic() {
		return dynamic ;
	} 

	public void setGenerationType(boolean type) {
		dynamic = type ;
	}

	/**
	 * Type library name
	 */
	public void setTypeLibName(String libName) {
		this.libName = libName ;
	}

	public String getTypeLibName() {
		return libName ;
	}


	//
	/////////////////////////////////////////////////////////////////////
	//  Display
	public String toString() {
		return "Stub information for "+sourceBeanName+" generation in "+targetDir ;
	}

    /**
     * Implemented in the native "packager" library that Packager loads; returns whether generation
     * succeeded.
     */
    public native boolean generateTypeLib(boolean opt) ;

}
