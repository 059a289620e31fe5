package app.client.log.proto.ad;

/**
 * An ad's client log: the parameters the client fills in.
 */
public class ClientAdLog {
    public final ClientParams clientParams = new ClientParams();

    public static class ClientParams {
        /** The kind of item the ad was shown as. */
        public int itemType;
    }
}
