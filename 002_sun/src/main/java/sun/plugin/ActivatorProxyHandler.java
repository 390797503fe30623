package sun.plugin;

import java.net.URL;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import sun.plugin.protocol.ProxyHandler;
import sun.plugin.protocol.ProxyInfo;
import sun.plugin.protocol.ProxyType;

/**
 * The plug-in's proxy handler. Manual and browser settings are read alike: a list of
 * "protocol=host:port" entries separated by ';' or ',', or one "host:port" for every
 * protocol. The bypass list names hosts (separated by ',', ';' or blanks) that are reached
 * directly; an entry that starts with '*' or '.' matches the end of the host name.
 * An automatic configuration would need a script engine for its file, so it falls back to
 * direct connections.
 */
public class ActivatorProxyHandler implements ProxyHandler, ProxyType {

    /** Protocol, JDK properties for host and port, and the flag property, if any. */
    private static final String[][] PROPERTIES = {
        { "http", "http.proxyHost", "http.proxyPort", null },
        { "https", "https.proxyHost", "https.proxyPort", null },
        { "ftp", "ftpProxyHost", "ftpProxyPort", "ftpProxySet" },
        { "gopher", "gopherProxyHost", "gopherProxyPort", "gopherProxySet" },
        { "socks", "socksProxyHost", "socksProxyPort", null }
    };

    private int type;
    /** protocol -> ProxyInfo; "" holds the proxy for every protocol */
    private Hashtable proxies = new Hashtable();
    private Vector bypass = new Vector();

    public ActivatorProxyHandler(int type, String proxyList, String bypassList) {
        this.type = type;
        // Keeps no proxies, so every URL is reached directly.
        if (type == PROXY_TYPE_AUTOCONFIG) {
            System.out.println(AppletViewer.getMessage("proxy.auto_config.download_error")
                               + AppletViewer.getMessage("proxy_defaulted_direct"));
            return;
        }
        // Any other type, such as none, keeps no proxies either.
        if (type != PROXY_TYPE_MANUAL && type != PROXY_TYPE_BROWSER) {
            return;
        }
        if (proxyList != null) {
            // "http=p1:80;ftp=p2:21" maps http and ftp separately, while a lone "p:8080" is stored
            // under "" for every protocol.
            StringTokenizer st = new StringTokenizer(proxyList, ";,", false);
            while (st.hasMoreTokens()) {
                String entry = st.nextToken().trim();
                String protocol = "";
                int eq = entry.indexOf('=');
                if (eq != -1) {
                    protocol = entry.substring(0, eq).trim().toLowerCase(Locale.ENGLISH);
                    entry = entry.substring(eq + 1).trim();
                }
                ProxyInfo info = parseHostPort(entry);
                if (info != null) {
                    // A later entry for the same protocol replaces an earlier one.
                    proxies.put(protocol, info);
                }
            }
        }
        if (bypassList != null) {
            StringTokenizer st = new StringTokenizer(bypassList, ",; \t", false);
            while (st.hasMoreTokens()) {
                bypass.addElement(st.nextToken().toLowerCase(Locale.ENGLISH));
            }
        }
    }

    /**
     * "host:port" or "host"; a port that is not a number is left out (-1).
     */
    private static ProxyInfo parseHostPort(String s) {
        if (s.length() == 0) {
            return null;
        }
        // The last ':' splits off the port: "proxy:8080" gives proxy and 8080, and "proxy:x" gives
        // proxy and -1.
        int colon = s.lastIndexOf(':');
        if (colon == -1) {
            return new ProxyInfo(s, -1);
        }
        int port = -1;
        try {
            port = Integer.parseInt(s.substring(colon + 1).trim());
        } catch (NumberFormatException e) {
        }
        return new ProxyInfo(s.substring(0, colon).trim(), port);
    }

    private boolean isBypassed(String host) {
        host = host.toLowerCase(Locale.ENGLISH);
        for (int i = 0; i < bypass.size(); i++) {
            String b = (String) bypass.elementAt(i);
            // "*.lan" is handled as ".lan", which matches "a.lan" and "lan" itself. Any other
            // entry must equal the whole host name.
            if (b.startsWith("*")) {
                b = b.substring(1);
            }
            if (b.startsWith(".") ? host.endsWith(b) || host.equals(b.substring(1)) : host.equals(b)) {
                return true;
            }
        }
        return false;
    }

    public ProxyInfo getProxyInfo(URL url) {
        // null means a direct connection.
        if (url.getHost() == null || isBypassed(url.getHost())) {
            return null;
        }
        ProxyInfo info = (ProxyInfo) proxies.get(url.getProtocol().toLowerCase(Locale.ENGLISH));
        // A protocol's own entry comes before the one for every protocol.
        return info != null ? info : (ProxyInfo) proxies.get("");
    }

    public void setProperties(Properties props) {
        if (type == PROXY_TYPE_MANUAL || type == PROXY_TYPE_BROWSER) {
            // The automatic and none types write no config type.
            props.put("javaplugin.proxy.config.type", type == PROXY_TYPE_MANUAL ? "manual" : "browser");
        }
        for (int i = 0; i < PROPERTIES.length; i++) {
            ProxyInfo info = (ProxyInfo) proxies.get(PROPERTIES[i][0]);
            // a proxy for every protocol is an HTTP proxy, never a SOCKS one
            if (info == null && !"socks".equals(PROPERTIES[i][0])) {
                info = (ProxyInfo) proxies.get("");
            }
            if (info == null) {
                continue;
            }
            props.put(PROPERTIES[i][1], info.getProxy());
            // With no port, no port property is written.
            if (info.getPort() != -1) {
                props.put(PROPERTIES[i][2], String.valueOf(info.getPort()));
            }
            if (PROPERTIES[i][3] != null) {
                props.put(PROPERTIES[i][3], "true");
            }
        }
        if (bypass.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < bypass.size(); i++) {
                String b = (String) bypass.elementAt(i);
                // Entries are joined by '|', and a leading '.' becomes "*.": ".lan" is written as
                // "*.lan".
                sb.append(i == 0 ? "" : "|").append(b.startsWith(".") ? "*" + b : b);
            }
            props.put("http.nonProxyHosts", sb.toString());
        }
    }
}
