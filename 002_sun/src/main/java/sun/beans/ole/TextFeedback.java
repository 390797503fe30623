package sun.beans.ole;

import java.io.PrintStream;

/**
 * Feedback on the command line: every text is a line of the stream.
 */
class TextFeedback extends UserFeedback {

	private PrintStream out ;

	public TextFeedback(PrintStream out) {
		this.out = out ;
	}

	public void printText(String text) {
		out.println(text) ;
	}

	public void warn(String title, String message) {
		// Title and message go on one line, as "title: message".
		out.println(title + ": " + message) ;
	}
}
