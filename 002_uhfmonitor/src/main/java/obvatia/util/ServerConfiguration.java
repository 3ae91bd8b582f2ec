package obvatia.util;

/**
 * One application server entry of the server list: host and port.
 */
public class ServerConfiguration {

    private final String host;
    private final int port;

    public ServerConfiguration(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    @Override
    public String toString() {
        return host + ":" + port;
    }
}
