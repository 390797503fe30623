/*
 * Shows a console window that, once created, copies everything printed to System.out and
 * System.err into a text area while still passing it on to the streams it replaced.
 * showJavaConsole builds the window on the first request to show it, and it only shows or hides
 * the window after that. The static frame and text area are shared by the key handler, the buttons
 * and ConsoleStream. Output printed before the first show is not captured, because the streams are
 * swapped only when the window is built.
 */
package sun.plugin;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * The Java console: a window that shows what the runtime prints to System.out and System.err
 * from the moment it is first shown. Keys typed in it: c clears it, s prints the system
 * properties, h prints the help, q hides it.
 */
public class JavaRunTime {

    private static Frame console;
    private static TextArea text;

    /**
     * Synchronized so that two first calls at once cannot both build a window and wrap System.out
     * twice.
     */
    public static synchronized void showJavaConsole(boolean visible) {
        if (console == null) {
            // A request to hide before any window exists does nothing, so the streams are not
            // redirected just to hide a window.
            if (!visible) {
                return;
            }
            createConsole();
        }
        console.setVisible(visible);
    }

    public static void showSystemProperties() {
        System.out.println("Dump system properties ...");
        System.out.println("----------------------------------------------------");
        Properties p = System.getProperties();
        Vector names = new Vector();
        // propertyNames also yields names that come only from default properties, so those are
        // listed too.
        for (Enumeration e = p.propertyNames(); e.hasMoreElements();) {
            names.addElement(e.nextElement());
        }
        java.util.Collections.sort(names);
        for (int i = 0; i < names.size(); i++) {
            String name = (String) names.elementAt(i);
            System.out.println(name + " = " + p.getProperty(name));
        }
        System.out.println("----------------------------------------------------");
    }

    public static void showJavaConsoleHelp() {
        System.out.println("----------------------------------------------------");
        System.out.println("c:   clear console window");
        System.out.println("h:   display this help message");
        System.out.println("q:   hide console");
        System.out.println("s:   dump system properties");
        System.out.println("----------------------------------------------------");
    }

    private static void createConsole() {
        console = new Frame(AppletViewer.getMessage("product_name"));
        text = new TextArea(24, 80);
        // Read-only, so typed keys act only as the commands below and are never inserted as text.
        text.setEditable(false);
        text.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
                switch (e.getKeyChar()) {
                    case 'c': text.setText(""); break;
                    case 's': showSystemProperties(); break;
                    case 'h': showJavaConsoleHelp(); break;
                    // The window already exists here, so this only hides it.
                    case 'q': showJavaConsole(false); break;
                    default: break;
                }
            }
        });
        Panel buttons = new Panel();
        addButton(buttons, "console.clear", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                text.setText("");
            }
        });
        addButton(buttons, "console.copy", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Copies the whole console text, not a selection; the null owner means nothing is
                // told when the clipboard changes hands.
                Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text.getText()), null);
            }
        });
        addButton(buttons, "console.close", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showJavaConsole(false);
            }
        });
        console.add(text, BorderLayout.CENTER);
        console.add(buttons, BorderLayout.SOUTH);
        console.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                showJavaConsole(false);
            }
        });
        // Sizes the frame around the text area's preferred 24 rows by 80 columns plus the button
        // row.
        console.pack();

        // Comes after the text area is built, because ConsoleStream appends to it; the current
        // System.out is captured as the target to forward to, and auto-flush pushes each println
        // out at once.
        System.setOut(new PrintStream(new ConsoleStream(System.out), true));
        System.setErr(new PrintStream(new ConsoleStream(System.err), true));
    }

    private static void addButton(Panel p, String key, ActionListener l) {
        Button b = new Button(AppletViewer.getMessage(key));
        b.addActionListener(l);
        p.add(b);
    }

    /**
     * Writes to the console window and on to the stream it replaced.
     */
    private static class ConsoleStream extends OutputStream {
        /**
         * The stream this one replaced; every write still goes there.
         */
        private PrintStream out;

        ConsoleStream(PrintStream out) {
            this.out = out;
        }

        public void write(int b) {
            // Sends single bytes through the array form, so both paths forward and append the same
            // way.
            write(new byte[] { (byte) b }, 0, 1);
        }

        public void write(byte[] b, int off, int len) {
            // Forwards first, then appends the bytes, decoded with the platform default charset.
            out.write(b, off, len);
            text.append(new String(b, off, len));
        }
    }
}
