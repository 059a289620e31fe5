package player.resume;

import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.log.PhotoDetailLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands a detail page's player to the feed it returns to, so that the photo's card goes on
 * playing it instead of starting again. One player is kept per photo until the card takes it.
 */
public final class SharedPlayerHelper {
    private static final Map<String, KwaiMediaPlayer> SHARED = new HashMap<>();
    private static final Map<String, Boolean> CONTINUE_PLAY = new HashMap<>();

    private SharedPlayerHelper() {
    }

    /** A video that the page has started to log and whose player still plays can be shared. */
    public static boolean canSharePlayer(QPhoto photo, PhotoDetailLogger logger) {
        return photo != null && photo.isVideoType() && logger != null && logger.hasStartLog();
    }

    public static boolean canShare(QPhoto photo, PhotoDetailLogger logger) {
        return canSharePlayer(photo, logger);
    }

    public static void sharePlayer(QPhoto photo, boolean continuePlay, KwaiMediaPlayer player, PhotoDetailLogger logger) {
        if (photo == null || player == null || player.isReleased()) {
            return;
        }
        if (logger != null) {
            logger.recordPlayerStats(player);
        }
        KwaiMediaPlayer old = SHARED.put(photo.getPhotoId(), player);
        if (old != null && old != player) {
            old.release();
        }
        CONTINUE_PLAY.put(photo.getPhotoId(), continuePlay);
    }

    public static void share(QPhoto photo, boolean continuePlay, KwaiMediaPlayer player, PhotoDetailLogger logger) {
        sharePlayer(photo, continuePlay, player, logger);
    }

    /** Takes the player shared for the photo, if any; the caller then owns it. */
    public static KwaiMediaPlayer takeSharedPlayer(String photoId) {
        CONTINUE_PLAY.remove(photoId);
        return SHARED.remove(photoId);
    }
}
