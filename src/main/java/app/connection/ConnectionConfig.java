package app.connection;

import java.util.List;

/**
 * Where a long connection goes: its token and the server end points to try in order.
 */
public class ConnectionConfig {
    public String token;
    public List<EndPoint> endPoints;

    public static class EndPoint {
        public final String host;
        public final int port;
        public final String protocol;

        public EndPoint(String host, int port, String protocol) {
            this.host = host;
            this.port = port;
            this.protocol = protocol;
        }
    }
}
