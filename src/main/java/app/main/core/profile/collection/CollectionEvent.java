package app.main.core.profile.collection;

/**
 * A user's collection panel changed on their profile: shown (1), its follow button shown or hidden
 * (2, with visible), or closed (any other type).
 */
public class CollectionEvent {
    public final String mUserId;
    public final int mType;
    public final boolean mVisible;

    public CollectionEvent(String userId, int type, boolean visible) {
        mUserId = userId;
        mType = type;
        mVisible = visible;
    }
}
