/*
 * Connects a mini-game to the host app. Events posted on the default EventBus reach the onEvent
 * overloads here and are passed on to an IPC channel, a task executor, the sound-effect worker,
 * the screen recorder or the activity. Most handlers stamp game or room ids onto the event,
 * serialize it and send it under a named "PS.IPC." channel. The recording handlers share
 * mHasRecording, mRecordStartTime and mRecordedSeconds and expect create, start, pause or resume,
 * stop and destroy, though start creates on demand. Mic and earpiece changes can go through a
 * RECORD_AUDIO permission request, and the handle and apply methods turn a grant result into a
 * callback, a send or a toast.
 */
package app.playstation.delegate;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.Window;

import androidx.annotation.NonNull;

import com.kwai.opensdk.game.gameengine.engine.krt.KwaiGameScreenRecord;
import com.yxcorp.gifshow.gamecenter.sogame.nativegame.whospy.enums.WhoSpyUserRoleEnum;
import com.yxcorp.gifshow.gamecenter.sogame.pay.SoGameBasePayRelayActivity;

import app.post.PermissionHelper;
import app.sogame.audio.player.EffectManager;
import app.sogame.audio.player.PauseEffectTask;
import app.sogame.audio.player.ResumeEffectTask;
import app.sogame.audio.player.SoundEffectPlayer;
import app.sogame.audio.player.StopAllEffectsTask;
import app.sogame.audio.player.StopEffectTask;
import app.sogame.event.binder.NativeNetworkTask;
import app.sogame.event.binder.PlayStationIpc;
import app.sogame.event.binder.SendPacketTask;
import app.core.main.game.sogame.EventSerializer;
import app.core.main.game.sogame.TaskExecutor;
import app.core.feature.gamecenter.minigame.record.RecordingConfigTarget;
import app.core.feature.gamecenter.minigame.record.RecordingManager;
import app.core.feature.gamecenter.minigame.record.event.RecordingStartErrorEvent;
import app.core.feature.gamecenter.minigame.engine.model.PlayStationResult;
import app.core.feature.gamecenter.minigame.session.GameSession;
import app.gameutil.ClickThrottle;
import app.core.feature.gamecenter.minigame.playstation.config.RecordConfig;
import app.core.feature.gamecenter.minigame.playstation.event.ActionLogEvent;
import app.core.feature.gamecenter.minigame.playstation.event.CreateRecordingEvent;
import app.core.feature.gamecenter.minigame.playstation.event.DestroyRecordingEvent;
import app.core.feature.gamecenter.minigame.playstation.event.GameConfigEvent;
import app.core.feature.gamecenter.minigame.playstation.event.GameEvent;
import app.core.feature.gamecenter.minigame.playstation.event.GameFileInfo;
import app.core.feature.gamecenter.minigame.playstation.event.GetAppTokenEvent;
import app.core.feature.gamecenter.minigame.playstation.event.GetGeoLocationEvent;
import app.core.feature.gamecenter.minigame.playstation.event.GetLocalImgPathEvent;
import app.core.feature.gamecenter.minigame.playstation.event.GetMicStatusEvent;
import app.core.feature.gamecenter.minigame.playstation.event.GetStorageEvent;
import app.core.feature.gamecenter.minigame.playstation.event.GetTokenEvent;
import app.core.feature.gamecenter.minigame.playstation.event.HideSystemUiEvent;
import app.core.feature.gamecenter.minigame.playstation.event.LogEvent;
import app.core.feature.gamecenter.minigame.playstation.event.NativeNetworkEvent;
import app.core.feature.gamecenter.minigame.playstation.event.PauseEffectEvent;
import app.core.feature.gamecenter.minigame.playstation.event.PauseRecordingEvent;
import app.core.feature.gamecenter.minigame.playstation.event.PayEvent;
import app.core.feature.gamecenter.minigame.playstation.event.PublishRecordingEvent;
import app.core.feature.gamecenter.minigame.playstation.event.RecordingCreatedEvent;
import app.core.feature.gamecenter.minigame.playstation.event.ResumeEffectEvent;
import app.core.feature.gamecenter.minigame.playstation.event.ResumeRecordingEvent;
import app.core.feature.gamecenter.minigame.playstation.event.SendPacketEvent;
import app.core.feature.gamecenter.minigame.playstation.event.SetDownLinkMicEvent;
import app.core.feature.gamecenter.minigame.playstation.event.SetEarpieceStatusEvent;
import app.core.feature.gamecenter.minigame.playstation.event.SetLocalStorageEvent;
import app.core.feature.gamecenter.minigame.playstation.event.SetMicStatusEvent;
import app.core.feature.gamecenter.minigame.playstation.event.ShareToMsgEvent;
import app.core.feature.gamecenter.minigame.playstation.event.StartRecordingEvent;
import app.core.feature.gamecenter.minigame.playstation.event.StartVibrateEvent;
import app.core.feature.gamecenter.minigame.playstation.event.StopAllEffectsEvent;
import app.core.feature.gamecenter.minigame.playstation.event.StopEffectEvent;
import app.core.feature.gamecenter.minigame.playstation.event.StopRecordingEvent;
import app.core.feature.gamecenter.minigame.playstation.event.UserInfoRequestEvent;
import app.core.utility.Logger;
import app.media.recorder.core.api.callback.RecordListener;
import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Holds the game identity (id, room id, orientation) that handlers stamp onto outgoing events,
 * together with the recording state that persists across recording events.
 */
