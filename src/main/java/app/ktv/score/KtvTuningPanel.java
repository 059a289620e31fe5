/*
 * Slides a tuning panel up over the recording controls and back down, hiding the control bars
 * while it is open. setExpanded is the single path for both directions. Opening records each bar's
 * visibility and hides the bar; closing moves the panel back down by TIP_OFFSET_Y and restores the
 * recorded values. Both directions post a MagicEvent with the new state. Tip clicks, panel clicks,
 * a headset status event and the UNSTART and FINISH states all lead into setExpanded. onMusicBound
 * moves the panel down and hides the tips, and onReady shows the tips and a one-time guide bubble.
 */
package app.ktv.score;

import com.smile.gifmaker.R;
import android.view.View;
import android.widget.ImageView;

import com.kuaishou.android.model.music.Music;

import app.post.ResourceHelper;
import app.project.event.MagicEvent;
import app.live.tab.icon.RecordType;
import app.bubble.GuideBubbleDialog;
import app.base.main.camera.ktv.helper.log.AnimationUtils2;
import app.main.core.camera.record.CameraLogger;
import app.utility.ScreenUtils;
import app.common.core.prefs.store.PreferenceHolder;
import app.helper.CommonHelper;
import mvps.Injector;
import kwai.ktv.frame.KtvRecordContext;
import kwai.ktv.frame.KtvRecordContext.RecordState;
import org.greenrobot.eventbus.EventBus;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.Subscribe;

public class KtvTuningPanel extends BaseKtvPresenter implements Injector {
    public View panelView;
    public ImageView iconLeft;
    public ImageView iconRight;
    public View reverbBar;
    public View tipLabel;
    public View micBar;
    public View lyricToggle;
    public View pitchBar;
    public View effectBar;
    @Nullable
    public View volumeSlider;
    public View scoreBar;
    public View topBar;
    public View tipView;
    /**
     * Current panel state; setExpanded returns early when asked for the state it already has.
     */
    public boolean expanded;
    /**
     * Computed once when the class loads: bottom bar height plus 100 dp. It is the downward
     * translation of the closed panel.
     */
    public static final int TIP_OFFSET_Y = ResourceHelper.getBottomBarHeight() + ResourceHelper.dip2px(100f);
    /**
     * These fields hold the visibilities recorded on opening and put back on closing. They are
     * meaningful only between an opening and the close that follows it.
     */
    public int nVisibility;
    public int pVisibility;
    public int oVisibility;
    public int qVisibility;
    public int sVisibility;
    public int vVisibility;
    public int wVisibility;
    public int xVisibility;

    public final void setExpanded(final boolean isExpanding) {
        // The early return protects the saved visibilities. A second opening would otherwise
        // record the already INVISIBLE values, and closing could not restore the bars.
        if (expanded == isExpanding) {
            return;
        }
        
        expanded = isExpanding;
        
        if (isExpanding) {
            // Save visibility and hide views
            nVisibility = topBar.getVisibility();
            pVisibility = scoreBar.getVisibility();
            oVisibility = pitchBar.getVisibility();
            qVisibility = effectBar.getVisibility();
            sVisibility = reverbBar.getVisibility();
            vVisibility = micBar.getVisibility();
            wVisibility = lyricToggle.getVisibility();
            
            if (volumeSlider != null) {
                xVisibility = volumeSlider.getVisibility();
            }
            
            // The bars keep their layout space while the panel covers
            // them.
            ScreenUtils.setVisibility(volumeSlider, View.INVISIBLE, false);
            ScreenUtils.setVisibility(topBar, View.INVISIBLE, false);
            ScreenUtils.setVisibility(scoreBar, View.INVISIBLE, false);
            ScreenUtils.setVisibility(pitchBar, View.INVISIBLE, false);
            ScreenUtils.setVisibility(effectBar, View.INVISIBLE, false);
            ScreenUtils.setVisibility(reverbBar, View.INVISIBLE, false);
            ScreenUtils.setVisibility(micBar, View.INVISIBLE, false);
            ScreenUtils.setVisibility(lyricToggle, View.INVISIBLE, false);
            
            // Opening slides the panel up to its laid-out position over 300 ms.
            panelView.animate().translationY(0.0f).setDuration(300L);
        } else {
            // Show views and animate panel
            panelView.animate().translationY((float) TIP_OFFSET_Y).setDuration(300L);
            // Closing puts each bar back to its recorded value and then passes the panel context
            // to AnimationUtils2.update.
            ScreenUtils.setVisibility(volumeSlider, xVisibility, false);
            ScreenUtils.setVisibility(topBar, nVisibility, false);
            ScreenUtils.setVisibility(scoreBar, pVisibility, false);
            ScreenUtils.setVisibility(pitchBar, oVisibility, false);
            ScreenUtils.setVisibility(effectBar, qVisibility, false);
            ScreenUtils.setVisibility(reverbBar, sVisibility, false);
            ScreenUtils.setVisibility(micBar, vVisibility, false);
            ScreenUtils.setVisibility(lyricToggle, wVisibility, false);
            AnimationUtils2.update(panel);
        }
        
        // Posted on every real change. It carries isExpanding, so subscribers can tell whether the
        // panel opened or closed.
        EventBus.getDefault().post(new MagicEvent(
            RecordType.VIDEO, 
            MagicEvent.EventSourceType.KTV_OPTION, 
            getActivity(), 
            isExpanding
        ));
    }
    
