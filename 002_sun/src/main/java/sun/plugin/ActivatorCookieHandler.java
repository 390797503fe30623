package sun.plugin;

import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;

import sun.plugin.protocol.CookieHandler;

/**
 * Keeps the cookies the plug-in's HTTP connections receive, per host and for the running
 * process only, and sends them back to the same host. Of a Set-Cookie value only the leading
 * name=value is kept; an empty value removes the cookie.
 */
public class ActivatorCookieHandler implements CookieHandler {

    /** host -> (name -> value) */
    private Hashtable hosts = new Hashtable();

    public synchronized String getCookieInfo(URL url) {
        // Host names are lower-cased, so case variants of one host share their cookies.
        Hashtable cookies = (Hashtable) hosts.get(url.getHost().toLowerCase(Locale.ENGLISH));
        // null, not an empty string, when the host has no cookies.
        if (cookies == null || cookies.isEmpty()) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        for (Enumeration e = cookies.keys(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            // Pairs are joined by "; " in the Hashtable's order, which is unspecified.
            sb.append(sb.length() == 0 ? "" : "; ").append(name).append('=').append(cookies.get(name));
        }
        return sb.toString();
    }

    public synchronized void setCookieInfo(URL url, String value) {
        String host = url.getHost().toLowerCase(Locale.ENGLISH);
        Hashtable cookies = (Hashtable) hosts.get(host);
        // The host entry is created even when the value below is ignored.
        if (cookies == null) {
            cookies = new Hashtable();
            hosts.put(host, cookies);
        }
        // Only the part before the first ';' is kept, so "id=42; Path=/" gives id=42.
        String pair = new StringTokenizer(value, ";").nextToken();
        int eq = pair.indexOf('=');
        // A pair with no '=', or with an empty name, is ignored.
        if (eq <= 0) {
            return;
        }
        String name = pair.substring(0, eq).trim();
        String val = pair.substring(eq + 1).trim();
        // "id=" removes the cookie id.
        if (val.length() == 0) {
            cookies.remove(name);
        } else {
            cookies.put(name, val);
        }
    }
}