public class PlayStationDelegate {
    /**
     * Built with this delegate and passed as the listener to RecordingManager.create when a
     * recording is created.
     */
    public RecordListener mLogger;
    /**
     * Stays false until the first granted mic or earpiece request in the handle methods. That
     * first grant only calls onAudioPermissionGranted, and later grants send the status.
     */
    public boolean mPermissionRequested = false;
    public TextCallback mTextCallback;
    public Activity mActivity;
    public String mGameId;
    public long mGameRoomId;
    public boolean mIsLandscape;
    public GameSession mGameSession = null;

    public int mRecordedSeconds;
    /**
     * A value of -1 means no recording interval is open. Start and resume set it from
     * SystemClock.elapsedRealtime, and updateRecordedTime resets it to -1.
     */
    public long mRecordStartTime = -1;
    public long mRecordedDuration = 0;
    /**
     * Set true after a create whose query reports support, and set false on destroy. Start checks
     * it and creates a recording when it is false.
     */
    public boolean mHasRecording = false;
    public RecordConfig mRecordConfig;

    public PlayStationDelegate(Activity activity, TextCallback callback, RecordConfig recordConfig, String gameId, long gameRoomId, boolean isLandscape) {
        mLogger = new DelegateLogger(this, "PlayStationDelegate");
        mRecordedSeconds = 0;
        mRecordConfig = recordConfig;
        mActivity = activity;
        mTextCallback = callback;
        mGameId = gameId;
        mGameRoomId = gameRoomId;
        mIsLandscape = isLandscape;
        // EventBus matches @Subscribe methods by parameter type, so each onEvent overload below
        // receives only its own event class once the instance is registered.
        EventBus.getDefault().register(this);
    }

    // Adds the time since the last start or resume to the recorded total.
    public final void updateRecordedTime() {
        // The -1 guard stops an interval from being counted twice. Example: start at 10000 and
        // pause at 13000 adds 3000 and resets the field to -1, so a later stop adds nothing.
        if (mRecordStartTime < 0) {
            return;
        }
        mRecordedSeconds += SystemClock.elapsedRealtime() - mRecordStartTime;
        mRecordStartTime = -1;
    }

    public final void requestRecordPermission(RecordPermissionAction action) {
        // The permission result goes to a RecordPermissionConsumer built from this delegate and
        // the given action.
        PermissionHelper.requestPermissions(mActivity, new String[]{"android.permission.RECORD_AUDIO"}).subscribe(new RecordPermissionConsumer(this, action));
    }

    public final void sendMicStatus(@NonNull SetMicStatusEvent event) {
        // The callback learns the new state first. The event is then stamped with the game id and
        // the room id as a decimal string (room 123 becomes "123") and sent serialized.
        mTextCallback.updateAudioState(event.isOn);
        event.gameId = mGameId;
        event.chatRoomId = String.valueOf(mGameRoomId);
        PlayStationIpc.INSTANCE.send("PS.IPC.SetMicStatus", EventSerializer.serialize(event));
    }

    /**
     * Example with permission granted twice: the first call reports onAudioPermissionGranted(true)
     * and sets the flag without sending, and the second call sends the mic status.
     */
    public void handleMicStatus(SetMicStatusEvent event, boolean isGrant) {
        if (isGrant) {
            if (!mPermissionRequested) {
                mTextCallback.onAudioPermissionGranted(true);
                mPermissionRequested = true;
            } else {
                sendMicStatus(event);
            }
        } else {
            // On denial the user sees a toast from a string resource. Nothing is sent, and
            // mPermissionRequested is left unchanged.
            mTextCallback.showToast(mActivity.getResources().getString(2131697412));
        }
    }

