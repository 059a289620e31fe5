package app.live.adlog.params;

/**
 * The parameters an ad action is logged with.
 */
public class AdLogParams {
    public final ClientParams clientParams = new ClientParams();

    /** What the client tells of the action. */
    public static class ClientParams {
        public int sourceType;
        public String commentContent;
    }
}
