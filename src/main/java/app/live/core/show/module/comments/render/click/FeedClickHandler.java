package app.live.core.show.module.comments.render.click;

import android.view.View;

/** Hands a tap on a kind of feed's line to its listener. */
public class FeedClickHandler<T> {
    public final FeedClickListener<T> listener;

    public FeedClickHandler(FeedClickListener<T> listener) {
        this.listener = listener;
    }

    public boolean onClick(T feed, View view) {
        return listener != null && listener.onFeedClick(feed, view);
    }
}
