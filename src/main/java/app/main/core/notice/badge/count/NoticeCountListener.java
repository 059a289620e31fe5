package app.main.core.notice.badge.count;

/** Told when the count of a kind of notice shown on a badge changes. */
public interface NoticeCountListener {
    void onNoticeCountChanged(int type, int count);
}
