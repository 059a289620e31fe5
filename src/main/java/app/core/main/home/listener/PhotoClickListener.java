package app.core.main.home.listener;

import com.kwai.framework.model.feed.BaseFeed;

/** Told of a feed card tapped, at its position. */
public interface PhotoClickListener {
    void onPhotoClick(BaseFeed feed, int position);
}
