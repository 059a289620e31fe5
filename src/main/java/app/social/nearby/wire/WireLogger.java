package app.social.nearby.wire;

import app.post.ParamsBuilder;

/** What the wire page's logs carry: the wire's id. */
public class WireLogger {
    public final String wireId;

    public WireLogger(String wireId) {
        this.wireId = wireId;
    }

    public void fillParams(ParamsBuilder params) {
        params.values.put("wire_id", wireId == null ? "" : wireId);
    }
}
