package sun.beans.ole;

import java.text.MessageFormat;

/**
 * Where the packager's progress and warnings go: the console or the wizard.
 */
abstract class UserFeedback {

	public abstract void printText(String text) ;

	public abstract void warn(String title, String message) ;

	/**
	 * The message is a MessageFormat pattern, filled with args.
	 */
	public void warn(String message, String[] args) {
		// The cast passes the array itself as the arguments, so args[0] fills {0}. For example,
		// "Cannot read {0}" with {"a.jar"} gives "Cannot read a.jar".
		printText(MessageFormat.format(message, (Object[]) args)) ;
	}
}
