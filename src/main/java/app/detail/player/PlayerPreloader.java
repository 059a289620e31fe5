package app.detail.player;

import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.yxcorp.gifshow.entity.QPhoto;

/**
 * Prepares a photo's player before its page shows, so it starts at once when the page does.
 */
public final class PlayerPreloader {
    private PlayerPreloader() {
    }

    public static void preload(BaseFeed feed) {
        QPhoto photo = new QPhoto(feed);
        KwaiMediaPlayer existing = PreloadPlayerHelper.getPreloadPlayer(photo);
        if (existing != null && !existing.isReleased()) {
            return;
        }
        PlayerHolder holder = new PlayerHolder(photo);
        if (holder.getPlayer() != null) {
            PreloadPlayerHelper.put(photo.getPhotoId(), holder.getPlayer());
        }
    }
}
