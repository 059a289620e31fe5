/*
 * Drives the progress row from the inherited panel context: a bar, elapsed and total time texts, a
 * status label and a record icon. updateProgressUi redraws the fixed parts whenever the state
 * changes, the panel opens or the session becomes ready. onModeChanged moves the bar and elapsed
 * time only while isRecording is true or right after a forced seek. onStateChanged derives
 * isRecording from the new and old states; seekPending is set by a KtvSeekEvent and consumed by
 * the next onModeChanged. onMusicBound registers the mode listener and onUnbind removes it.
 */
package app.ktv.score;

import com.smile.gifmaker.R;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.AnyThread;

import com.kuaishou.android.model.music.Music;
import com.yxcorp.gifshow.camera.ktv.record.presenter.KtvSeekPresenter.KtvSeekEvent;

import app.post.ResourceHelper;
import app.post.MathUtil;
import app.business.KtvMusicUtil;
import app.core.main.camera.ktv.KtvMode;
import app.utility.ScreenUtils;
import mvps.Injector;
import kwai.ktv.frame.KtvRecordContext;
import kwai.ktv.frame.KtvRecordContext.RecordState;
import kwai.ktv.frame.KtvRecordHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KtvProgressPresenter extends BaseKtvPresenter implements KtvRecordContext.KtvModeListener, Injector {

    public ProgressBar progressBar;
    public ImageView recordIcon;
    public TextView currentTime;
    public TextView statusText;
    public TextView totalTime;
    public RelativeLayout progressContainer;
    public RelativeLayout timeContainer;
    /**
     * True when the new state has ordinal 2, or ordinal 1 reached directly from RECORDING. It
     * gates progress updates in onModeChanged.
     */
    public boolean isRecording;
    /**
     * Set by a seek event that forces a UI refresh and cleared after one progress update, so a
     * seek moves the bar even when not recording.
     */
    public boolean seekPending;

    @Override
    @AnyThread
    public void onProgress(int songTime) {
        KtvRecordHelper.onProgress(this, songTime);
    }

    /**
     * animate only affects the container's visibility change. UNSTART or MV mode zeroes the texts
     * and bar and hides the container. Otherwise the container is shown, except in tall layout
     * with a mode config whose mMode is 0, where its visibility is left as it is.
     */
    public final void updateProgressUi(boolean animate) {
        if (this.panel.state == RecordState.UNSTART || this.panel.ktvMode == KtvMode.MV) {
            currentTime.setText("00:00");
            progressBar.setProgress(0);
            ScreenUtils.setVisibility(this.progressContainer, View.GONE, animate);
        } else {
            if (!(KtvMusicUtil.useTallLayout() && this.panel.useModeConfig && this.panel.modeConfig.mMode == 0)) {
                ScreenUtils.setVisibility(this.progressContainer, View.VISIBLE, animate);
            }
            
            int totalDuration = this.panel.clip.duration;
            StringBuilder totalTimeText = new StringBuilder();
            totalTimeText.append(" / ");
            totalTimeText.append(KtvMusicUtil.formatTime(totalDuration));
            // The total text is " / " followed by formatTime(duration). The bar's max uses the
            // same duration, so progress is measured from the clip start.
            this.totalTime.setText(totalTimeText);
            this.progressBar.setMax(totalDuration);
            
            if (this.panel.state == RecordState.RECORDING || this.panel.state == RecordState.COUNTDOWN) {
                // The label reads singing while recording or in a resume countdown, and preparing
                // in a countdown that is not a resume.
                this.statusText.setText((this.panel.state == RecordState.RECORDING || this.panel.isResumeCountdown) ? R.string.ktv_countdown_singing : R.string.ktv_countdown_preparing);
                int padding = ResourceHelper.dip2px(3f);
                this.recordIcon.setPadding(padding, padding, padding, padding);
                this.recordIcon.setImageResource(R.drawable.ktv_pauseicon);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation.setDuration(600L);
                // -1 is Animation.INFINITE and 2 is Animation.REVERSE, so the pause icon keeps
                // fading in and out every 600 ms.
                alphaAnimation.setRepeatCount(-1);
                alphaAnimation.setRepeatMode(2);
                this.recordIcon.startAnimation(alphaAnimation);
            } else {
                this.statusText.setText(R.string.ktv_pause);
                this.recordIcon.setPadding(0, 0, 0, 0);
                this.recordIcon.setImageResource(R.drawable.ktv_playicon);
                // Stops the blinking started in the other branch.
                this.recordIcon.clearAnimation();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void seek(KtvSeekEvent event) {
        if (event.mForceRefreshUI) {
            this.seekPending = true;
        }
    }

    @Override
    public void onMusicBound(Music music, KtvRecordContext ktvRecordContext) {
        this.panel.modeListeners.add(this);
    }

    @Override
    public void onStateChanged(RecordState oldState, RecordState newState) {
        // Redraws from panel.state first, then updates isRecording from newState.
        updateProgressUi(false);
        
        switch (newState.ordinal()) {
            case 2:
                this.isRecording = true;
                return;
            case 1:
                // Ordinal 1 keeps progress moving only if the session came straight from
                // RECORDING.
                this.isRecording = oldState == RecordState.RECORDING;
                return;
            default:
                this.isRecording = false;
                return;
        }
    }

    @Override
    public void onModeChanged(int currentPosition) {
        if (this.isRecording || this.seekPending) {
            KtvRecordContext ctx = this.panel;
            // Example: playPosition 12000, clip.start 10000 and duration 30000 give 2000. A
            // position before the start would give a negative value, which the clamp turns into 0.
            int songTimeLeft = ctx.playPosition;
            
            // Elapsed time since the clip start
            int elapsedTime = songTimeLeft - ctx.clip.start;
            
            // Clamp to [0, clip duration]
            elapsedTime = MathUtil.clamp(elapsedTime, 0, ctx.clip.duration);
            
            this.progressBar.setProgress(elapsedTime);
            this.currentTime.setText(KtvMusicUtil.formatTime(elapsedTime));
            // This is the only place seekPending is cleared, so a pending seek waits for the next
            // mode callback.
            this.seekPending = false;
        }
    }

    @Override
    public void doBindView(View rootView) {
        this.recordIcon = (ImageView) rootView.findViewById(R.id.ktv_record_icon);
        this.totalTime = (TextView) rootView.findViewById(R.id.ktv_total_time_text);
        this.statusText = (TextView) rootView.findViewById(R.id.ktv_status_text);
        this.progressBar = (ProgressBar) rootView.findViewById(R.id.ktv_recording_progress_bar);
        this.timeContainer = (RelativeLayout) rootView.findViewById(R.id.ktv_time_container);
        this.progressContainer = (RelativeLayout) rootView.findViewById(R.id.ktv_progress_container);
        this.currentTime = (TextView) rootView.findViewById(R.id.ktv_current_time_text);
    }

    @Override
    public void onUnbind() {
        this.panel.modeListeners.remove(this);
    }

    @Override
    public void onPanelOpened() {
        updateProgressUi(true);
        // The elapsed text is reset after the redraw, because updateProgressUi only zeroes it in
        // UNSTART or MV.
        this.currentTime.setText("00:00");
    }

    @Override
    public void onReady() {
        updateProgressUi(false);
        // Same reset as in onPanelOpened, but without animating the container.
        this.currentTime.setText("00:00");
    }
}
