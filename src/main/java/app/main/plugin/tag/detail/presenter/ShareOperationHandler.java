package app.main.plugin.tag.detail.presenter;

import app.main.core.share.PageShareParams;

/** Told of a tag share's operations: logs the tag the share is of. */
public class ShareOperationHandler {
    public final TagSharePresenter presenter;
    public final PageShareParams params;

    public ShareOperationHandler(TagSharePresenter presenter, PageShareParams params) {
        this.presenter = presenter;
        this.params = params;
    }

    public com.kuaishou.proto.ds.nano.TagInfo getTagInfo() {
        return presenter.buildProtoTagInfo();
    }
}
