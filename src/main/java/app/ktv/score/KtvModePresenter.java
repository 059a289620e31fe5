/*
 * Controls the singing-mode choice (free selection, whole song, chorus) and the clip range it
 * implies for a recording. Slider moves, mode-item clicks and EventBus SelectionMode events all
 * end in applyRange, which clips the lyrics when the mode does not use the full range and writes
 * mode, lyrics and range into the shared panel context. showPanel and hidePanel form a pair: one
 * snapshots and hides the surrounding rows and slides the solo button in, the other restores the
 * snapshot and slides it out, and clipShowing stops them from nesting. The clip screen is started
 * for a result, and its returned range is applied in onActivityResult.
 */
package app.ktv.score;

import com.smile.gifmaker.R;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.kuaishou.android.model.music.Music;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.camera.ktv.record.clip.KtvClipActivity;
import com.yxcorp.gifshow.camera.ktv.widget.SlideSwitcher;

import app.post.ResourceHelper;
import app.post.ViewPaddingUtils;
import app.post.PermissionHelper;
import app.model.Lyrics;
import app.core.main.camera.ktv.KtvMode;
import kwai.ktv.frame.KtvRecordContext;
import app.base.main.camera.ktv.record.range.KtvRangeHelper;
import app.base.main.camera.ktv.record.range.KtvRangeHelper.SelectionMode;
import app.base.main.camera.ktv.helper.log.AnimationUtils2;
import app.base.main.event.RecordPermissionGrantedEvent;
import app.project.event.MagicEvent;
import app.log.ClientLogger;
import app.live.tab.icon.RecordType;
import app.base.result.callback.ActivityCallback;
import app.utility.ThreadUtils;
import app.utility.ScreenUtils;
import app.core.utility.Logger;
import app.biz.feed.game.router.GameZoneRouter;
import mvps.Injector;
import app.util.CommonUtils;
import app.common.core.prefs.store.PreferenceHolder;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 模式和试唱控制
 */
public class KtvModePresenter extends BaseKtvPresenter implements ActivityCallback, Injector {
    /**
     * Translation that parks the solo button below view: screen width plus 100 dp in pixels, e.g.
     * a 1080 px wide screen at density 3 gives 1080 + 300 = 1380.
     */
    public static final int bottomOffset;

    static {
        int screenWidth = ResourceHelper.getScreenWidth();
        bottomOffset = ResourceHelper.dip2px(100.0f) + screenWidth;
    }

    public View leftModeContainer;
    public View rightModeContainer;

    /**
     * Mode most recently passed to applyRange; it is copied back into currentMode when the clip
     * screen returns without a result.
     */
    public SelectionMode pendingMode = SelectionMode.FREE;
    /**
     * Mode whose icon and text refreshModeUi shows.
     */
    public SelectionMode currentMode = SelectionMode.FREE;
    public View closeView;

    public SlideSwitcher modeSlider;
    public View soloButton;
    public View panelView;
    /**
     * True between showPanel and hidePanel; both methods check it, so neither acts twice in a row.
     */
    public boolean clipShowing = false;
    public View bottomRow;
    public View secondRow;
    public View chorusRow;
    public View sideRow;
    @Nullable
    public View playerView;
    public TextView modeTextLeft;
    public ImageView modeIconLeft;
    public TextView modeTextRight;
    public ImageView modeIconRight;
    public View clipButtonView;

    /**
     * Visibilities captured by showPanel and written back by hidePanel; savedPlayerVisibility is
     * only captured when playerView exists.
     */
    public int savedPanelVisibility;
    public int savedSecondRowVisibility;
    public int savedRowVisibility;
    public int savedSideVisibility;
    public int savedBottomVisibility;
    public int savedPlayerVisibility;
    /**
     * Stays true until the one-time automatic range is picked, either in onReady in FREE mode or
     * in onSelectionModeChanged for ordinal 3, which then clears it.
     */
    public boolean autoSelectPending = true;

    /**
     * 自由选择、点歌选择和合唱
     */
    public SlideSwitcher.OnSlideSwitchListener modeSliderListener = this::onModeChanged;

    /**
     * For each slider index, the mode and clip range last used there; onModeChanged fills these so
     * that switching back restores the earlier choice.
     */
    public SparseArray<SelectionMode> modeByIndex = new SparseArray<>();
    public SparseArray<ClipRange> clipRangeByIndex = new SparseArray<>();

