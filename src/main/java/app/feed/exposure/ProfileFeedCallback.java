package app.feed.exposure;

/** A slide page's part that follows its swipe to the author's profile feed. */
public abstract class ProfileFeedCallback extends ProfileSlideItem {
}
