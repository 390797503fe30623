package sun.plugin;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.server.RMISocketFactory;

/**
 * The RMI socket factory installed when the plug-in is proxied. RMI calls are not HTTP, so
 * they leave the HTTP proxy out and connect straight to their host.
 */
public class RMIPluginSocketFactory extends RMISocketFactory {

    /**
     * These are plain sockets with no proxy set, so they connect straight to host and port.
     */
    public Socket createSocket(String host, int port) throws IOException {
        return new Socket(host, port);
    }

    public ServerSocket createServerSocket(int port) throws IOException {
        return new ServerSocket(port);
    }
}
