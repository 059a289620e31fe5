package app.tag.share.listener;

/** Told how far a tag page has scrolled. */
public interface ScrollListener {
    void onScrolled(int scrollY);
}