    public KtvModePresenter() {
    }

    @Override
    public void onCreate() {
        View rootView = this.rootView;
        if (rootView != null) {
            // The stub is inflated before super.onCreate runs; doBindView later reassigns
            // leftModeContainer to the view found by id.
            ViewStub stub = (ViewStub) rootView.findViewById(R.id.fast_mv_mode_selector_container_stub);
            if (stub != null) {
                leftModeContainer = stub.inflate();
            }
        }
        super.onCreate();
    }

    @Override
    public void doBindView(View rootView) {
        leftModeContainer = rootView.findViewById(R.id.fast_mv_mode_container);
        rightModeContainer = rootView.findViewById(R.id.fast_mv_mode_selector_container);
        // chorusRow and modeSlider resolve the same id and are therefore the same view, so hiding
        // one hides the other.
        chorusRow = rootView.findViewById(R.id.mode_slider);
        modeTextLeft = rootView.findViewById(R.id.tv_mode_text);
        panelView = rootView.findViewById(R.id.ktv_option_panel);
        bottomRow = rootView.findViewById(R.id.bottom_row);
        secondRow = rootView.findViewById(R.id.reverb_and_filter_row);
        modeTextRight = rootView.findViewById(R.id.tv_mode_text_selector);
        sideRow = rootView.findViewById(R.id.side_row);
        modeIconLeft = rootView.findViewById(R.id.iv_mode_icon);
        playerView = rootView.findViewById(R.id.player_container);
        modeIconRight = rootView.findViewById(R.id.iv_mode_icon_selector);
        closeView = rootView.findViewById(R.id.v_close);
        modeSlider = rootView.findViewById(R.id.mode_slider);
        soloButton = rootView.findViewById(R.id.tv_solo);
        clipButtonView = rootView.findViewById(R.id.clip_container);


        // Each click listener is attached only when its view exists in this layout.
        View.OnClickListener modeSelectorClick = this::onShowPanelClick;
        View modeSelectorContainer = rootView.findViewById(R.id.fast_mv_mode_selector_container);
        if (modeSelectorContainer != null) {
            modeSelectorContainer.setOnClickListener(modeSelectorClick);
        }

        View.OnClickListener modeContainerClick = this::onModeContainerClick;
        View modeContainer = rootView.findViewById(R.id.fast_mv_mode_container);
        if (modeContainer != null) {
            modeContainer.setOnClickListener(modeContainerClick);
        }


        View.OnClickListener modeClipRootClick = this::onClipClick;
        View clipRoot = rootView.findViewById(R.id.clip_container);
        if (clipRoot != null) {
            clipRoot.setOnClickListener(modeClipRootClick);
        }
    }


    @Override
    public void onMusicBound(Music music, KtvRecordContext recordContext) {
        // A locked mode hides the slider for the whole binding.
        if (panel.isModeLocked()) {
            modeSlider.setVisibility(View.GONE);
        }

        // When free clipping is not supported for this music and minimum duration, the whole song
        // is forced: FULL mode with range 0..originLength.
        if (!isClipReady()) {
            currentMode = SelectionMode.FULL;
            panel.selectionMode = SelectionMode.FULL;
            applyRange(SelectionMode.FULL, 0, panel.originLength);
        }
        // Both fields then follow the context, which keeps any mode already set in it when
        // clipping is supported.
        currentMode = panel.selectionMode;
        pendingMode = panel.selectionMode;

        // 底部默认隐藏
        soloButton.setTranslationY(bottomOffset);

        modeIconLeft.setVisibility(View.GONE);
        modeIconLeft.setEnabled(false);
        modeTextLeft.setEnabled(false);
        modeTextLeft.setVisibility(View.GONE);

        modeIconRight.setVisibility(View.GONE);
        modeIconRight.setEnabled(false);
        modeTextRight.setEnabled(false);
        modeTextRight.setVisibility(View.GONE);

        refreshModeUi();

        soloButton.setOnClickListener(this::onCloseClick);

        modeSlider.setOnSlideSwitchListener(modeSliderListener);
        modeSlider.setMinSwitchInterval(350);
        // Slider index 2 means chorus, 0 free and 1 whole song, matching how onModeChanged maps
        // indices back to modes.
        if (panel.chorusInfo.mMode == 1) {
            modeSlider.selectItem(2);
        } else if (panel.selectionMode == SelectionMode.FREE) {
            modeSlider.selectItem(0);
        } else {
            modeSlider.selectItem(1);
        }
    }

