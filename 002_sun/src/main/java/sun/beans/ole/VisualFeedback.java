package sun.beans.ole;

import java.awt.Frame;
import java.awt.TextField;

/**
 * Feedback in the wizard: texts go to its status field, warnings to a dialog as well.
 */
class VisualFeedback extends UserFeedback {

	private Frame     frame ;
	private TextField status ;

	public VisualFeedback(Frame frame, TextField status) {
		this.frame = frame ;
		this.status = status ;
	}

	public void printText(String text) {
		status.setText(text) ;
	}

	public void warn(String title, String message) {
		// The status field is updated first, because the dialog blocks until it is closed.
		printText(message) ;
		new InformationDialog(frame, title, message) ;
	}
}
