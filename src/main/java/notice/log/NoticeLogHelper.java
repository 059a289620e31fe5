/*
 * Each notice-bar action becomes one log entry, made of the action's prefix and the notice id. The
 * entry goes to the page's log listener when one is held.
 */
package notice.log;

import app.detail.log.LogListener;
import app.feature.detail.page.comment.notice.model.CommentNotice;
import app.inject.ValueHolder;

/** Logs the comments panel's notice bar, through the page's log listener: shown, tapped, closed. */
public final class NoticeLogHelper {
    /**
     * The prefix is joined to the notice id with a colon, so CLICK for a notice with id 7 gives
     * COMMENT_NOTICE_CLICK:7.
     */
    public static final String SHOW = "COMMENT_NOTICE";
    public static final String CLICK = "COMMENT_NOTICE_CLICK";
    public static final String CLOSE = "COMMENT_NOTICE_CLOSE";

    private NoticeLogHelper() {
    }

    public static void logShow(CommentNotice notice, ValueHolder<LogListener> listener) {
        log(listener, LogListener.LogParams.create(0, SHOW + ":" + notice.mId, LogListener.LogParams.TYPE_SHOW));
    }

    public static void logClick(CommentNotice notice, ValueHolder<LogListener> listener) {
        log(listener, LogListener.LogParams.create(0, CLICK + ":" + notice.mId, LogListener.LogParams.TYPE_CLICK));
    }

    public static void logClose(CommentNotice notice, ValueHolder<LogListener> listener) {
        // A close is logged with the click type, so only the CLOSE prefix tells it apart from a
        // tap on the notice.
        log(listener, LogListener.LogParams.create(0, CLOSE + ":" + notice.mId, LogListener.LogParams.TYPE_CLICK));
    }

    /**
     * The entry is dropped silently when the holder or the listener it holds is null, so callers
     * need not check either.
     */
    private static void log(ValueHolder<LogListener> listener, LogListener.LogParams params) {
        if (listener != null && listener.get() != null) {
            listener.get().log(params);
        }
    }
}
