package app.service.notice.api.request;

import app.feature.detail.page.comment.notice.model.CommentNotice;
import io.reactivex.functions.Consumer;

/** Hands a comment notice to the view that shows it, once its content is there. */
public final class NoticeLoader {
    private NoticeLoader() {
    }

    public static void load(CommentNotice notice, Consumer<CommentNotice> callback) {
        if (notice.mContent == null) {
            return;
        }
        try {
            callback.accept(notice);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
