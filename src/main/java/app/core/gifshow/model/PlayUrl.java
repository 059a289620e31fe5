package app.core.gifshow.model;

import app.core.dns.ResolvedHost;

/**
 * A URL a stream is played from: its type (flv, hls, ...), its CDN's features, whether it is a
 * free-traffic CDN, and its host with the address it was resolved to, when it was.
 */
public class PlayUrl {
    public String url;
    public int urlType;
    public String cdnFeature;
    public boolean freeTraffic;
    public String host;
    public ResolvedHost resolvedAddress;

    public PlayUrl(String url, String host, boolean freeTraffic) {
        this.url = url;
        this.host = host;
        this.freeTraffic = freeTraffic;
    }
}