    /**
     * Unlike handleMicStatus, this sends on every grant and never goes through the first-grant
     * callback step.
     */
    public void applyMicStatus(SetMicStatusEvent event, boolean isGrant) {
        if (isGrant) {
            sendMicStatus(event);
        } else {
            mTextCallback.showToast(mActivity.getResources().getString(2131697412));
        }
    }


    public final void sendEarpieceStatus(@NonNull SetEarpieceStatusEvent event) {
        // Only turning the earpiece off updates the callback's audio state. Turning it on leaves
        // that state as it was.
        if (!event.on) {
            mTextCallback.updateAudioState(false);
        }
        event.gameId = mGameId;
        event.chatRoomId = String.valueOf(mGameRoomId);
        // Among the events sent here, only earpiece status events set needCache.
        event.needCache = true;
        PlayStationIpc.INSTANCE.send("PS.IPC.SetEarpieceStatus", EventSerializer.serialize(event));
    }

    /**
     * Same first-grant logic as handleMicStatus, but it passes false to onAudioPermissionGranted
     * and sends the earpiece status on later grants.
     */
    public void handleEarpieceStatus(SetEarpieceStatusEvent event, boolean isGrant) {
        if (isGrant) {
            if (!mPermissionRequested) {
                mTextCallback.onAudioPermissionGranted(false);
                mPermissionRequested = true;
            } else {
                sendEarpieceStatus(event);
            }
        } else {
            mTextCallback.showToast(mActivity.getResources().getString(2131697412));
        }
    }

    public void applyEarpieceStatus(SetEarpieceStatusEvent event, boolean isGrant) {
        if (isGrant) {
            sendEarpieceStatus(event);
        } else {
            mTextCallback.showToast(mActivity.getResources().getString(2131697412));
        }
    }

