/*
 * Component that controls screen recording for a game. Recording actions from the game SDK run as
 * RecordActionTasks on a worker thread. Activity pause and resume pause and resume the recording,
 * and recorder events from the event bus are relayed back to the game. The tasks, lifecycle hooks
 * and event handlers share the fields isRecording, isPaused, recordStartTime, recordDuration and
 * recordCallback. onGameAttach must run first: it captures the GameInfo and registers for events,
 * and onGameDetach unregisters. The recording length is summed over each resume-to-pause stretch
 * and reported when a stop arrives.
 */
package app.sogame.zt.component;

import android.os.Handler;
import android.os.SystemClock;

import com.kwai.opensdk.game.gameengine.engine.krt.KwaiGameScreenRecord;

import app.core.utility.Logger;
import app.utility.StringUtils2;
import app.game.subpackage.download.event.AdEvent;
import app.post.EventBusHelper;
import app.post.ParamsBuilder;
import common.base.data.sync.worker.WorkerThread;
import ztgame.engine.GameCallback;
import game.engine.sdk.client.api.model.GameInfo;
import app.core.main.game.sogame.EventSerializer;
import gamecenter.host.core.record.RecordingHolder;
import app.core.feature.gamecenter.minigame.record.event.RecordingStartErrorEvent;
import gamecenter.host.core.record.event.RecordingStopEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZtGameActivityRecordComponent extends BaseZtGameActivityComponent {

    private static final String TAG = "ZtGameActivityRecordCom";

    /**
     * Worker thread whose handler runs the posted record actions.
     */
    public WorkerThread eventHandler = new RecordEventHandler(this, TAG);

    /**
     * GameInfo captured in onGameAttach. Pause and resume do nothing while it is null.
     */
    public GameInfo launchOption2 = null;

    /**
     * -1 means no timed stretch is open. Otherwise it holds the elapsedRealtime value at which the
     * last stretch began.
     */
    public long recordStartTime = -1L;
    /**
     * Milliseconds summed from elapsedRealtime differences. It is reset only after the stop log is
     * posted.
     */
    public int recordDuration = 0;//录屏时长
    public boolean isPaused = false;
    public boolean isRecording = false;
    /**
     * Waits for the result of a stop. It is answered at most once, then cleared.
     */
    public GameCallback recordCallback = null;

    @Override
    public void handleAction(final String action, final String value, final GameCallback callback) {
        RecordActionTask task = new RecordActionTask(this, action, value, callback);
        Handler handler = eventHandler.handler;
        // With no handler the task is dropped and its callback is never called.
        if (handler != null) {
            handler.post(task);
        }
    }

    @Override
    public void onGameStop() {
        if (gameEngine.getGameInfo() != null) {
            RecordingHolder.INSTANCE.stopRecord(gameEngine.getGameInfo().gameId);
        }
    }

    @Override
    public void onGameAttach() {
        launchOption2 = gameEngine.getGameInfo();
        EventBusHelper.register(this);
    }

    @Override
    public void onGameDetach() {
        EventBusHelper.unregister(this);
    }

    @Override
    public void onGamePause() {
        // Does nothing unless recording. The native recorder is paused only when
        // screenRecordEnabled is set, but the holder is always paused and the current stretch is
        // closed.
        if (!isRecording) {
            return;
        }
        if (launchOption2 == null) {
            return;
        }
        if (launchOption.screenRecordEnabled) {
            KwaiGameScreenRecord.PauseRecord();
        }
        RecordingHolder.INSTANCE.pauseRecord(launchOption2.gameId);
        updateRecordDuration();
    }

    @Override
    public void onGameResume() {
        // Skipped while isPaused is set. isRecording is not checked here. Resuming opens a new
        // stretch starting now.
        if (isPaused) {
            return;
        }
        if (launchOption2 == null) {
            return;
        }
        RecordingHolder.INSTANCE.resumeRecord(launchOption2.gameId);
        if (launchOption.screenRecordEnabled) {
            KwaiGameScreenRecord.ResumeRecord();
        }
        recordStartTime = SystemClock.elapsedRealtime();
    }


    public final void updateRecordDuration() {
        // Example: a stretch started at 1000 and closed at 4500 adds 3500. Setting the start back
        // to -1 makes a second call add nothing.
        if (recordStartTime < 0) {
            return;
        }
        final long duration = SystemClock.elapsedRealtime() - recordStartTime;
        recordDuration = (int) (recordDuration + duration);
        recordStartTime = -1;
    }


    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(final RecordingStartErrorEvent event) {
        if (event == null) {
            return;
        }

        // Runs on an event-bus background thread. It passes the error code and message to the game
        // as "MediaRecorder.onError".
        if (gameEngine != null) {

            ParamsBuilder r = new ParamsBuilder();
            r.params.put("code", event.code);
            r.params.put("errorMsg", StringUtils2.emptyIfNull(event.errorMsg));
            gameEngine.dispatchToGame("MediaRecorder.onError", r.build(), String.valueOf(System.currentTimeMillis()));
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(final RecordingStopEvent event) {
        ParamsBuilder r = new ParamsBuilder();
        r.params.put("videoId", event.videoId);
        r.params.put("errorCode", event.errorCode);
        r.params.put("errorMsg", StringUtils2.emptyIfNull(event.errorMsg));

        // An automatic stop only notifies the game. No log is posted, no callback is answered and
        // the duration is kept.
        if (event.isAutoStop) {
            gameEngine.dispatchToGame("MediaRecorder.onStop", r.build(), String.valueOf(System.currentTimeMillis()));
            return;
        }
        // With no pending callback, nothing is logged and recordDuration keeps growing.
        if (recordCallback == null) {
            return;
        }

        int code = event.errorCode;

        // 按错误码得出是否成功与失败原因
        int failure_reason = 3;
        int isSucc = 1;
        // -10014 gives reason 2 and -10015 gives reason 1. Any other negative code fails with
        // reason 3, and zero or above counts as a success.
        if (-10014 == code) {
            failure_reason = 2;
            isSucc = 0;
        } else if (-10015 == code) {
            failure_reason = 1;
            isSucc = 0;
        } else if (code < 0) {
            isSucc = 0;
        }

        try {
            HashMap<String, Object> params = new HashMap<>();
            // If launchOption2 is null, the exception is caught and logged, and recordDuration is
            // not reset.
            params.put("game_id", launchOption2.gameId);
            params.put("mode", "2");
            params.put("is_success", isSucc);
            params.put("duration", recordDuration);
            params.put("failure_reason", failure_reason);

            postAction("ActionLog",
                    EventSerializer.toJson(new AdEvent("KS_TELLEFEN_SCREEN_RECORD_END", 1, "KS_TELLEFEN_COMMON_PAGE", params)), null);

            recordDuration = 0;
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }

        if (event.errorCode < 0) {
            event.errorCode = 0;
        }

        // The payload was built before the code was clamped. Clearing the callback makes a later
        // non-automatic stop return early.
        recordCallback.onResult(r.build());
        recordCallback = null;
        Logger.debug(TAG, "TelleFenRecordScreenStopEvent");
    }

}
