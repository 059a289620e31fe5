package app.core.dns;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Resolves a host name to its addresses; a name that does not resolve gives none. Addresses
 * already written as numbers are not resolved again.
 */
public class DnsResolver {
    public List<ResolvedHost> resolve(String host) {
        List<ResolvedHost> result = new ArrayList<>();
        if (host == null || host.isEmpty() || (Character.isDigit(host.charAt(0))
                && (host.matches("[0-9.]+") || host.indexOf(':') >= 0))) {
            return result;
        }
        try {
            for (InetAddress address : InetAddress.getAllByName(host)) {
                result.add(new ResolvedHost(host, address.getHostAddress()));
            }
        } catch (Exception e) {
            // no address: the host is used as it is
        }
        return result;
    }
}