    @Override
    public void onStateChanged(KtvRecordContext.RecordState oldState, KtvRecordContext.RecordState newState) {
        if (panel.isModeLocked()) {
            return;
        }
        // The slider shows only in UNSTART, before recording begins; the clip button follows
        // through refreshClipVisibility.
        if (panel.state == KtvRecordContext.RecordState.UNSTART) {
            modeSlider.setVisibility(View.VISIBLE);
        } else {
            modeSlider.setVisibility(View.GONE);
        }

        refreshClipVisibility();
    }

    @Override
    public void onUnbind() {
        hidePanel();
    }

    /**
     * Every call writes pendingMode, clippedLyrics, selectionMode and the clip range; lyrics are
     * cut to the given start and duration only for modes whose mUseFullRange is false.
     */
    public final void applyRange(SelectionMode newMode, int from, int duration) {
        Logger.debug("ktv_log", "rang change: " + newMode + ", start = " + from + ", duration = " + duration);
        pendingMode = newMode;
        ClipRange range = new ClipRange(from, duration);
        Lyrics lyrics = panel.lyrics;
        if (!newMode.mUseFullRange) {
            // If clipping throws, the unclipped lyrics are stored, so clippedLyrics is still set.
            try {
                lyrics = ViewPaddingUtils.clipLyrics(lyrics, range.start, range.duration);
            } catch (Exception e) {
                // keep the full lyrics when clipping fails
            }
        }
        panel.clippedLyrics = lyrics;

        panel.selectionMode = newMode;
        panel.applyClipRange(range);
    }

    @Override
    public void onModeChanged(int from, int to) {
        // The range being left is saved under its index, except index 0 while in FULL. E.g. moving
        // from 1 to 0 stores the FULL range under 1, and a later move from 0 to 1 restores it
        // through applyRange instead of resetting it.
        if (from != 0 || panel.selectionMode != SelectionMode.FULL) {
            modeByIndex.put(from, panel.selectionMode);
            clipRangeByIndex.put(from, panel.clipRange);
        }
        SelectionMode mode = modeByIndex.get(to);
        ClipRange range = clipRangeByIndex.get(to);
        if (mode != null && range != null) {
            currentMode = mode;
            refreshModeUi();
            applyRange(mode, range.start, range.duration);
        } else {
            // With nothing saved for the target, index 1 becomes FULL, 2 CHORUS and any other
            // FREE, handled as if that mode event had arrived.
            onSelectionModeChanged(to == 1 ? SelectionMode.FULL : to == 2 ? SelectionMode.CHORUS : SelectionMode.FREE);
        }
        refreshClipVisibility();
    }

