package app.sogame.download2.model;

/**
 * The apk guide the game asked for, and the time before which it is answered from this copy.
 */
public class PendingRequest {
    public String gameId;
    public String apkName;
    public String apkUrl;
    public String iconUrl;
    public long nextRequestTime;
}
