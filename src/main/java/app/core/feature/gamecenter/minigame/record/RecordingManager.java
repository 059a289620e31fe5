/*
 * Moves each game's session through its states by game id: create sets CREATED, start sets
 * RECORDING, pause and resume swap RECORDING and PAUSED, and stop numbers a video if one was in
 * progress, returns the session to CREATED and posts the result on the EventBus. The recorder slot
 * in RecordingManagerHolder is shared by all games; start replaces it, and stopRecorder clears it
 * only for the game it belongs to.
 */
package app.core.feature.gamecenter.minigame.record;

import android.os.Build;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.main.core.gamecenter.sogame.media.RecorderTaskHost;
import app.main.core.gamecenter.sogame.media.RecordingManagerHolder;
import app.media.recorder.core.api.callback.RecordListener;
import app.runtime.AppConfig;
import gamecenter.host.core.record.event.RecordingStopEvent;

/**
 * The mini games' screen recordings: per game, its recording's state (created, recording, paused,
 * stopped) and the videos it made, numbered from 1 and kept as "tellefen_record/<gameId>_<id>.mp4"
 * in the cache. While a game records, its sounds are mixed into the recording
 * (RecordingManagerHolder's recorder).
 */
public class RecordingManager {
    public static final int IDLE = 0;
    public static final int CREATED = 1;
    public static final int RECORDING = 2;
    public static final int PAUSED = 3;

    /** The one keeper. */
    public static final class Holder {
        public static final RecordingManager INSTANCE = new RecordingManager();

        private Holder() {
        }
    }

    /** One game's recording. */
    public static class Session {
        public boolean landscape;
        public int state = IDLE;
        public int lastVideoId;
        public RecordListener listener;
    }

    /**
     * Keyed by String.valueOf(gameId), so a null id becomes the key "null" instead of failing in
     * the ConcurrentHashMap.
     */
    public final Map<String, Session> sessions = new ConcurrentHashMap<>();

    /** Screens can be recorded from Android 5 on. */
    public boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Creates an IDLE session on first use, so pause, resume, stop and reset on an unknown game
     * act on a fresh session.
     */
    Session session(String gameId) {
        return sessions.computeIfAbsent(String.valueOf(gameId), id -> new Session());
    }

    /** Drops the game's recording in progress (its videos stay). */
    public void reset(String gameId) {
        Session session = session(gameId);
        session.state = IDLE;
        stopRecorder(gameId);
    }

    public void create(String gameId, boolean landscape, boolean withAudio, RecordListener listener) {
        Session session = session(gameId);
        session.landscape = landscape;
        session.listener = listener;
        session.state = CREATED;
    }

    public RecordingConfigTarget getConfigTarget(boolean landscape) {
        // Landscape gives 1280x720 and portrait 720x1280, both at 30 fps.
        return landscape ? new RecordingConfigTarget(1280, 720, 30) : new RecordingConfigTarget(720, 1280, 30);
    }

    public void start(String gameId, boolean byGame) {
        Session session = session(gameId);
        session.state = RECORDING;
        // The latest start takes the shared slot, even from another game's recorder.
        RecordingManagerHolder.instance.recorder = new RecorderTaskHost(gameId);
        if (session.listener != null) {
            session.listener.onStart(gameId);
        }
    }

    public void pause(String gameId) {
        Session session = session(gameId);
        if (session.state == RECORDING) {
            session.state = PAUSED;
        }
    }

    public void resume(String gameId) {
        Session session = session(gameId);
        if (session.state == PAUSED) {
            session.state = RECORDING;
        }
    }

    /**
     * Ends the game's recording: a recording in progress becomes the game's next video. Told as a
     * RecordingStopEvent (auto stop unless the game asked).
     */
    public void stop(String gameId, boolean byGame) {
        Session session = session(gameId);
        RecordingStopEvent event = new RecordingStopEvent();
        event.gameId = gameId;
        event.isAutoStop = !byGame;
        if (session.state == RECORDING || session.state == PAUSED) {
            // Ids count 1, 2, 3 per game: a recording session with lastVideoId 0 stops with
            // videoId 1, at tellefen_record/<gameId>_1.mp4. A stop while IDLE or CREATED uses no
            // id.
            event.videoId = ++session.lastVideoId;
            event.errorCode = 1;
            event.errorMsg = "";
            if (session.listener != null) {
                session.listener.onStop(gameId, event.videoId, getVideoPath(gameId, event.videoId));
            }
        } else {
            // With nothing in progress, an event is still posted, with this error code and no
            // video id set here.
            event.errorCode = -10014;
            event.errorMsg = "not recording";
        }
        // Set in both branches, so a stopped game can start again without another create and keeps
        // its listener.
        session.state = CREATED;
        stopRecorder(gameId);
        EventBus.getDefault().post(event);
    }

    public void destroy(String gameId) {
        // Unlike reset, this drops the video counter, so a game created again numbers from 1 and
        // its next video gets its first video's path again.
        sessions.remove(String.valueOf(gameId));
        stopRecorder(gameId);
    }

    void stopRecorder(String gameId) {
        // Matching the game id keeps one game's stop or reset from clearing another game's
        // recorder.
        if (RecordingManagerHolder.instance.recorder != null
                && String.valueOf(gameId).equals(RecordingManagerHolder.instance.recorder.gameId)) {
            RecordingManagerHolder.instance.recorder = null;
        }
    }

    public String getVideoPath(String gameId, int videoId) {
        return new File(new File(AppConfig.getAppContext().getCacheDir(), "tellefen_record"), gameId + "_" + videoId + ".mp4")
                .getAbsolutePath();
    }

    public String getRecordPath(String gameId, int videoId) {
        return getVideoPath(gameId, videoId);
    }

    public void stopRecord(String gameId) {
        stop(gameId, false);
    }

    public void pauseRecord(String gameId) {
        pause(gameId);
    }

    public void resumeRecord(String gameId) {
        resume(gameId);
    }
}
