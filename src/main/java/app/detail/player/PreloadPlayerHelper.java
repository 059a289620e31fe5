package app.detail.player;

import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.yxcorp.gifshow.entity.QPhoto;

import java.util.HashMap;
import java.util.Map;

/**
 * The players prepared ahead for photos a slide pager is about to show, by photo id.
 */
public final class PreloadPlayerHelper {
    private static final Map<String, KwaiMediaPlayer> PLAYERS = new HashMap<>();

    private PreloadPlayerHelper() {
    }

    public static synchronized void put(String photoId, KwaiMediaPlayer player) {
        KwaiMediaPlayer old = PLAYERS.put(photoId, player);
        if (old != null && old != player) {
            old.release();
        }
    }

    public static synchronized KwaiMediaPlayer getPreloadPlayer(QPhoto photo) {
        return photo == null ? null : PLAYERS.get(photo.getPhotoId());
    }

    /** Hands the photo's preloaded player over to its page, which then owns it. */
    public static synchronized KwaiMediaPlayer take(QPhoto photo) {
        return photo == null ? null : PLAYERS.remove(photo.getPhotoId());
    }

    /** Releases every player kept ahead. */
    public static synchronized void clear() {
        for (KwaiMediaPlayer player : PLAYERS.values()) {
            player.release();
        }
        PLAYERS.clear();
    }
}
