package j.a.a.v3.g0.player;

import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.kwai.framework.player.helper.KwaiPlayerBuilderHelper;
import com.kwai.video.player.kwai_player.KwaiPlayerVodBuilder;
import com.yxcorp.gifshow.gamecenter.gamephoto.log.GamePhotoDetailLogger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import androidx.fragment.app.Fragment;

import app.core.utility.Logger;
import app.gamecenter.model.PhotoModel;
import app.main.client.gamecenter.photo.log.GameLogSession;
import app.runtime.AppConfig;

/**
 * Plays one game video on its page: builds the player for the video, starts and pauses it as the
 * page is shown and left, and keeps where each video was left so it goes on from there.
 */
public class PlaybackController extends PlayerHolder<GamePlayer> {
    /** Where each video (by photo id) was left. */
    public static final Map<String, Long> SAVED_POSITIONS = new ConcurrentHashMap<>();

    public final Fragment fragment;
    public PhotoModel photo;
    /** The same player, under the name some presenters read. */
    public KwaiMediaPlayer mediaPlayer;
    public GamePhotoDetailLogger logger;
    public GameLogSession logSession;
    public boolean stopped;
    public long savedPosition;
    /** Run once the progress is saved. */
    public Runnable callback;

    public PlaybackController(Fragment fragment, PhotoModel photo) {
        this.fragment = fragment;
        this.photo = photo;
        createPlayer();
    }

    public void setLogger(GamePhotoDetailLogger logger) {
        this.logger = logger;
        if (logSession != null) {
            logSession.logger = logger;
        }
    }

    /** Builds and prepares the player for the video, to start where it was left. */
    public final void createPlayer() {
        KwaiPlayerVodBuilder builder = new KwaiPlayerVodBuilder(AppConfig.application);
        KwaiPlayerBuilderHelper.applyDefaultOptions(builder);
        builder.setCacheKey(photo != null ? photo.getId() : null);
        GamePlayer gamePlayer = new GamePlayer(builder.build());
        gamePlayer.setLooping(true);
        player = gamePlayer;
        mediaPlayer = gamePlayer;
        stopped = false;
        logSession = new GameLogSession(gamePlayer, logger);
        String url = photo == null || photo.mVideoUrls == null || photo.mVideoUrls.length == 0 ? null : photo.mVideoUrls[0].mUrl;
        if (url == null || url.isEmpty()) {
            return;
        }
        try {
            gamePlayer.setDataSource(url);
        } catch (Exception e) {
            Logger.error("PlaybackController", e);
            return;
        }
        Long position = photo.getId() == null ? null : SAVED_POSITIONS.get(photo.getId());
        if (position != null && position > 0) {
            gamePlayer.addOnPreparedListener(prepared -> prepared.seekTo(position));
        }
        gamePlayer.prepareAsync();
    }

    /** Plays the video, building a new player if the last one was released. */
    public void play() {
        if (player == null || player.mediaPlayer == null || player.isReleased()) {
            createPlayer();
        }
        stopped = false;
        if (player.isPrepared()) {
            player.start();
        } else {
            player.addOnPreparedListener(prepared -> {
                if (!stopped) {
                    prepared.start();
                }
            });
        }
    }

    public void pause() {
        stopped = true;
        if (player != null && player.mediaPlayer != null && player.isPlaying()) {
            player.pause();
        }
    }

    /** Keeps the saved position for the video. */
    public void saveProgress() {
        if (photo != null && photo.getId() != null) {
            SAVED_POSITIONS.put(photo.getId(), savedPosition);
        }
        if (callback != null) {
            callback.run();
        }
    }
}
