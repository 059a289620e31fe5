package app.feature.detail.page.comment.notice;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.config.ConfigCenter;
import app.feature.detail.page.comment.notice.model.CommentNotice;

/**
 * The notice over the comments: the server's startup value "commentNotice" (its id, content and
 * link), shown until it has been seen once. Listeners added before it comes are told when it does.
 */
public class CommentNoticeHelper {
    /** Told of the notice once there is one. */
    public interface NoticeListener {
        void onNotice(CommentNotice notice);
    }

    private final List<NoticeListener> listeners = new ArrayList<>();
    private final Set<String> shownIds = new HashSet<>();
    @Nullable
    private CommentNotice notice;

    @Nullable
    public CommentNotice getNotice() {
        if (notice == null) {
            notice = ConfigCenter.ConfigHolder.INSTANCE.getValue("commentNotice", CommentNotice.class, null);
            if (notice != null) {
                for (NoticeListener listener : new ArrayList<>(listeners)) {
                    listener.onNotice(notice);
                }
                listeners.clear();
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
        listeners.add(listener);
    }

    public void markShown(String id) {
        shownIds.add(id);
    }
}
