package app.util;

/**
 * A feed request as it is logged: its log tag and attributes.
 */
public class BaseFeedRequest {
    public String logTag;
    public LogAttribute logAttribute;

    public String getLogTag() {
        return logTag;
    }

    public LogAttribute getLogAttribute() {
        return logAttribute;
    }
}
