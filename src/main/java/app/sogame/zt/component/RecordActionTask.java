/*
 * Performs one screen-recording action for a game page and answers the game through its callback.
 * The run method reads the game id, the shared RecordingManager and the screen orientation. It
 * then switches on the action name and updates the recording state fields held on the component.
 * Start, pause and resume answer at once with code 1. Stop answers nothing here and leaves its
 * callback on the component for a later answer. An unknown action changes nothing and gets no
 * answer.
 */
package app.sogame.zt.component;

import android.content.res.Configuration;
import android.os.SystemClock;

import com.kwai.opensdk.game.gameengine.engine.krt.KwaiGameScreenRecord;

import app.core.feature.gamecenter.minigame.record.RecordingConfigTarget;
import app.core.feature.gamecenter.minigame.record.RecordingManager;
import app.post.ParamsBuilder;
import ztgame.engine.GameCallback;

/**
 * A game's screen recording action ("MediaRecorder.start", "stop", "pause", "resume"): the
 * recording does it and the game is answered (a stop is answered by the recording's stop event).
 */
public class RecordActionTask implements Runnable {
    public final ZtGameActivityRecordComponent component;
    public final String action;
    public final String value;
    public final GameCallback callback;

    public RecordActionTask(ZtGameActivityRecordComponent component, String action, String value, GameCallback callback) {
        this.component = component;
        this.action = action;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public void run() {
        String gameId = component.gameEngine.getGameInfo().gameId;
        RecordingManager recording = RecordingManager.Holder.INSTANCE;
        // With no activity attached, the orientation counts as portrait.
        boolean landscape = component.activity != null
                && component.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        switch (action) {
            case "MediaRecorder.start":
                // The recording is created before it is started, with the same game id and
                // orientation.
                recording.create(gameId, landscape, true, null);
                recording.start(gameId, true);
                // The engine's own screen capture runs only when the launch option enables it.
                // Otherwise only the RecordingManager records.
                if (component.launchOption != null && component.launchOption.screenRecordEnabled) {
                    RecordingConfigTarget target = recording.getConfigTarget(landscape);
                    KwaiGameScreenRecord.StartRecord(target.getVideoTargetWidth(), target.getVideoTargetHeight(), 44100, 2,
                            target.getVideoTargetFPS());
                }
                component.isRecording = true;
                component.isPaused = false;
                component.recordDuration = 0;
                // Elapsed realtime is monotonic, so a change to the wall clock cannot skew the
                // measured duration.
                component.recordStartTime = SystemClock.elapsedRealtime();
                answer(1);
                break;
            case "MediaRecorder.pause":
                // onGamePause runs while isPaused is still false, and the flag is set only after
                // it returns.
                component.onGamePause();
                component.isPaused = true;
                answer(1);
                break;
            case "MediaRecorder.resume":
                component.isPaused = false;
                component.onGameResume();
                answer(1);
                break;
            case "MediaRecorder.stop":
                // The duration is brought up to date while isRecording is still true.
                component.updateRecordDuration();
                component.isRecording = false;
                // The callback is stored instead of answered, so the game hears about the stop
                // later.
                component.recordCallback = callback;
                if (component.launchOption != null && component.launchOption.screenRecordEnabled) {
                    KwaiGameScreenRecord.StopRecord();
                }
                recording.stop(gameId, true);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when there is no callback. Otherwise it sends a map holding only "code".
     */
    void answer(int code) {
        if (callback != null) {
            ParamsBuilder result = new ParamsBuilder();
            result.values.put("code", code);
            callback.onResult(result.build());
        }
    }
}
