package app.platform.main.event;

import com.kwai.framework.model.feed.BaseFeed;

/**
 * The viewer asked to see fewer of a live stream: the lists showing it take it out.
 */
public class LivePhotoReduceEvent {
    public final BaseFeed photo;

    public LivePhotoReduceEvent(BaseFeed photo) {
        this.photo = photo;
    }
}
