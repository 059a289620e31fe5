package app.live.core.show.module.comments.render.click;

import android.view.View;

/** Told of a tap on a feed's line; answers whether it handled it. */
public interface FeedClickListener<T> {
    boolean onFeedClick(T feed, View view);
}
