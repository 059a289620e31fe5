package app.core.dns;

import java.io.Serializable;

/**
 * A host name and an address it resolved to.
 */
public class ResolvedHost implements Serializable {
    public final String host;
    public final String ip;

    public ResolvedHost(String host, String ip) {
        this.host = host;
        this.ip = ip;
    }
}
