/*
 * Builds a strip of up to four record-mode tabs from the record plugin's mode config and keeps the
 * selected tab matched to the current record mode. It also shows or hides the strip as recording
 * starts and stops, panels open and magic events arrive. onViewCreated registers on the event bus
 * and hands tab building to postInit. bindTabGroup inflates the strip and fills modeIndexMap,
 * which selectTabForMode later searches by value. tabGroup stays null when there are fewer than
 * two modes or no stub or group view is found, so most methods check it before use.
 */
package app.camera.effects.controller;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.kuaishou.edit.draft.Shoot;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.camera.record.CameraActivity;
import com.yxcorp.gifshow.camera.record.base.CurrentStatus;
import com.yxcorp.gifshow.camera.record.tab.CameraScrollTabViewGroup;
import com.yxcorp.gifshow.plugin.impl.record.RecordPlugin;

import app.post.EventBusHelper;
import app.camera.anim.ViewAnimator;
import app.main.core.camera.record.base.RecordFragmentContext;
import app.base.main.camera.record.handler.MagicGuideEventHandler;
import app.camera.effects.style.TabResources;
import app.edit.draft.core.DraftHolder;
import app.edit.draft.core.event.RecordStateEvent;
import app.live.tab.icon.RecordModuleConfig.RecordModeItem;
import app.live.tab.icon.RecordType;
import app.project.event.MagicEvent;
import app.project.event.MagicEvent.EventSourceType;
import core.view.EmptyCallback;
import core.view.VisibilityAnimation;
import app.util.CommonUtils;
import app.utility.ScreenUtils;
import app.availability.PluginManager;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScrollTabPresenter extends BaseCameraController {

    /**
     * Fed every MagicEvent that passes the filter in onEventMainThread; its panel-shown state and
     * shown count decide whether those events hide the tabs.
     */
    public final MagicGuideEventHandler modeTracker = new MagicGuideEventHandler(RecordType.VIDEO);

    /**
     * Null until bindTabGroup finds the inflated group, and stays null when there are fewer than
     * two modes.
     */
    @Nullable
    public CameraScrollTabViewGroup tabGroup;

    public final RecordPageHost pageContext;
    /**
     * Read once when the presenter is built; only the first four items get tabs.
     */
    public final List<RecordModeItem> recordModes =
            PluginManager.get(RecordPlugin.class).getRecordModuleConfig().modeItems;

    // tab view id -> record mode
    public final SparseArray<Integer> modeIndexMap = new SparseArray<>();

    /**
     * Nothing in this class assigns it; animateTabs passes it unchanged to
     * ViewAnimator.animateVisibility.
     */
    public int pendingIndex = Integer.MIN_VALUE;

    public ScrollTabPresenter(@NonNull RecordType type, @NonNull RecordPageHost ctx) {
        super(type, ctx);
        pageContext = ctx;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // With no modes or a single mode there is nothing to switch between, so the presenter
        // neither registers for events nor builds tabs.
        if (CommonUtils.isEmptyCollection(recordModes) || recordModes.size() == 1) return;
        EventBusHelper.register(this);
        postInit(new ModeTabsBuildRunnable(this, view));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
    }

    @Override
    public void updateCurrentStatus(CurrentStatus status) {
        // A missing tab group counts as not sliding.
        status.modeTabSliding = this.tabGroup != null && this.tabGroup.sliding;
    }

    @Override
    public void onRecordingReset() {
        updateTabVisibility(true, true);
    }

    @Override
    public void onRecordingPaused() {
        // Tabs return on pause only if isRecording already reports false.
        if (!isRecording()) {
            updateTabVisibility(true, true);
        }
    }

    @Override
    public void onRecordingResumed() {
        // updateTabVisibility(false, …) always resolves to INVISIBLE, so the tabs hide without
        // animation while recording.
        updateTabVisibility(false, false);
    }

    @Override
    public void refreshTabsOnResume() {
        updateTabVisibility(false, false);
    }

    @Override
    public void onRecordModeSelected(int mode) {
        this.recordMode = mode;
        // Mode 5 hides the strip and skips tab selection; selectTabForMode would ignore mode 5
        // anyway.
        if (mode == 5) {
            ((RecordFragmentContext) pageContext).recordEvents.getVisibilityController()
                    .setVisibility(this.tabGroup, View.INVISIBLE, new VisibilityAnimation(), new EmptyCallback(), null);
            return;
        }
        ((RecordFragmentContext) pageContext).recordEvents.getVisibilityController()
                .setVisibility(this.tabGroup, View.VISIBLE, new VisibilityAnimation(), new EmptyCallback(), null);
        if (this.tabGroup != null) {
            this.tabGroup.setEnabled(true);
        }
        selectTabForMode(mode);
    }

    @Override
    public void onRecordModeChanged(RecordStateEvent evt) {
        int mode;
        // Converts the draft's record-mode enum ordinal to a tab mode: 5 to 4, 3 to 2, 2 to 1, 1
        // to 0, and any other ordinal keeps the current mode so no switch happens. For example,
        // ordinal 3 while recordMode is 0 gives 2, which differs, so a CameraActivity is asked to
        // switch.
        switch (
                ((Shoot) ((DraftHolder) evt.getDraft()).getMessage()).getRecordMode().ordinal()) {
            case 5:  mode = 4; break;
            case 3:  mode = 2; break;
            case 2:  mode = 1; break;
            case 1:  mode = 0; break;
            default: mode = this.recordMode; break;
        }
        if (mode != this.recordMode) {
            GifshowActivity activity = this.activity;
            if (activity instanceof CameraActivity) {
                ((CameraActivity) activity).switchRecordMode(mode, pageContext);
            }
        }
        if (this.tabGroup != null) {
            // Selects by this.recordMode rather than the local mode computed above.
            selectTabForMode(this.recordMode);
            updateTabVisibility(false, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MagicEvent evt) {
        // Drops events for another record type or activity, events from the more-options source,
        // and all events outside video mode.
        if (evt.recordType != recordType || !MagicEvent.isForActivity(activity, evt)
                || evt.source == EventSourceType.MORE_OPTION || !isVideoMode()) return;

        // The tracker is updated before the skip check, so skipped events still count toward its
        // state.
        modeTracker.onMagicEvent(evt);
        if (evt.shouldSkip()) return;

        // Animated events and magic-source events fade the strip; all others change its visibility
        // instantly.
        boolean quickJump = evt.isAnimated() || evt.source == EventSourceType.MAGIC;
        // A guide counts as open only while a panel is shown, and then if nothing has been shown
        // yet, the source is not prettify, or the event is showing. Example: panel shown, count 2,
        // prettify source, showing false gives false.
        boolean openGuide = modeTracker.isAnyPanelShown()
                && (modeTracker.getShownCount() < 1 || evt.source != EventSourceType.PRETTIFY || evt.showing);

        // Tabs show only when no guide is open and the panel state is not showing, and never
        // during recording or when the host asks for hidden tabs.
        if (!openGuide && !((RecordFragmentContext) this.pageContext).getPanelState().showing) {
            // Show tabs
            if (isRecording()) return;
            if (this.pageContext != null && this.pageContext.shouldHideTabs()) return;
            if (quickJump) {
                animateTabs(true);
            } else {
                ScreenUtils.setVisibility(this.tabGroup, View.VISIBLE, false);
            }
            if (this.tabGroup != null) this.tabGroup.setEnabled(true);
        } else {
            // Hide tabs
            if (quickJump) {
                // When the panel is showing but no guide is open, this animates toward visible
                // rather than hidden.
                animateTabs(!openGuide);
            } else {
                // 4 equals View.INVISIBLE; the zero duration hides the strip at once.
                ScreenUtils.setVisibilityWithDuration(this.tabGroup, 4, 0L, null);
            }
            if (this.tabGroup != null) this.tabGroup.setEnabled(false);
        }
    }

    public void bindTabGroup(View rootView) {
        ViewStub stub = (ViewStub) rootView.findViewById(2131309228);
        // ViewStub removes itself from the hierarchy once inflated, so a second call finds no stub
        // and leaves the current tabs as they are.
        if (stub == null) return;
        View inflated = stub.inflate();
        this.tabGroup = (CameraScrollTabViewGroup) inflated.findViewById(2131297364);
        if (this.tabGroup == null) return;

        // Cleared so that ids from an earlier build do not remain.
        modeIndexMap.clear();
        int[] tabIds = {
                2131307178,
                2131307179,
                2131307180,
                2131307181
        };
        // Bounded by the four tab ids, so a fifth configured mode gets no tab.
        for (int i = 0; i < recordModes.size() && i < 4; i++) {
            RecordModeItem item = recordModes.get(i);
            TextView tv = (TextView) ScreenUtils.inflate(activity, 2131493260);
            tv.setTag(Integer.valueOf(item.nameRes));
            tv.setText(item.nameRes);
            tv.setId(tabIds[i]);
            
            // The key is the tab's view id, so selectTabForMode finds a tab by searching the
            // values for a mode and reading back its key.
            modeIndexMap.put(tabIds[i], item.recordMode);
            ((ViewGroup) this.tabGroup).addView(tv);
        }
        this.tabGroup.setSelectedTextColor(2131099874);
        this.tabGroup.setIndicator(4.0f, 0.0f, 1.0f, TabResources.indicatorColor);
        // A group that has not been laid out yet gets a global layout listener.
        if (!ViewCompat.isLaidOut((View) this.tabGroup)) {
            ((ViewGroup) this.tabGroup).getViewTreeObserver()
                    .addOnGlobalLayoutListener(new TabLayoutListener(this));
        }
        // Falls back to mode 0 when the current mode has no tab. For example, recordMode 4 with
        // only modes 0, 1 and 2 configured selects mode 0.
        int initMode = modeIndexMap.indexOfValue(this.recordMode) >= 0 ? this.recordMode : 0;
        selectTabForMode(initMode);
        this.tabGroup.setOnTabSelected(new TabSelectedListener(this));
        // && binds tighter than ||, so the tabs start hidden when the host asks for that or
        // recording is under way.
        boolean shouldAnimate = this.pageContext != null && this.pageContext.shouldHideTabs()
                || isRecording();
        updateTabVisibility(!shouldAnimate, false);
    }

    public final void updateTabVisibility(boolean requestShow, boolean animated) {
        // All four conditions must hold: not recording, a show request, video mode and no visible
        // panels.
        boolean willShow = !isRecording()
                && requestShow
                && isVideoMode()
                && ((RecordFragmentContext) this.pageContext).getPanelState().getVisibleCount() == 0;
        ScreenUtils.setVisibility(this.tabGroup, willShow ? View.VISIBLE : View.INVISIBLE, animated);
        if (willShow && this.tabGroup != null) {
            this.tabGroup.setEnabled(true);
        }
    }

    public final void animateTabs(boolean visible) {
        if (this.tabGroup == null) return;
        // Skips the animation when the strip is already in the target state; hiding checks only
        // INVISIBLE, so a GONE strip still animates.
        if ((visible && ((ViewGroup) this.tabGroup).getVisibility() == View.VISIBLE)
                || (!visible && ((ViewGroup) this.tabGroup).getVisibility() == View.INVISIBLE)) return;
        ViewAnimator.animateVisibility((View) this.tabGroup, visible, this.pendingIndex, null);
    }

    public final void selectTabForMode(@RecordPlugin.RecordMode int recordMode) {
        // Modes 5 and 3 never move the selection.
        if (this.tabGroup == null || 5 == recordMode || 3 == recordMode) return;
        // Returns the first matching entry, or a negative index when no tab carries this mode, in
        // which case nothing is selected.
        int index = modeIndexMap.indexOfValue(recordMode);
        if (index >= 0) this.tabGroup.selectTab(modeIndexMap.keyAt(index));
    }
}
