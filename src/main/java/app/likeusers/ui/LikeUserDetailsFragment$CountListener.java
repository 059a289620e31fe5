package app.likeusers.ui;

/** Hears how many users a like users tab lists. */
public interface LikeUserDetailsFragment$CountListener {
    void onCountChanged(int count);
}
