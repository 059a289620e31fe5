package app.main.client.gamecenter.photo.player;

import com.kwai.framework.player.core.KwaiMediaPlayer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.gamecenter.model.PhotoModel;

/**
 * Players prepared ahead for game videos, by photo id, until their page takes or releases them.
 */
public final class PlayerFactory {
    public static final Map<String, KwaiMediaPlayer> CACHED = new ConcurrentHashMap<>();

    private PlayerFactory() {
    }

    /** Takes the player prepared for the photo, null without one. */
    public static KwaiMediaPlayer getCachedPlayer(PhotoModel photo) {
        return photo == null || photo.getId() == null ? null : CACHED.remove(photo.getId());
    }
}
