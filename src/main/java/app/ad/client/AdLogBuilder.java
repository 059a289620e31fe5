package app.ad.client;

/** One ad log being built: the client parameters that go with it. */
public class AdLogBuilder {
    public final ClientParams clientParams = new ClientParams();

    /** The client's part of an ad log. */
    public static class ClientParams {
        /** What the log is about (73: the web card's close button). */
        public int type;
    }
}
