package app.v2.share;

import app.detail.host.DetailShareActionHandler;
import app.share.ShareFlow;

/** The handler of the actions picked in a share flow's panel (none heard further). */
public final class ShareActionFactory {
    private ShareActionFactory() {
    }

    public static DetailShareActionHandler create(ShareFlow flow) {
        return new DetailShareActionHandler(flow, null);
    }
}
