package app.common.core.image.avatar;

/**
 * The sizes an avatar is loaded at, each with its edge in dp.
 */
public enum AvatarSize {
    SMALL(40),
    MIDDLE(80),
    ADJUST_MIDDLE(100),
    BIG(160);

    public final int mSizeDp;

    AvatarSize(int sizeDp) {
        mSizeDp = sizeDp;
    }
}