    @Subscribe
    public void onHeadsetStatusChanged(KtvHeadsetPresenter.HeadsetStatusEvent event) {
        // Any headset change closes the panel; setExpanded ignores the call if the panel is
        // already closed.
        setExpanded(false);
    }

    @Override
    public void onReady() {
        // onMusicBound had hidden these.
        tipLabel.setVisibility(View.VISIBLE);
        // Both tip views are shown here because onMusicBound hid them.
        tipView.setVisibility(View.VISIBLE);
        
        // The flag is written before the bubble is shown, so the bubble appears at most once for
        // these preferences. It stays up for 3000 ms.
        if (!PreferenceHolder.preferences.getBoolean("ktv_tuning_function_tip_shown", false)) {
            CommonHelper.savePrefBoolean(PreferenceHolder.preferences, "ktv_tuning_function_tip_shown", true);
            GuideBubbleDialog.show(
                tipLabel, 
                getString(2131689630), 
                true, 
                0, 0, 
                "showSubtitleTip", 
                GuideBubbleDialog.BubbleStyle.WHITE, 
                3000L
            );
        }
    }

    @Override
    public void doBindView(View rootView) {
        this.tipLabel = rootView.findViewById(R.id.ktv_tuning_panel_tip_label);
        this.tipView = rootView.findViewById(R.id.ktv_tuning_panel_tip);
        
        this.effectBar = rootView.findViewById(R.id.ktv_tuning_cut_bar);
        this.reverbBar = rootView.findViewById(R.id.ktv_tuning_gear_bar);
        this.pitchBar = rootView.findViewById(R.id.ktv_tuning_pitch_bar);
        this.scoreBar = rootView.findViewById(R.id.ktv_tuning_score_bar);
        this.topBar = rootView.findViewById(R.id.ktv_tuning_top_bar);
        this.volumeSlider = rootView.findViewById(R.id.ktv_tuning_volume_slider);
        this.panelView = rootView.findViewById(R.id.ktv_tuning_panel);
        this.iconLeft = (ImageView) rootView.findViewById(R.id.ktv_tuning_toggle_volume_icon_left);
        this.iconRight = (ImageView) rootView.findViewById(R.id.ktv_tuning_toggle_volume_icon_right);
        this.micBar = rootView.findViewById(R.id.mic_bar);
        this.lyricToggle = rootView.findViewById(R.id.ktv_tuning_lyric_toogle);

        // Setup listeners
        View.OnClickListener sliderToggleListener = this::onVolumeButtonClick;
        // The tip label and tip view are looked up again and null-checked, so a missing view
        // simply gets no listener instead of failing.
        View tuningTipLabel = rootView.findViewById(R.id.ktv_tuning_panel_tip_label);
        if (tuningTipLabel != null) {
            tuningTipLabel.setOnClickListener(sliderToggleListener);
        }

        View.OnClickListener volumeClickListener = this::onVolumeClick;
        View tuningTip = rootView.findViewById(R.id.ktv_tuning_panel_tip);
        if (tuningTip != null) {
            tuningTip.setOnClickListener(volumeClickListener);
        }

        View.OnClickListener panelCloseListener = this::onPanelClose;
        // A click on the open panel closes it; on a closed panel it does nothing.
        View tuningPanel = rootView.findViewById(R.id.ktv_tuning_panel);
        if (tuningPanel != null) {
            tuningPanel.setOnClickListener(panelCloseListener);
        }
    }

    public void onVolumeButtonClick(View v) {
        // Logs the click and then toggles the panel, the same as onVolumeClick.
        CameraLogger.logClick(406, "click_volumn", null);
        setExpanded(!expanded); // Toggle expanded state
    }

    public void onPanelClose(View v) {
        if (expanded) {
            setExpanded(false); // Close panel
        }
    }
    
    public void onVolumeClick(View v) {
        CameraLogger.logClick(406, "click_volumn", null);
        setExpanded(!expanded);
    }

    @Override
    public void onMusicBound(Music music, KtvRecordContext ktvRecordContext) {
        // Initialize UI elements when music is bound
        this.panelView.setTranslationY((float) TIP_OFFSET_Y);
        // The tips stay hidden until onReady shows them.
        this.tipLabel.setVisibility(View.GONE);
        this.tipView.setVisibility(View.GONE);
        this.iconRight.setImageResource(R.drawable.ktv_toggle_volume_bar_icon);
        this.iconLeft.setImageResource(R.drawable.ktv_toggle_volume_bar_icon);
    }

    @Override
    public void onStateChanged(RecordState oldState, RecordState newState) {
        // Collapse the panel when recording has not started or has finished
        if (newState == RecordState.UNSTART || newState == RecordState.FINISH) {
            // Closes the panel on UNSTART or FINISH; every other state leaves it as it is.
            setExpanded(false);
        }
    }
}