    /**
     * POSTING delivery runs on the poster's thread, so the IPC send happens inside the post call.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(UserInfoRequestEvent event) {
        Logger.debug("PlayStationDelegate", "PSGameUserInfoRequestEvent");
        // Each handler skips a null event, so nothing is sent for it.
        if (event != null) {
            PlayStationIpc.INSTANCE.send("PS.IPC.GameUserInfo", EventSerializer.serialize(event));
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(GetStorageEvent event) {
        Logger.debug("PlayStationDelegate", "PSGameGetStorageEvent");
        if (event != null) {
            PlayStationIpc.INSTANCE.send("PS.IPC.GetLocalStorage", EventSerializer.serialize(event));
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(SetLocalStorageEvent event) {
        Logger.debug("PlayStationDelegate", "PSGameSetStorageEvent");
        if (event != null) {
            PlayStationIpc.INSTANCE.send("PS.IPC.SetLocalStorage", EventSerializer.serialize(event));
        }
    }

    /**
     * Log events are only written to the local log and are never forwarded.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(LogEvent event) {
        Logger.debug("PlayStationDelegate", "PSGameLogEvent");
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ActionLogEvent event) {
        if (event != null) {
            PlayStationIpc.INSTANCE.send("PS.IPC.KwaiActionLog", EventSerializer.serialize(event));
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(NativeNetworkEvent event) {
        Logger.debug("PlayStationDelegate", "PSGameNativeNetworkEvent");
        if (event != null) {
            PlayStationIpc ipc = PlayStationIpc.INSTANCE;
            // Network and packet events are not serialized here. Their cmd and data go into a task
            // run through TaskExecutor with the shared IPC instance.
            TaskExecutor.execute(new NativeNetworkTask(ipc, event.cmd, event.data));
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(SendPacketEvent event) {
        if (event != null) {
            Logger.debug("PlayStationDelegate", "PSGameSendPacketEvent cmd=" + event.cmd);
            PlayStationIpc ipc = PlayStationIpc.INSTANCE;
            TaskExecutor.execute(new SendPacketTask(ipc, event.cmd, event.data));
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(GameFileInfo event) {
        if (event != null) {
            PlayStationIpc.INSTANCE.send("PS.IPC.UploadFile", EventSerializer.serialize(event));
        }
    }

    /**
     * ASYNC delivery always uses a separate EventBus thread, never the poster's thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(GetLocalImgPathEvent event) {
        if (event != null) {
            Logger.debug("PlayStationDelegate", "PSGameGetLocalImgPathEvent");
            PlayStationIpc.INSTANCE.send("PS.IPC.GetLocalImgPath", EventSerializer.serialize(event));
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(GetMicStatusEvent event) {
        Logger.debug("PlayStationDelegate", "PSGameGetMicStatusEvent");
        if (event != null) {
            // Reading the mic status stamps only the game id, whereas setting it also stamps the
            // room id.
            event.gameId = mGameId;
            PlayStationIpc.INSTANCE.send("PS.IPC.GetMicStatus", EventSerializer.serialize(event));
        }
    }

    /**
     * MAIN delivery runs on the main thread, where the permission request and callbacks tied to
     * the activity are made.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SetMicStatusEvent event) {
        Logger.debug("PlayStationDelegate", "PSGameSetMicStatusEvent");
        if (event != null) {
            // Three paths: when EventSerializer.isSupported() is true, permission is always
            // requested. Otherwise a granted permission sends at once, and a missing one triggers
            // a request with a different action class.
            if (EventSerializer.isSupported()) {
                requestRecordPermission(new MicStatusGrantAction(this, event));
            } else if (PermissionHelper.hasPermission(mActivity, "android.permission.RECORD_AUDIO")) {
                sendMicStatus(event);
            } else {
                Logger.debug("PlayStationDelegate", "PSGameSetMicStatusEvent No Grant Permission ");
                requestRecordPermission(new MicStatusPermissionAction(this, event));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SetDownLinkMicEvent event) {
        Logger.debug("PlayStationDelegate", "PSGameSetDownLinkMicEvent");
        if (event != null) {
            event.gameId = mGameId;
            PlayStationIpc.INSTANCE.send("PS.IPC.SetDownLinkMic", EventSerializer.serialize(event));
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(GetAppTokenEvent event) {
        if (event != null) {
            PlayStationIpc.INSTANCE.send("PS.IPC.GetAppToken", EventSerializer.serialize(event));
        }
    }

    /**
     * Same three-way permission logic as the mic handler, using the earpiece action classes and
     * sendEarpieceStatus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SetEarpieceStatusEvent event) {
        if (event != null) {
            Logger.debug("PlayStationDelegate", "PSGameSetEarpieceStatusEvent on=" + event.on);
            if (EventSerializer.isSupported()) {
                requestRecordPermission(new EarpieceStatusGrantAction(this, event));
            } else if (PermissionHelper.hasPermission(mActivity, "android.permission.RECORD_AUDIO")) {
                sendEarpieceStatus(event);
            } else {
                requestRecordPermission(new EarpieceStatusPermissionAction(this, event));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(GetGeoLocationEvent event) {
        if (event != null) {
            Logger.debug("PlayStationDelegate", "PSGameGetGeoLocationEvent");
            PlayStationIpc.INSTANCE.send("PS.IPC.GetGeoLocation", EventSerializer.serialize(event));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShareToMsgEvent event) {
        if (event != null) {
            PlayStationIpc.INSTANCE.send("PS.IPC.ShareToMsg", EventSerializer.serialize(event));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameConfigEvent event) {
        Logger.debug("PlayStationDelegate", "PSGameConfigEvent");
        if (event != null) {
            PlayStationIpc.INSTANCE.send("PS.IPC.GameConfig", EventSerializer.serialize(event));
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(GameEvent event) {
        if (event != null) {
            Logger.debug("PlayStationDelegate", "PSGameEvent");
            PlayStationIpc.INSTANCE.send("PS.IPC.GameEvent", EventSerializer.serialize(event));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResumeEffectEvent event) {
        Logger.debug("PlayStationDelegate", "PSGameResumeEffectEvent");
        SoundEffectPlayer player = EffectManager.getInstance();
        if (event != null) {
            // Effects resume only when isBackground is true. Otherwise the event is logged and
            // ignored.
            if (event.isBackground) {
                // Effect work is submitted to the player's worker, so the main thread only
                // enqueues it.
                player.mWorker.submit(new ResumeEffectTask(player));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StopEffectEvent event) {
        Logger.debug("PlayStationDelegate", "PSGameStopEffectEvent");
        EffectManager manager = EffectManager.getInstance();
        if (event != null) {
            manager.mWorker.submit(new StopEffectTask(manager, event));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StopAllEffectsEvent event) {
        Logger.debug("PlayStationDelegate", "PSGameStopAllPlayEffectEvent");
        EffectManager manager = EffectManager.getInstance();
        // This handler has no null check because it never reads the event.
        manager.mWorker.submit(new StopAllEffectsTask(manager));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayEvent event) {
        if (event != null) {
            Logger.debug("PlayStationDelegate", "PSGamePayEvent");
            // The relay activity receives the activity, the orientation and the event's payload
            // data.
            SoGameBasePayRelayActivity.start(mActivity, mIsLandscape, event.data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PauseEffectEvent event) {
        Logger.debug("PlayStationDelegate", "PSGamePauseEffectEvent");
        EffectManager manager = EffectManager.getInstance();
        if (event != null) {
            manager.mWorker.submit(new PauseEffectTask(manager, event));
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(StartVibrateEvent event) {
        if (event != null) {
            Logger.debug("PlayStationDelegate", "PSGameStartVibrateEvent");
            PlayStationIpc.INSTANCE.send("PS.IPC.StartVibrate", EventSerializer.serialize(event));
        }
    }

    /**
     * BACKGROUND delivery uses EventBus's background thread when posted from the main thread and
     * the poster's thread otherwise, so the synchronous query never runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(CreateRecordingEvent event) {
        if (event != null) {
            try {
                JSONObject json = new JSONObject();
                json.put("gameid", mGameId);
                // Create queries with action 1 and start with action 2. The reply's on flag
                // decides whether the step goes ahead.
                json.put("action", 1);
                PlayStationResult result = PlayStationIpc.INSTANCE.query(json.toString());
                if (result.on) {
                    RecordingManager.Holder.INSTANCE.reset(mGameId);
                    RecordingManager.Holder.INSTANCE.create(mGameId, mIsLandscape, false, mLogger);
                    mHasRecording = true;
                }
                // Listeners get 1 on success, otherwise an error code derived from the result. An
                // exception skips this post, so listeners receive no created event.
                EventBus.getDefault().post(new RecordingCreatedEvent(result.on ? 1 : WhoSpyUserRoleEnum.getErrorCode(result), ""));
                Logger.debug("PlayStationDelegate", "PSGameSRCreateEvent support=" + result.on);
            } catch (Exception e) {
                Logger.error("PlayStationDelegate", e.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(StartRecordingEvent event) {
        if (event != null) {
            try {
                JSONObject json = new JSONObject();
                json.put("gameid", mGameId);
                json.put("action", 2);
                PlayStationResult result = PlayStationIpc.INSTANCE.query(json.toString());
                if (result.on) {
                    if (!mHasRecording) {
                        // This calls the create handler directly on the current thread. It runs
                        // its own action-1 query and posts RecordingCreatedEvent, and start
                        // continues even if that query reports no support.
                        onEvent(new CreateRecordingEvent());
                    }
                    RecordingManager.Holder.INSTANCE.start(mGameId, true);
                    // Target width, height and FPS come from the config for the current
                    // orientation. The native recorder uses them only when nativeRecordEnabled is
                    // set.
                    RecordingConfigTarget config = RecordingManager.Holder.INSTANCE.getConfigTarget(mIsLandscape);
                    RecordConfig recordConfig = mRecordConfig;
                    int videoTargetWidth = config.getVideoTargetWidth();
                    int videoTargetHeight = config.getVideoTargetHeight();
                    int videoTargetFPS = config.getVideoTargetFPS();
                    if (recordConfig.nativeRecordEnabled) {
                        // 44.1 kHz, two audio channels
                        KwaiGameScreenRecord.StartRecord(videoTargetWidth, videoTargetHeight, 44100, 2, videoTargetFPS);
                    }
                    Logger.debug("PlayStationDelegate", "PSGameSRStartEvent support");
                    // Opens the timed interval after the recorders have started. Stop or pause
                    // closes it through updateRecordedTime.
                    mRecordStartTime = SystemClock.elapsedRealtime();
                } else {
                    // When start is unsupported, the handler posts an error event and returns, so
                    // command 14 is never sent and no interval is opened.
                    EventBus.getDefault().post(new RecordingStartErrorEvent(mGameId, WhoSpyUserRoleEnum.getErrorCode(result), "start not support"));
                    Logger.debug("PlayStationDelegate", "PSGameSRStartEvent not support");
                    return;
                }
                // Its own try block means a failure to build or send command 14 is only logged,
                // and the recording that already started keeps running.
                try {
                    JSONObject json2 = new JSONObject();
                    json2.put("game_id", mGameId);
                    json2.put("mode", "2");
                    PlayStationIpc.INSTANCE.sendCommand(14, json2);
                } catch (Exception e2) {
                    Logger.error("PlayStationDelegate", e2.getMessage());
                }
            } catch (Exception e) {
                Logger.error("PlayStationDelegate", e.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(StopRecordingEvent event) {
        if (event != null) {
            Logger.debug("PlayStationDelegate", "PSGameSRStopEvent");
            // Closes the open interval before stopping. If the recording was paused,
            // mRecordStartTime is -1 and nothing more is added.
            updateRecordedTime();
            if (mRecordConfig.nativeRecordEnabled) {
                KwaiGameScreenRecord.StopRecord();
            }
            RecordingManager.Holder.INSTANCE.stop(mGameId, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(PauseRecordingEvent event) {
        if (event != null) {
            Logger.debug("PlayStationDelegate", "PSGameSRPauseEvent");
            if (mRecordConfig.nativeRecordEnabled) {
                KwaiGameScreenRecord.PauseRecord();
            }
            RecordingManager.Holder.INSTANCE.pause(mGameId);
            // Example: resume at 20000 and pause at 25000 adds 5000 to the total and resets the
            // start time to -1.
            updateRecordedTime();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ResumeRecordingEvent event) {
        if (event != null) {
            Logger.debug("PlayStationDelegate", "PSGameSRResumeEvent");
            RecordingManager.Holder.INSTANCE.resume(mGameId);
            if (mRecordConfig.nativeRecordEnabled) {
                KwaiGameScreenRecord.ResumeRecord();
            }
            // Opens a new interval, which the next pause or stop adds to the running total.
            mRecordStartTime = SystemClock.elapsedRealtime();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(DestroyRecordingEvent event) {
        if (event != null) {
            Logger.debug("PlayStationDelegate", "PSGameSRDestroyEvent");
            if (mRecordConfig.nativeRecordEnabled) {
                // Destroy does not touch the timing fields.
                KwaiGameScreenRecord.Destory();
            }
            RecordingManager.Holder.INSTANCE.destroy(mGameId);
            // Clearing the flag makes the next start event create a fresh recording before
            // starting.
            mHasRecording = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(PublishRecordingEvent event) {
        // The throttle is checked before the null check. While it reports throttled, the event is
        // dropped entirely, including the IPC publish.
        if (ClickThrottle.isThrottled(2000)) {
            return;
        }
        if (event != null) {
            Logger.debug("PlayStationDelegate", "PSGamePublishRSVideoEvent");
            event.gameId = mGameId;
            // The publish message goes out for every non-null, unthrottled event, even one without
            // video ids.
            PlayStationIpc.INSTANCE.send("PS.IPC.PublishRSVideo", EventSerializer.serialize(event));
            String[] videoPaths = null;
            // Paths line up with videoId by index: ids {"a","b"} give paths[0] for "a" and
            // paths[1] for "b". A null or empty array leaves videoPaths null, so no intent is
            // sent.
            if (event.videoId != null && event.videoId.length > 0) {
                int videoNum = event.videoId.length;
                videoPaths = new String[videoNum];
                for (int i = 0; i < videoNum; i++) {
                    String videoPath = RecordingManager.Holder.INSTANCE.getVideoPath(event.gameId, event.videoId[i]);
                    videoPaths[i] = videoPath;
                    Logger.debug("PlayStationDelegate", "path i=" + videoPath);
                }
            }
            if (videoPaths != null && mActivity != null) {
                // setPackage limits this implicit action to components in the app's own package.
                Intent toPublish = new Intent("com.yxcorp.gifmaker.intent.TELLEFEN_PUBLISH");
                toPublish.setPackage(mActivity.getPackageName());
                toPublish.putExtra("gameId", event.gameId);
                toPublish.putExtra("videoPath", videoPaths);
                toPublish.putExtra("mouldDesc", event.mouldId);
                toPublish.putExtra("reloadMouldData", true);
                mActivity.startActivity(toPublish);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(GetTokenEvent event) {
        Logger.debug("PlayStationDelegate", "PSGameGetTokenEvent");
        if (event != null) {
            PlayStationIpc.INSTANCE.send("PS.IPC.GetToken", EventSerializer.serialize(event));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HideSystemUiEvent event) {
        // There is no null check here, so mActivity must be set when this event arrives. MAIN
        // delivery keeps the view change on the UI thread.
        Window window = mActivity.getWindow();
        // The flag value is applied to the window's decor view, replacing any visibility flags it
        // had before.
        window.getDecorView().setSystemUiVisibility(4102);
    }
}
