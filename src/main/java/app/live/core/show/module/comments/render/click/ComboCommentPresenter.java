package app.live.core.show.module.comments.render.click;

import app.live.core.show.module.gift.privilege.PrivilegeFeed;

/** Hands a tap on a PrivilegeFeed's line to its listener. */
public class ComboCommentPresenter extends FeedClickHandler<PrivilegeFeed> {
    public ComboCommentPresenter(FeedClickListener<PrivilegeFeed> listener) {
        super(listener);
    }
}
