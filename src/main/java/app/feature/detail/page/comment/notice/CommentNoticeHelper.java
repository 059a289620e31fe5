package app.feature.detail.page.comment.notice;

import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Set;

import app.config.ConfigCenter;
import app.feature.detail.page.comment.notice.model.CommentNotice;

/**
 * The notice over the comments: the server's startup value "commentNotice" (its id, content and
 * link), shown until it has been seen once. The last comment list to ask before it comes is told
 * when it does (only that one, so the lists that came and went are not kept).
 */
public class CommentNoticeHelper {
    /** Told of the notice once there is one. */
    public interface NoticeListener {
        void onNotice(CommentNotice notice);
    }

    @Nullable
    private NoticeListener listener;
    private final Set<String> shownIds = new HashSet<>();
    @Nullable
    private CommentNotice notice;

    @Nullable
    public CommentNotice getNotice() {
        if (notice == null) {
            notice = ConfigCenter.ConfigHolder.INSTANCE.getValue("commentNotice", CommentNotice.class, null);
            if (notice != null && listener != null) {
                NoticeListener waiting = listener;
                listener = null;
                waiting.onNotice(notice);
            }
        }
        return notice;
    }

    /** A notice not seen yet is to be shown. */
    public boolean shouldShow() {
        CommentNotice current = getNotice();
        return current != null && !shownIds.contains(current.mId);
    }

    public void addListener(NoticeListener listener) {
        this.listener = listener;
    }

    public void markShown(String id) {
        shownIds.add(id);
    }
}
