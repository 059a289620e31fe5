package app.social.nearby.wire;

/** The wire (video call) page's params: the wire's id and the peer's render id (none: nobody to show yet). */
public class PageParam {
    public final String wireId;
    public final String renderId;

    public PageParam(String wireId, String renderId) {
        this.wireId = wireId;
        this.renderId = renderId;
    }
}
