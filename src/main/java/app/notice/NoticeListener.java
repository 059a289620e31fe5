package app.notice;

/** Told when the count of a kind of notice changes. */
public interface NoticeListener {
    void onNoticeChanged(int type, int count);
}
