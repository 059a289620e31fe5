/*
 * Connects the camera record screen with a watch plugin. Recording state, progress and page info
 * go to the plugin as HarmonyWatchMessage objects, and messages arriving on EventBus become clicks
 * on the screen's own buttons or tab selections. onIntentReceived fetches the plugin, and
 * onViewCreated dereferences it, so onIntentReceived must run first. onViewCreated also looks up
 * views, builds the mode-to-tab-id map, registers on EventBus and subscribes to multitake events.
 * onDestroyView releases the views, the info getter and the bus registration. The fields paused,
 * percent and timeText carry state between callbacks into the page-info and progress messages, and
 * isHarmonyDisabled gates most entry points.
 */
package app.camera.effects.watch;

import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yxcorp.gifshow.camera.record.tab.CameraScrollTabViewGroup;
import com.yxcorp.gifshow.plugin.impl.growth.hmwatch.HarmonyWatchMessage;
import com.yxcorp.gifshow.plugin.impl.growth.hmwatch.HarmonyWatchPlugin;
import com.yxcorp.gifshow.plugin.impl.record.RecordPlugin;

import app.post.EventBusHelper;
import app.camera.effects.controller.BaseCameraController;
import app.main.core.camera.record.base.RecordFragmentContext;
import app.camera.effects.record.TakePictureEvent;
import app.camera.effects.shoot.multitake.MultitakeEvent;
import app.capture.RecordSession;
import app.live.tab.icon.RecordModuleConfig.RecordModeItem;
import app.live.tab.icon.RecordType;
import app.live.tab.watch.info.CameraInfoGetter;
import app.live.tab.watch.info.HarmonyCameraRecord;
import app.widget.progress.ProgressSeekBar;
import app.helper.CommonHelper;
import app.utility.ThreadUtils;
import app.availability.PluginManager;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class HarmonyWatchPresenter extends BaseCameraController {

    public View rootView;
    public View takePictureButton;

    public View multitakeButton;
    public View multitakeSelectedView;
    public View pauseButton;
    public View completeButton;

    public View stopButton;

    public TextView progressText;
    public ProgressSeekBar progressBar;

    public CameraScrollTabViewGroup tabGroup;
    
    /**
     * Starts true, becomes false on resume and true again on pause or finish; pushCameraPageInfo
     * reports it as "paused".
     */
    public boolean paused;

    /**
     * Given to the plugin in onViewCreated and taken back in onDestroyView.
     */
    public CameraInfoGetter cameraInfoGetter;
    public HarmonyWatchPlugin harmonyPlugin;

    /**
     * Last time text read from the progress view; sendProgressUpdate compares against it to skip
     * repeats.
     */
    public String timeText;
    /**
     * Time in milliseconds of the last progress message that was actually sent.
     */
    public long lastUpdateTime;
    // record mode -> tab view id
    public final SparseIntArray tabIndexMap = new SparseIntArray();
    
    /**
     * Progress percentage that is sent as text in page-info and progress messages.
     */
    public int percent;
    /**
     * One shared instance, so removeCallbacks can cancel a pending run before the next post.
     */
    public Runnable hideTipRunnable = new HideTipTask(this);

    public HarmonyWatchPresenter(@NonNull RecordType type, @NonNull RecordFragmentContext ctx) {
        super(type, ctx);
        // Starts paused, so page info reports paused before any recording has resumed.
        this.paused = true;
        this.cameraInfoGetter = new CameraInfoProvider(this);
    }

    @Override
    public void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);
        this.harmonyPlugin = PluginManager.get(HarmonyWatchPlugin.class);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);

        this.rootView         = view;
        this.takePictureButton = view.findViewById(2131308906);
        this.multitakeButton  = view.findViewById(2131297482);
        this.multitakeSelectedView
                               = view.findViewById(2131297481);
        this.pauseButton      = view.findViewById(2131307166);
        this.completeButton   = view.findViewById(2131298996);
        this.stopButton       = view.findViewById(2131298995);
        this.progressText     = (TextView) view.findViewById(2131307188);
        this.progressBar      = (ProgressSeekBar) view.findViewById(2131306764);

        // Not null-checked, so a missing plugin from onIntentReceived throws here.
        this.harmonyPlugin.setCameraInfoGetter(this.cameraInfoGetter);

        List<RecordModeItem> modeItems =
                PluginManager.get(RecordPlugin.class).getRecordModuleConfig().modeItems;
        // A null list leaves the map empty, and every later tabIdForMode call then returns 0.
        if (modeItems != null) {
            tabIndexMap.clear();
            int[] tabIds = { 2131307178, 2131307179,
                             2131307180, 2131307181 };
            // Item i's record mode maps to the i-th tab id; items past the fourth are ignored.
            for (int i = 0; i < modeItems.size() && i < 4; i++) {
                tabIndexMap.put(modeItems.get(i).recordMode, tabIds[i]);
            }
        }

        EventBusHelper.register(this);

        // Listen for multitake changes
        this.fragmentContext.recordEvents
                        .subscribe(MultitakeEvent.class, (Consumer) new MultitakeConsumer(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        this.rootView = null;
        // tabGroup is looked up lazily from rootView, so it is cleared with the views and found
        // again later.
        this.tabGroup = null;
        if (this.harmonyPlugin != null) {
            this.harmonyPlugin.setCameraInfoGetter(null);
        }
        EventBusHelper.unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The plugin reference outlives view recreation and is dropped only here.
        this.harmonyPlugin = null;
    }

    // --- Record mode changes ---

    @Override
    public void onRecordModeSelected(int mode) {
        this.recordMode = mode;
        // The mode is stored even when the feature is off, so a later push sees the right mode.
        if (isHarmonyDisabled()) return;
        pushPhotoPageInfo();
    }

    // --- Lifecycle ---

    @Override
    public void onResume() {
        super.onResume();
        if (isHarmonyDisabled()) return;
        pushPhotoPageInfo();
    }

    // --- Tab visibility ---

    @Override
    public void onTabVisibilityChanged(boolean visible) {
        // Stored before the disabled check so the state stays current either way.
        this.tabVisible = visible;
        if (isHarmonyDisabled()) return;
        if (visible) {
            // Reads fresh progress values before pushing so the watch gets the current percent and
            // time.
            updateProgressValues();
            pushCameraPageInfo();
        }
    }

    // --- EventBus ---

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TakePictureEvent event) {
        if (isHarmonyDisabled()) return;
        // Only photo mode reports a successful picture.
        if (!isVideoMode()) {
            HarmonyWatchMessage msg = new HarmonyWatchMessage();
            msg.action = "take_picture_success";
            msg.value = null;
            msg.data = null;
            if (this.harmonyPlugin != null) {
                this.harmonyPlugin.sendMessage(msg);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HarmonyWatchMessage msg) {
        if (isHarmonyDisabled()) return;

        // A switch on a String throws NullPointerException if the action is null.
        switch (msg.action) {
            case "take_picture": {
                if (isVideoMode()) return;
                if (this.takePictureButton != null && this.takePictureButton.isEnabled()) {
                    RecordSession session = this.recordSession;
                    // The click reuses the button's own handler, and only when the button is
                    // enabled and the session can take a picture.
                    if (session != null && session.canTakePicture()) {
                        this.takePictureButton.performClick();
                    }
                }
                return;
            }
            case "set_multitake":
                if (isVideoMode()) return;
                if (this.multitakeButton == null) return;
                // "1" asks for multitake on; the button toggles, so it is clicked only when the
                // request differs. Example: value "1" with multitake off leads to one click.
                if (TextUtils.equals(msg.value, "1") == isMultitakeSelected()) return;
                this.multitakeButton.performClick();
                return;
            case "video11s": {
                if (!isVideoMode() || isRecording()) return;
                // The tab group is found lazily on first use and then cached.
                if (this.tabGroup == null) {
                    this.tabGroup = (CameraScrollTabViewGroup) this.rootView
                            .findViewById(2131297364);
                }
                if (this.tabGroup != null) {
                    // Selects the tab mapped to mode 0; an unmapped mode yields id 0 from
                    // tabIdForMode.
                    this.tabGroup.selectTab(tabIdForMode(0));
                    ThreadUtils.mainHandler.removeCallbacks(this.hideTipRunnable);
                    // Reposting cancels any earlier pending run, so only the last of several quick
                    // requests fires, 200 ms later.
                    ThreadUtils.mainHandler.postDelayed(this.hideTipRunnable, 200L);
                }
                return;
            }
            case "video57s": {
                if (!isVideoMode() || isRecording()) return;
                if (this.tabGroup == null) {
                    this.tabGroup = (CameraScrollTabViewGroup) this.rootView
                            .findViewById(2131297364);
                }
                if (this.tabGroup != null) {
                    // Same as the case above, but for the tab mapped to mode 2.
                    this.tabGroup.selectTab(tabIdForMode(2));
                    ThreadUtils.mainHandler.removeCallbacks(this.hideTipRunnable);
                    ThreadUtils.mainHandler.postDelayed(this.hideTipRunnable, 200L);
                }
                return;
            }
            case "video5m": {
                if (!isVideoMode() || isRecording()) return;
                if (this.tabGroup == null) {
                    this.tabGroup = (CameraScrollTabViewGroup) this.rootView
                            .findViewById(2131297364);
                }
                if (this.tabGroup != null) {
                    // Same again, for the tab mapped to mode 4.
                    this.tabGroup.selectTab(tabIdForMode(4));
                    ThreadUtils.mainHandler.removeCallbacks(this.hideTipRunnable);
                    ThreadUtils.mainHandler.postDelayed(this.hideTipRunnable, 200L);
                }
                return;
            }
            case "recording_pause":
            // Pause and continue share one toggling button, so both actions click it when it is
            // enabled.
            case "recording_continue":
                if (!isVideoMode()) return;
                if (this.pauseButton != null && this.pauseButton.isEnabled()) {
                    this.pauseButton.performClick();
                }
                return;
            case "recording_delete":
                if (!isVideoMode()) return;
                if (this.rootView == null) return;
                // Looked up on each call and not cached; the found view is clicked without a null
                // check.
                this.rootView.findViewById(2131298198).performClick();
                return;
            case "recording_finish":
                // Prefers the complete button and falls back to the stop button only when complete
                // is missing.
                if (!isVideoMode() || !isRecording()) return;
                if (this.completeButton != null) {
                    this.completeButton.performClick();
                    return;
                }
                if (this.stopButton != null) {
                    this.stopButton.performClick();
                }
                return;
            default:
                return;
        }
    }

    // --- Recording callbacks ---

    @Override
    public void onSliderProgress(int progress, float dist) {
        if (isHarmonyDisabled()) return;
        // Each slider callback posts a new sync task 50 ms later, and none are cancelled.
        ThreadUtils.mainHandler.postDelayed(new SliderSyncTask(this), 50L);
    }

    @Override
    public void onRecordingWait() {
        if (isHarmonyDisabled()) return;
        HarmonyWatchMessage msg = new HarmonyWatchMessage();
        msg.action = "recording_wait_remove";
        msg.value  = null;
        msg.data   = null;
        if (this.harmonyPlugin == null) return;
        this.harmonyPlugin.sendMessage(msg);
    }

    @Override
    public void onRecordingRemove() {
        if (isHarmonyDisabled()) return;
        HarmonyWatchMessage msg = new HarmonyWatchMessage();
        msg.action = "recording_remove";
        msg.value  = null;
        msg.data   = null;
        if (this.harmonyPlugin == null) return;
        this.harmonyPlugin.sendMessage(msg);
    }

    @Override
    public void onRecordingResumed() {
        this.paused = false;
        if (isHarmonyDisabled()) return;
        HarmonyWatchMessage msg = new HarmonyWatchMessage();
        msg.action = "recording_continue";
        msg.value  = null;
        msg.data   = null;
        if (this.harmonyPlugin == null) return;
        this.harmonyPlugin.sendMessage(msg);
    }

    @Override
    public void onRecordingPaused() {
        this.paused = true;
        if (isHarmonyDisabled()) return;
        // Forces a final progress update before the pause message so the watch shows where
        // recording stopped.
        sendProgressUpdate(true);
        HarmonyWatchMessage msg = new HarmonyWatchMessage();
        msg.action = "recording_pause";
        msg.value  = null;
        msg.data   = null;
        if (this.harmonyPlugin == null) return;
        this.harmonyPlugin.sendMessage(msg);
    }

    @Override
    public void onRecordingFinished() {
        this.paused = true;
        if (isHarmonyDisabled()) return;
        sendProgressUpdate(true);
        HarmonyWatchMessage msg = new HarmonyWatchMessage();
        msg.action = "recording_finish";
        msg.value  = null;
        msg.data   = null;
        if (this.harmonyPlugin == null) return;
        this.harmonyPlugin.sendMessage(msg);
    }

    // --- Helpers ---

    // true if the plugin is missing or the feature is turned off
    public final boolean isHarmonyDisabled() {
        return this.harmonyPlugin == null
                || !this.harmonyPlugin.isFeatureEnabled();
    }

    public boolean isMultitakeSelected() {
        return this.multitakeSelectedView != null
                && this.multitakeSelectedView.isSelected();
    }

    public final void performPauseClick() {
        if (!isVideoMode()) return;
        if (this.pauseButton != null && this.pauseButton.isEnabled()) {
            this.pauseButton.performClick();
        }
    }

    public final void updateProgressValues() {
        if (this.progressText == null || this.progressBar == null) return;
        CharSequence text = this.progressText.getText();
        // Empty progress text is reported as "0.0s".
        if (TextUtils.isEmpty(text)) {
            text = "0.0s";
        }
        // The cast to int truncates any fraction of the computed percentage.
        this.percent  = (int) CommonHelper.multiplyDivideFloat(
                this.progressBar.getProgress(), 1.0f, 100.0f, 10000.0f);
        this.timeText = text.toString();
    }

    public final void pushPhotoPageInfo() {
        // In video mode the camera page info is pushed instead.
        if (isVideoMode()) {
            pushCameraPageInfo();
            return;
        }
        if (this.harmonyPlugin != null) {
            HarmonyCameraRecord record = this.harmonyPlugin.getHarmonyCameraRecord();
            // An absent fragment context gives an empty task id.
            record.photoTaskId = (this.fragmentContext != null) ? this.fragmentContext.getTaskId() : "";
            // One-shot flag: it is cleared before the log event is posted, so the event posts once
            // until something sets the flag again.
            if (this.harmonyPlugin.getHarmonyCameraRecord().logPhotoShow) {
                this.harmonyPlugin.getHarmonyCameraRecord().logPhotoShow = false;
                EventBus bus = EventBus.getDefault();
                HarmonyWatchMessage logMsg = new HarmonyWatchMessage();
                logMsg.action = "log_watch_photo_show";
                logMsg.value  = null;
                logMsg.data   = null;
                bus.post(logMsg);
            }
        }
        // Photo page info carries page=photo and set_multitake as "1" or "0".
        Map<String, String> result = CommonHelper.newHashMap("page", "photo");
        result.put("set_multitake", this.isMultitakeSelected() ? "1" : "0");
        HarmonyWatchMessage msg = new HarmonyWatchMessage();
        msg.action = "push_page_info";
        msg.value  = null;
        msg.data   = result;
        if (this.harmonyPlugin == null) return;
        this.harmonyPlugin.sendMessage(msg);
    }

    public final void pushCameraPageInfo() {
        if (this.harmonyPlugin != null) {
            HarmonyCameraRecord record = this.harmonyPlugin.getHarmonyCameraRecord();
            record.videoTaskId = this.fragmentContext != null ? this.fragmentContext.getTaskId() : "";
            if (this.harmonyPlugin.getHarmonyCameraRecord().logVideoShow) {
                this.harmonyPlugin.getHarmonyCameraRecord().logVideoShow = false;
                EventBus bus = EventBus.getDefault();
                HarmonyWatchMessage logMsg = new HarmonyWatchMessage();
                logMsg.action = "log_watch_video_show";
                logMsg.value  = null;
                logMsg.data   = null;
                bus.post(logMsg);
            }
        }
        // Video page info carries page, recording, paused, percent and time; time stays null until
        // progress is first read or reset.
        boolean recording = isRecording();
        boolean willpause = this.paused;
        Map<String, String> result = new HashMap<>();
        result.put("page",      "video");
        result.put("recording", recording ?"1" : "0");
        result.put("paused",    willpause ?"1" : "0");
        result.put("percent",   String.valueOf(this.percent));
        result.put("time",      this.timeText);
        HarmonyWatchMessage msg = new HarmonyWatchMessage();
        msg.action = "push_page_info";
        msg.value  = null;
        msg.data   = result;
        if (this.harmonyPlugin == null) return;
        this.harmonyPlugin.sendMessage(msg);
    }

    @Override
    public void onRecordingReset() {
        if (isHarmonyDisabled()) return;
        // Resets the values directly instead of reading the views, which may still show old
        // progress.
        this.percent = 0;
        this.timeText = "0.0s";
        pushCameraPageInfo();
    }

    public void refreshProgress() {
        sendProgressUpdate(false);
    }

    // Unless forced, skips updates that come within 80 ms or carry an unchanged time text
    public final void sendProgressUpdate(boolean force) {
        if (this.progressText == null) return;
        CharSequence text = this.progressText.getText();
        long now = System.currentTimeMillis();
        // Example: last send at 1000 ms and now 1050 ms is skipped; at 1100 ms, text "1.2s"
        // against stored "1.1s" is sent.
        if (!force && (now - this.lastUpdateTime < 80
                || TextUtils.equals(text, this.timeText))) {
            return;
        }
        // Stamped before updateProgressValues, which returns early and keeps the old time text
        // when either view is missing.
        this.lastUpdateTime = now;
        updateProgressValues();
        String percentStr = CommonHelper.appendAndBuild(new StringBuilder(), this.percent, "");
        Map<String, String> result = new HashMap<>();
        result.put("percent", percentStr);
        result.put("time", this.timeText);
        // Tells the receiver whether throttling was bypassed.
        result.put("force", force ? "1" : "0");
        HarmonyWatchMessage msg = new HarmonyWatchMessage();
        msg.action = "update_progress";
        msg.value  = null;
        msg.data   = result;
        if (this.harmonyPlugin == null) return;
        this.harmonyPlugin.sendMessage(msg);
    }

    public final int tabIdForMode(@RecordPlugin.RecordMode int recordMode) {
        // SparseIntArray.get returns 0 for a mode that has no entry.
        return this.tabIndexMap.get(recordMode);
    }

    public void onMultitakeChanged(MultitakeEvent event) throws Exception {
        // The enabled flag becomes "1" or "0", matching the values the set_multitake handler above
        // expects.
        boolean enabled = event.enabled;
        if (isHarmonyDisabled()) return;
        String value = enabled ? "1" : "0";
        HarmonyWatchMessage msg = new HarmonyWatchMessage();
        msg.action = "set_multitake";
        msg.value  = value;
        msg.data   = null;
        if (this.harmonyPlugin == null) return;
        this.harmonyPlugin.sendMessage(msg);
    }
}
