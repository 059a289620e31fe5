package app.detail.player;

import android.content.Context;

import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.kwai.framework.player.helper.KwaiPlayerBuilderHelper;
import com.kwai.video.player.kwai_player.KwaiPlayerVodBuilder;
import com.yxcorp.gifshow.entity.QPhoto;

import base.media.PlayerWrapper;

import app.log.ClientLogger;
import app.runtime.AppConfig;

/**
 * Holds the player of one photo's page: builds it for the photo's video, and prepares it again
 * for another photo, clarity or quality, or after it was released, from where it was.
 */
public class PlayerHolder {
    public static final int CLARITY_AUTO = 0;

    public KwaiMediaPlayer mediaPlayer;
    /** The same player, under the name some pages read. */
    public KwaiMediaPlayer player;
    public QPhoto photo;
    public int clarity = CLARITY_AUTO;
    public boolean highQuality;
    public boolean looping = true;
    private long releasedPosition;

    public PlayerHolder(QPhoto photo) {
        this.photo = photo;
        createPlayer(0);
    }

    /** Holds a player its page already built (a game video page's). */
    public PlayerHolder(QPhoto photo, KwaiMediaPlayer player) {
        this.photo = photo;
        this.mediaPlayer = player;
        this.player = player;
    }

    public KwaiMediaPlayer getPlayer() {
        return mediaPlayer;
    }

    /** Builds and prepares a player for the photo's video, to start at the position once prepared. */
    protected void createPlayer(long startPosition) {
        Context context = AppConfig.application;
        KwaiPlayerVodBuilder builder = new KwaiPlayerVodBuilder(context);
        KwaiPlayerBuilderHelper.applyDefaultOptions(builder);
        builder.setCacheKey(photo != null ? photo.getPhotoId() : null);
        PlayerWrapper wrapper = new PlayerWrapper(builder.build());
        if (mediaPlayer instanceof PlayerWrapper) {
            wrapper.keepStateChangeListeners((PlayerWrapper) mediaPlayer);
        }
        wrapper.setLooping(looping);
        if (photo != null) {
            wrapper.statsInfo.setPhotoId(photo.getPhotoId());
        }
        mediaPlayer = wrapper;
        player = wrapper;
        String url = photo != null ? photo.getVideoUrl() : null;
        if (url == null || url.isEmpty()) {
            return;
        }
        try {
            wrapper.setDataSource(url);
        } catch (Exception e) {
            ClientLogger.log("player_data_source_error", url, e.getMessage());
            return;
        }
        if (startPosition > 0) {
            wrapper.addOnPreparedListener(prepared -> prepared.seekTo(startPosition));
        }
        onPlayerCreated(wrapper);
        wrapper.prepareAsync();
    }

    /** Called with each new player before it prepares, to add the holder's own listeners. */
    protected void onPlayerCreated(KwaiMediaPlayer player) {
    }

    /** Replaces the player with one for the photo, from its start. */
    public void reload(QPhoto photo) {
        release();
        this.photo = photo;
        createPlayer(0);
    }

    public void reloadPhoto(QPhoto photo) {
        reload(photo);
    }

    /** Plays the video at another clarity, from where it is. */
    public void switchClarity(int clarity) {
        this.clarity = clarity;
        restartAtCurrentPosition();
    }

    public void switchQuality(boolean highQuality) {
        this.highQuality = highQuality;
        restartAtCurrentPosition();
    }

    private void restartAtCurrentPosition() {
        long position = mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
        boolean playing = mediaPlayer != null && mediaPlayer.isPlaying();
        release();
        createPlayer(position);
        if (playing) {
            mediaPlayer.addOnPreparedListener(prepared -> prepared.start());
        }
    }

    /** Releases the player and remembers where it was, for recreatePlayer. */
    public void releasePlayer() {
        releasedPosition = mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
        release();
    }

    public void recreatePlayer() {
        if (mediaPlayer == null || mediaPlayer.isReleased()) {
            createPlayer(releasedPosition);
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    /** The page is left: its play is logged (logPlayInfo under the name list pages use). */
    public void reportLeave(String url, Object pageInfo) {
        logPlayInfo(url, pageInfo);
    }

    /** logPlayInfo under the name the music station's pages use. */
    public void logPlayStat(String url, Object pageInfo) {
        logPlayInfo(url, pageInfo);
    }

    public void logPlayInfo(String url, Object pageInfo) {
        if (mediaPlayer == null) {
            return;
        }
        ClientLogger.logStatPackage("play_info", url, pageInfo, photo != null ? photo.getPhotoId() : null,
                "played", mediaPlayer.getStatCollector().playedMs, "clarity", clarity);
    }

    /** The page's play info, as the tube pages log it. */
    public void updatePage(String url, Object pageInfo) {
        logPlayInfo(url, pageInfo);
    }

    public void setPageInfo(String url, Object pageInfo) {
        logPlayInfo(url, pageInfo);
    }
}
