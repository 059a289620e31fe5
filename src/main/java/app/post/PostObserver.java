package app.post;

/**
 * A page that lists the user's posted works (the home feeds) and so follows new posts.
 */
public interface PostObserver {
}
