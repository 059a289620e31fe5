package app.live.audience.comments;

import app.live.adlog.params.AdLogParams;
import io.reactivex.functions.Consumer;

/** Puts the comment's text in an ad comment's log parameters. */
public class AdCommentContentConsumer implements Consumer<AdLogParams> {
    public final String comment;

    public AdCommentContentConsumer(String comment) {
        this.comment = comment;
    }

    @Override
    public void accept(AdLogParams params) {
        params.clientParams.commentContent = comment;
    }
}
