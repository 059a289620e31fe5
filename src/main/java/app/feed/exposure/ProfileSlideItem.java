package app.feed.exposure;

import app.slide.profile.SlideProfileListener;

/** One of a slide page's listeners to its author's profile sliding in and out. */
public abstract class ProfileSlideItem extends SlideProfileListener {
}
