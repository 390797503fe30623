/*
 * Shows a modal message with an OK button. Because the dialog is modal, show() inside the
 * constructor blocks until dispose() runs, from the button or from closing the window.
 */
package sun.beans.ole;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A modal message with an OK button; the constructor returns once the user closed it.
 */
class InformationDialog extends Dialog implements ActionListener {

	public InformationDialog(Frame frame, String title, String message) {
		// The true flag makes the dialog modal.
		super(frame, title, true) ;
		setLayout(new BorderLayout()) ;
		add(new Label(message, Label.CENTER), "Center") ;
		Button ok = new Button("OK") ;
		ok.addActionListener(this) ;
		Panel buttons = new Panel() ;
		buttons.add(ok) ;
		add(buttons, "South") ;
		// Without this, closing the window would leave show() blocked.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose() ;
			}
		}) ;
		pack() ;
		setLocationRelativeTo(frame) ;
		show() ;
	}

	public void actionPerformed(ActionEvent e) {
		dispose() ;
	}
}
