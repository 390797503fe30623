/*
 * Answers an Authenticator request by showing a modal OK/Cancel dialog. The dialog holds a
 * two-column form with where the request came from, the realm, the scheme, and fields for a user
 * name and password. It is synchronized, so concurrent requests are asked one dialog at a time.
 */
package sun.plugin;

import java.awt.GridLayout;
import java.net.Authenticator;
import java.net.PasswordAuthentication;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Asks the user for a user name and password when a site or a proxy wants them.
 */
public class PluginAuthenticator extends Authenticator {

    protected synchronized PasswordAuthentication getPasswordAuthentication() {
        // Zero rows lets the grid grow as needed; two columns pair each label with its value, 4
        // pixels apart.
        JPanel panel = new JPanel(new GridLayout(0, 2, 4, 4));
        // Shows the full URL when one is known, otherwise only the host.
        String where = getRequestingURL() != null ? String.valueOf(getRequestingURL()) : getRequestingHost();
        boolean proxy = getRequestorType() == RequestorType.PROXY;
        panel.add(new JLabel(AppletViewer.getMessage(proxy ? "net.authenticate.firewall" : "net.authenticate.resource")));
        panel.add(new JLabel(where));
        panel.add(new JLabel(AppletViewer.getMessage("net.authenticate.realm")));
        panel.add(new JLabel(getRequestingPrompt()));
        panel.add(new JLabel(AppletViewer.getMessage("net.authenticate.scheme")));
        panel.add(new JLabel(getRequestingScheme()));
        JTextField user = new JTextField(16);
        JPasswordField password = new JPasswordField(16);
        panel.add(new JLabel(AppletViewer.getMessage("net.authenticate.username")));
        panel.add(user);
        panel.add(new JLabel(AppletViewer.getMessage("net.authenticate.password")));
        panel.add(password);

        Object[] message = { AppletViewer.getMessage("net.authenticate.label"), panel };
        int answer = JOptionPane.showConfirmDialog(null, message, AppletViewer.getMessage("net.authenticate.title"),
                                                   JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        // Cancel and closing the dialog both give null, which supplies no credentials.
        if (answer != JOptionPane.OK_OPTION) {
            return null;
        }
        return new PasswordAuthentication(user.getText(), password.getPassword());
    }
}