    public final void refreshModeUi() {
        modeIconLeft.setImageResource(currentMode.mSelectorResV2);
        modeTextLeft.setText(currentMode.mText);
        modeIconRight.setImageResource(currentMode.mSelectorResV2);
        modeTextRight.setText(currentMode.mText);


        // When locked, both containers are dimmed to 0.3 in song mode or made fully transparent
        // otherwise, then disabled, and the slider and clip button are hidden.
        if (panel.isModeLocked()) {
            leftModeContainer.setAlpha((panel.ktvMode == KtvMode.SONG) ? 0.3f : 0.0f);
            rightModeContainer.setAlpha((panel.ktvMode == KtvMode.SONG) ? 0.3f : 0.0f);
            leftModeContainer.setEnabled(false);
            rightModeContainer.setEnabled(false);

            chorusRow.setVisibility(View.GONE);
            clipButtonView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPanelOpened() {
        refreshModeUi();
    }

    public final void refreshClipVisibility() {

        // The clip button is considered only when unlocked, with the slider visible and
        // preparation READY; otherwise it becomes INVISIBLE and keeps its layout space.
        if (!panel.isModeLocked() && modeSlider.getVisibility() == View.VISIBLE
                && panel.prepareStatus == KtvRecordContext.ScoreCallback.READY) {

            // Chorus or FREE mode with non-empty clipped lyrics shows it; FREE with no lyrics
            // leaves its visibility unchanged; other cases make it INVISIBLE.
            if (panel.chorusInfo.mMode == 1 && panel.clippedLyrics != null && !panel.clippedLyrics.mLines.isEmpty()) {
                clipButtonView.setVisibility(View.VISIBLE);
            } else if (panel.selectionMode == SelectionMode.FREE) {
                if (panel.clippedLyrics != null && !panel.clippedLyrics.mLines.isEmpty()) {
                    clipButtonView.setVisibility(View.VISIBLE);
                }
            } else {
                clipButtonView.setVisibility(View.INVISIBLE);
            }
        } else {
            clipButtonView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onReady() {
        if (panel.isModeLocked()) {
            return;
        }

        refreshClipVisibility();

        // The first READY in FREE mode picks a default range once: the music's own begin/end
        // window when free clipping is supported, otherwise the span of the first eight lyric
        // lines.
        if (panel.selectionMode == SelectionMode.FREE && autoSelectPending) {
            autoSelectPending = false;
            if (isClipReady()) {
                applyDefaultRange();
            } else {
                applyFirstVerseRange();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectionModeChanged(SelectionMode mode) {
        currentMode = mode;
        if (mode == SelectionMode.HOT) {
            AnimationUtils2.logSelectionMode(panel, "4");
        } else if (mode == SelectionMode.FREE) {
            AnimationUtils2.logSelectionMode(panel, "5");
        } else {
            AnimationUtils2.logSelectionMode(panel, "3");
        }

        refreshModeUi();
        // Any mode change closes an open panel.
        if (clipShowing) {
            hidePanel();
        }

        // modes are told apart by their declaration order
        int ordinal = mode.ordinal();
        // Ordinals 0 and 2 reset to the whole song (0..originLength), ordinal 3 takes the one-time
        // default range while autoSelectPending is set, and other ordinals keep the current range.
        // Reordering SelectionMode changes which modes match.
        if (ordinal == 0 || ordinal == 2) {
            applyRange(mode, 0, panel.originLength);
        } else if (ordinal == 3 && autoSelectPending) {
            autoSelectPending = false;
            if (isClipReady()) {
                applyDefaultRange();
            } else {
                applyFirstVerseRange();
            }
        }

        refreshClipVisibility();
    }

    public final boolean isClipReady() {
        return KtvRangeHelper.supportsFreeClip(music, panel.minDuration);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordPermissionGranted(RecordPermissionGrantedEvent event) {
        // The panel opens on its own only when preparation is READY, camera and microphone
        // permissions are both held, and the stored count is at most 3. Since the count then rises
        // by one, this happens on at most four grants.
        if (panel.prepareStatus != KtvRecordContext.ScoreCallback.READY) {

            return;
        }

        int melodyDialogTimes = PreferenceHolder.preferences.getInt("melody_selection_dialog_times", 0);
        if (melodyDialogTimes > 3) {
            return;
        }

        if (!PermissionHelper.hasPermission((Context) getActivity(), Manifest.permission.CAMERA)) {
            return;
        }

        if (!PermissionHelper.hasPermission((Context) getActivity(), Manifest.permission.RECORD_AUDIO)) {
            return;
        }

        PreferenceHolder.preferences.edit().putInt("melody_selection_dialog_times", melodyDialogTimes + 1).apply();

        showPanel();
    }

    public void showFreeModeToast() {
        SelectionMode mode = SelectionMode.FREE;
        String modeText = getContext().getString(mode.mText);
        CommonUtils.showToast(getContext().getString(2131692386, modeText));
    }

    public void showPanel() {
        // Snapshot of row visibilities that hidePanel restores, taken only while the panel is
        // closed, so a second call before hidePanel keeps it.
        if (clipShowing) {
            return;
        }
        savedPanelVisibility = panelView.getVisibility();
        savedSecondRowVisibility = secondRow.getVisibility();
        savedRowVisibility = chorusRow.getVisibility();
        savedSideVisibility = sideRow.getVisibility();
        savedBottomVisibility = bottomRow.getVisibility();

        if (playerView != null) {
            savedPlayerVisibility = playerView.getVisibility();
        }

        // INVISIBLE keeps every row's layout space while the solo button slides in over 300 ms.
        ScreenUtils.setViewVisibility(playerView, View.INVISIBLE, false);
        ScreenUtils.setViewVisibility(panelView, View.INVISIBLE, false);
        ScreenUtils.setViewVisibility(secondRow, View.INVISIBLE, false);
        ScreenUtils.setViewVisibility(chorusRow, View.INVISIBLE, false);
        ScreenUtils.setViewVisibility(sideRow, View.INVISIBLE, false);
        ScreenUtils.setViewVisibility(bottomRow, View.INVISIBLE, false);

        soloButton.animate().translationY(0).setDuration(300);
        clipShowing = true;
        // A MagicEvent carrying true announces the open state; hidePanel posts the same event with
        // false.
        EventBus.getDefault()
                .post(
                        new MagicEvent(
                                RecordType.VIDEO,
                                MagicEvent.EventSourceType.KTV_OPTION,
                                getActivity(),
                                true));
    }

    /**
     * Restores the snapshot taken by showPanel. Does nothing while the panel is not open.
     */
    public final void hidePanel() {
        if (!clipShowing) {
            return;
        }
        ScreenUtils.setViewVisibility(panelView, savedPanelVisibility, false);
        ScreenUtils.setViewVisibility(playerView, savedPlayerVisibility, false);
        ScreenUtils.setViewVisibility(secondRow, savedSecondRowVisibility, false);
        ScreenUtils.setViewVisibility(chorusRow, savedRowVisibility, false);
        ScreenUtils.setViewVisibility(sideRow, savedSideVisibility, false);
        ScreenUtils.setViewVisibility(bottomRow, savedBottomVisibility, false);

        clipShowing = false;
        // The solo button slides back to bottomOffset, the same position onMusicBound sets.
        soloButton.animate().translationY(bottomOffset).setDuration(300);
        EventBus.getDefault()
                .post(
                        new MagicEvent(
                                RecordType.VIDEO,
                                MagicEvent.EventSourceType.KTV_OPTION,
                                getActivity(),
                                false));
    }

    public final void applyDefaultRange() {
        // When the last clipped line ends after mKtvEndTime, the range is stretched to that line's
        // end. E.g. begin 10000, end 60000 and a last line at 58000 lasting 4000 give start 10000
        // and duration 62000 - 10000 = 52000. Otherwise the range is mKtvBeginTime to mKtvEndTime.
        if (panel.clippedLyrics != null && !panel.clippedLyrics.mLines.isEmpty()) {
            Lyrics.Line lastLine = panel.clippedLyrics.mLines.get(panel.clippedLyrics.mLines.size() - 1);
            if (lastLine.mStart + lastLine.mDuration > music.mKtvEndTime) {
                applyRange(SelectionMode.FREE, music.mKtvBeginTime, lastLine.mStart + lastLine.mDuration - music.mKtvBeginTime);
                Logger.log("ktv_log", "begin：" + music.mKtvBeginTime + "-" + lastLine);
                return;
            }
        }
        applyRange(SelectionMode.FREE, music.mKtvBeginTime, music.mKtvEndTime - music.mKtvBeginTime);
    }

    public void onClipClick(View v) {
        // Only an activity of this type can start the clip screen for a callback; otherwise the
        // click does nothing.
        if (!(getActivity() instanceof GifshowActivity)) {
            return;
        }
        GifshowActivity activity = (GifshowActivity) getActivity();
        Intent intent = new Intent(activity, KtvClipActivity.class);
        // The extras include the music, length limits, chorus flag and the line indices last
        // returned in onActivityResult.
        intent.putExtra("ktv_music", music);
        intent.putExtra("musicOriginLength", panel.originLength);
        intent.putExtra("minDuration", panel.minDuration);
        intent.putExtra("chorus", panel.chorusInfo.mMode);
        intent.putExtra("ktv_cover_cache_key", panel.coverCacheKey);
        intent.putExtra("purpose", panel.purpose);
        intent.putExtra("musicClippedStartLine", panel.clippedStartLine);
        intent.putExtra("musicClippedEndLine", panel.clippedEndLine);
        // Request code 8320 is the one matched in onActivityResult.
        activity.startActivityForCallback(intent, 8320, this);

        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.type = 1;
        elementPackage.action2 = "FREE_CHOICE";
        JsonObject params = new JsonObject();
        // The logged type is free_choice for chorus mode 0 and chorus for any other value.
        params.addProperty("type", panel.chorusInfo.mMode == 0 ? "free_choice" : "chorus");
        elementPackage.params = params.toString();
        ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
        contentPackage.musicDetailPackage = GameZoneRouter.buildMusicDetailPackage(music);
        ClientLogger.logEvent(1, elementPackage, contentPackage);
    }

    public final void applyFirstVerseRange() {
        if (panel.lyrics == null || panel.lyrics.mLines.isEmpty() || panel.lyrics.mLines.size() <= 8) {
            applyRange(SelectionMode.FREE, 0, panel.originLength);        // 自由选择
            return;
        }

        int thirdEnd = panel.lyrics.mLines.get(8).mStart;
        int firstStart = panel.lyrics.mLines.get(0).mStart;
        applyRange(SelectionMode.FREE, panel.lyrics.mLines.get(0).mStart, thirdEnd - firstStart);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 8320: {
                // A successful result applies the returned start and length in FREE mode and
                // closes the panel 100 ms later. Missing extras default to start 0 and a length of
                // mDuration multiplied by 1000.
                if (resultCode == Activity.RESULT_OK && data != null) {

                    AnimationUtils2.logClipResult(music, this.panel, true);

                    ThreadUtils.mainHandler.postDelayed(this::hidePanel, 100L);

                    int start = data.getIntExtra("musicClippedStart", 0);
                    int duration = data.getIntExtra("musicClippedLength", (int) (music.mDuration * 1000));
                    panel.clippedStartLine = data.getIntExtra("musicClippedStartLine", 0);
                    panel.clippedEndLine = data.getIntExtra("musicClippedEndLine", 0);
                    applyRange(SelectionMode.FREE, start, duration);
                } else {
                    // A cancel, or a result without data, reverts the shown mode to pendingMode
                    // without touching the range.
                    currentMode = pendingMode;
                    refreshModeUi();
                    AnimationUtils2.logClipResult(music, this.panel, false);
                }
            }
            default:
                break;
        }
    }

    public final void setSoloMode() {
        Logger.info("ktv_log", "asSolo");
        // Solo sets chorus mode 0, broadcasts the chorus info and hides the close view.
        panel.chorusInfo.mMode = 0;
        EventBus.getDefault().post(panel.chorusInfo);
        closeView.setVisibility(View.INVISIBLE);
    }

    public void onShowPanelClick(View v) {
        showPanel();
    }

    public void onCloseClick(View v) {
        hidePanel();
    }

    public void onModeContainerClick(View v) {
        showPanel();
    }

    public void onModeItemClick(View v, int viewId) {
        // The free and full items switch to solo and post their mode for onSelectionModeChanged;
        // any other item makes this user chorus initiator with mode 1.
        if (viewId == R.id.fast_mv_free_layout) {
            setSoloMode();
            EventBus.getDefault().post(SelectionMode.FREE);
        } else if (viewId == R.id.fast_mv_full_layout) {
            setSoloMode();
            EventBus.getDefault().post(SelectionMode.FULL);
        } else {
            Logger.info("ktv_log", "asInitiator");
            panel.chorusInfo.mMode = 1;
            EventBus.getDefault().post(panel.chorusInfo);
            closeView.setVisibility(View.VISIBLE);
        }

        String type, name;
        // The log reads the state after the posts above: chorus for any nonzero chorus mode,
        // otherwise whole_song for FULL, otherwise free_choice.
        type = (panel.ktvMode == KtvMode.SONG) ? "music" : "mv";
        if (panel.chorusInfo.mMode != 0) {
            name = "chorus";
        } else if (panel.selectionMode == SelectionMode.FULL) {
            name = "whole_song";
        } else {
            name = "free_choice";
        }

        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.type = 1;
        elementPackage.action2 = "SING_MODE";
        JsonObject params = new JsonObject();
        params.addProperty("type", type);
        params.addProperty("name", name);
        elementPackage.params = params.toString();
        ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
        contentPackage.musicDetailPackage = GameZoneRouter.buildMusicDetailPackage(this.music);
        ClientLogger.logEvent(1, elementPackage, contentPackage);
    }
}
