package app.ui.play;

import com.kuaishou.android.model.music.Music;
import com.kwai.framework.player.helper.KwaiPlayerBuilderHelper;
import com.kwai.video.player.IMediaPlayer;
import com.kwai.video.player.kwai_player.KwaiPlayerVodBuilder;

import base.media.PlayerWrapper;

import app.log.ClientLogger;
import app.runtime.AppConfig;
import app.main.utility.ProgressTicker;
import app.timing.Stopwatch;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Plays one piece of music at a time, as the tag and musician pages offer it, and tells its listeners. */
public class PlayHelper {
    /** Told when the music starts, pauses, stops or ends. */
    public interface PlayHelperListener {
        default void onStart(Music music) {
        }

        default void onPause(Music music) {
        }

        default void onStop(Music music) {
        }

        default void onCompletion(Music music) {
        }
    }

    public interface PlayListener extends PlayHelperListener {
    }

    public final List<PlayHelperListener> listeners = new CopyOnWriteArrayList<>();
    public IMediaPlayer mediaPlayer;
    public Music music;
    public Object fragment;
    public Object pageForLog;
    public Object pageInfo;
    public Object logPage;
    /** The time the music has played. */
    public Stopwatch playTimer = new Stopwatch();
    /** The progress of the music playing, when its page follows it. */
    public ProgressTicker progressTicker;

    /** Loads the music and plays it from its start once it is prepared. */
    public void load(Music music) {
        release();
        playTimer = new Stopwatch();
        this.music = music;
        if (music == null || music.mUrl == null) {
            return;
        }
        KwaiPlayerVodBuilder builder = new KwaiPlayerVodBuilder(AppConfig.application);
        KwaiPlayerBuilderHelper.applyDefaultOptions(builder);
        PlayerWrapper player = new PlayerWrapper(builder.build());
        player.addOnCompletionListener(mp -> {
            playTimer.pause();
            for (PlayHelperListener listener : listeners) {
                listener.onCompletion(music);
            }
        });
        player.addOnPreparedListener(mp -> start());
        mediaPlayer = player;
        try {
            player.setDataSource(music.mUrl);
            player.prepareAsync();
        } catch (Exception e) {
            ClientLogger.log("music_play_error", music.mId, e.getMessage());
            release();
            for (PlayHelperListener listener : listeners) {
                listener.onStop(music);
            }
        }
    }

    /** Plays the music from its start once it is prepared. */
    public void play(Music music) {
        load(music);
    }

    public void start() {
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.start();
        playTimer.start();
        for (PlayHelperListener listener : listeners) {
            listener.onStart(music);
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            playTimer.pause();
            for (PlayHelperListener listener : listeners) {
                listener.onPause(music);
            }
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            playTimer.pause();
            for (PlayHelperListener listener : listeners) {
                listener.onStop(music);
            }
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            playTimer.pause();
        }
    }
}
