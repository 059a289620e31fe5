package app.core.gifshow.notice;

/** Kinds of notices the app counts, by their id. */
public enum NoticeType {
    NEW_FOLLOWER(1),
    NEW_NOTICE(2);

    public final int id;

    NoticeType(int id) {
        this.id = id;
    }
}
