package app.live.more;

/** Hears the room's "more" panel open. */
public interface MorePageListener {
    void onMorePageShown();
}
