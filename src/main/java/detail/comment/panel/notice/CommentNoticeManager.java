package detail.comment.panel.notice;

import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Set;

import app.feature.detail.page.comment.notice.CommentNoticeHelper;
import app.feature.detail.page.comment.notice.model.CommentNotice;

/**
 * The comment notice as the slide pages' panels ask for it (CommentNoticeHelper is the same one):
 * fetched once the server has it, and gone for good once the user closes it.
 */
public class CommentNoticeManager extends CommentNoticeHelper {
    private final Set<String> closedIds = new HashSet<>();

    @Nullable
    @Override
    public CommentNotice getNotice() {
        CommentNotice notice = super.getNotice();
        return notice != null && closedIds.contains(notice.mId) ? null : notice;
    }

    /** The listener hears of the notice now if there is one, else when it comes. */
    public void fetchNotice(NoticeListener listener) {
        CommentNotice notice = getNotice();
        if (notice != null) {
            listener.onNotice(notice);
        } else {
            addListener(listener);
        }
    }

    public void closeNotice(CommentNotice notice) {
        closedIds.add(notice.mId);
    }
}
