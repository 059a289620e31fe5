package detail.comment.state;

/** Told when the notice bar over a comments panel shows or goes. */
public interface NoticeStateListener {
    void onNoticeVisibilityChanged(boolean visible);
}
