package app.main.core.gamecenter.sogame.delegate.util;

import com.kuaishou.ztgame.hall.nano.ZtGameBase;

/**
 * The mini games' protocol values from the app's.
 */
public final class ProtoUtils {
    private ProtoUtils() {
    }

    /** "host:port" as the protocol's address; null for none. */
    public static ZtGameBase.HostPort toHostPort(String hostPort) {
        if (hostPort == null || hostPort.isEmpty()) {
            return null;
        }
        ZtGameBase.HostPort address = new ZtGameBase.HostPort();
        int colon = hostPort.lastIndexOf(':');
        address.host = colon < 0 ? hostPort : hostPort.substring(0, colon);
        address.port = colon < 0 ? 0 : Integer.parseInt(hostPort.substring(colon + 1));
        return address;
    }
}
