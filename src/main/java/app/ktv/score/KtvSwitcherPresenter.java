/*
 * Shows MV-mode views and enables MV-only controls when the context is in MV mode, and hides or
 * disables them otherwise. At music bind it sets fixed sizes and creates the helper for the
 * mic-hint stub. Panel opens trigger an animated refresh, and READY shows the lyrics. A MagicEvent
 * listener hides and disables the mode-switch controls while an option panel is shown. It first
 * inflates the play-mode stub if the switch icon is not yet in the layout.
 */
package app.ktv.score;

import com.smile.gifmaker.R;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.ViewStub;
import android.widget.ImageView;

import com.kuaishou.android.model.music.Music;
import com.yxcorp.gifshow.camera.ktv.widget.SlideSwitcher;

import app.core.main.camera.ktv.KtvMode;
import kwai.ktv.frame.KtvRecordContext;
import kwai.ktv.frame.KtvRecordContext.RecordState;
import kwai.ktv.frame.KtvRecordContext.ScoreCallback;
import app.live.tab.icon.RecordType;
import app.project.event.MagicEvent;
import app.project.event.MagicEvent.EventSourceType;
import app.post.ResourceHelper;
import app.core.main.widget.tips.TipsViewHolder;
import app.utility.ScreenUtils;
import mvps.Injector;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ktv MV 模式相关视图的显示与切换开关
 */
public class KtvSwitcherPresenter extends BaseKtvPresenter implements Injector {
    public View lyricContainer;
    public View mvContainer;
    public View bottomContainer;
    public SlideSwitcher slideSwitcher;
    /**
     * May be missing from the layout until the play-mode stub is inflated in onPanelShowEvent.
     */
    @Nullable
    public ImageView switchIcon;
    public ImageView coverImage;
    public View countdownView;
    public ViewStub stubView;
    public TipsViewHolder stubHelper;
    @Nullable
    public View optionView;
    @Nullable
    public View mvHintView;

    @Override
    public void onMusicBound(Music music, KtvRecordContext context) {
        if (optionView != null) {
            optionView.setVisibility(View.GONE);
        }
        // The lyric container is fixed at 190dp high and the bottom container gets a 5dp bottom
        // margin.
        lyricContainer.getLayoutParams().height = ResourceHelper.dip2px(190.0f);
        ((MarginLayoutParams) bottomContainer.getLayoutParams()).bottomMargin = ResourceHelper.dip2px(5.0f);
        coverImage.setImageResource(R.drawable.bg_ktv);
        // updateVisibility reads this helper, so it needs onMusicBound to have run first.
        stubHelper = new TipsViewHolder(stubView);
        // The first layout is applied without the animated flag.
        updateVisibility(false);
    }

    @Override
    public void onStateChanged(RecordState oldState, RecordState newState) {
        // Only in non-SONG modes is the countdown view hidden during countdown; panel.state
        // is read here, not newState.
        if (panel.ktvMode == KtvMode.SONG) {
            return;
        }
        if (panel.state == RecordState.COUNTDOWN) {
            countdownView.setVisibility(View.INVISIBLE);
        }
    }

    public final void showLyricViews(boolean slideSwitch) {
        // Lyrics appear only in MV mode after the prepare status is READY. onReady calls this so
        // they show once preparation ends.
        if (panel.ktvMode == KtvMode.MV && panel.prepareStatus == ScoreCallback.READY) {
            ScreenUtils.setVisibility(lyricContainer, View.VISIBLE, slideSwitch);
            ScreenUtils.setVisibility(mvHintView, View.VISIBLE, slideSwitch);
        }
    }

    public final void updateVisibility(boolean slideSwitch) {
        // MV mode shows the MV views, enables countdown and options, and makes the mic layout
        // opaque. The other branch reverses each step.
        if (panel.ktvMode == KtvMode.MV) {
            showLyricViews(slideSwitch);
            ScreenUtils.setVisibility(mvContainer, View.VISIBLE, slideSwitch);
            countdownView.setEnabled(true);
            if (optionView != null) {
                optionView.setEnabled(true);
            }
            // The mic layout exists only after the stub has been inflated, so it is skipped before
            // that.
            if (stubHelper.isInflated()) {
                View ktvMicLayout = stubHelper.findView(R.id.ktv_mic_layout);
                ktvMicLayout.setAlpha(1);
            }
        } else {
            // Outside MV the lyric container is hidden whatever the prepare status is.
            ScreenUtils.setVisibility(lyricContainer, View.GONE, slideSwitch);
            ScreenUtils.setVisibility(mvContainer, View.GONE, slideSwitch);
            ScreenUtils.setVisibility(mvHintView, View.GONE, slideSwitch);
            countdownView.setEnabled(false);
            if (optionView != null) {
                optionView.setEnabled(false);
            }
            if (stubHelper.isInflated()) {
                View ktvMicLayout = stubHelper.findView(R.id.ktv_mic_layout);
                ktvMicLayout.setAlpha(0);
            }
        }
    }

    @Override
    public void doBindView(View rootView) {
        mvContainer = rootView.findViewById(R.id.ktv_mv_container);
        stubView = rootView.findViewById(R.id.ktv_ear_micro_hint_stub);

        optionView = rootView.findViewById(R.id.ktv_option);
        switchIcon = rootView.findViewById(R.id.play_mode_button);
        slideSwitcher = rootView.findViewById(R.id.slide_switcher);
        countdownView = rootView.findViewById(R.id.recording_pause_button);
        coverImage = rootView.findViewById(R.id.background_cover);
        bottomContainer = rootView.findViewById(R.id.ktv_cards_container_bottom);
        mvHintView = rootView.findViewById(R.id.ktv_lyric_mv_hint);
        lyricContainer = rootView.findViewById(R.id.ktv_lyric_container);
    }

    @Override
    public void onPanelOpened() {
        // Opening the panel refreshes the views with the animated flag set.
        updateVisibility(true);
    }

    @Override
    public void onReady() {
        showLyricViews(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPanelShowEvent(MagicEvent event) {
        // Only VIDEO events that are not from MORE_OPTION and belong to this activity are handled.
        if (event.recordType != RecordType.VIDEO) {
            return;
        }
        if (event.sourceType == EventSourceType.MORE_OPTION) {
            return;
        }
        if (!MagicEvent.matchActivity(getActivity(), event)) {
            return;
        }
        boolean show = event.shown;
        // If the stub is still in the tree it is inflated. Otherwise it was already replaced, and
        // the layout is found by its id.
        if (switchIcon == null && rootView != null) {
            ViewStub stub = rootView.findViewById(R.id.ktv_play_mode_stub);
            View layout;
            if (stub != null) {
                layout = stub.inflate();
            } else {
                layout = rootView.findViewById(R.id.ktv_play_mode_layout);
            }
            if (layout != null) {
                switchIcon = layout.findViewById(R.id.play_mode_button);
            }
        }
        // With no icon found, the switcher is left unchanged.
        if (switchIcon == null) {
            return;
        }
        // While a panel is shown, both controls are invisible and disabled so they take no taps;
        // hiding the panel restores both.
        if (show) {
            slideSwitcher.setEnabled(false);
            slideSwitcher.setAlpha(0f);
            switchIcon.setEnabled(false);
            switchIcon.setAlpha(0f);
        } else {
            slideSwitcher.setEnabled(true);
            slideSwitcher.setAlpha(1f);
            switchIcon.setEnabled(true);
            switchIcon.setAlpha(1f);
        }
    }
}
