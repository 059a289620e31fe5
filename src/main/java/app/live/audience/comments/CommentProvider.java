package app.live.audience.comments;

/** Provides the comment area's lines; refreshed when the screen's configuration changes. */
public interface CommentProvider {
    void refresh();
}
