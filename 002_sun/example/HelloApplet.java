import java.applet.Applet;
import java.awt.Color;
import java.awt.Graphics;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

/**
 * A tiny applet for tries: it shows its "message" parameter (or the message it was
 * serialized with) and prints its life cycle.
 *
 *   java HelloApplet FILE.ser MESSAGE   writes a serialized HelloApplet
 */
public class HelloApplet extends Applet {

    /**
     * Set by init from the parameter, or by main before serializing.
     */
    private String message;

    public void init() {
        // Replaces any serialized message with the parameter's value, which is null when the
        // parameter is missing.
        message = getParameter("message");
        System.out.println("HelloApplet init: " + message);
    }

    public void start() {
        System.out.println("HelloApplet start: " + getSize().width + "x" + getSize().height);
    }

    public void stop() {
        System.out.println("HelloApplet stop");
    }

    public void destroy() {
        System.out.println("HelloApplet destroy");
    }

    public void paint(Graphics g) {
        g.setColor(Color.yellow);
        g.fillRect(0, 0, getSize().width, getSize().height);
        g.setColor(Color.blue);
        // A null message is painted as "null" instead of throwing.
        g.drawString(String.valueOf(message), 10, 20);
    }

    /**
     * args[0] is the output file and args[1] the message.
     */
    public static void main(String[] args) throws Exception {
        HelloApplet applet = new HelloApplet();
        applet.message = args[1];
        ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(args[0]));
        out.writeObject(applet);
        out.close();
    }
}
