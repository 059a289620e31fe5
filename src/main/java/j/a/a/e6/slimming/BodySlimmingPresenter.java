/*
 * Shows a slimming guide tip while body slimming is the active magic and is switched on. Several
 * inputs feed one path: the face-magic slimming callback, slimming state changes, panel-hide
 * events and magic events all call scheduleRefresh, which posts a SlimmingRefreshTask to the main
 * thread. updateSlimmingViewVisibility decides from slimmingActive, the effect's lock and the
 * controller's slimming flag. The tip needs effectController, which attachHost sets. initViews and
 * onDestroyView pair the EventBus registration, and attachHost and onDestroyView pair the
 * slimming-listener registration.
 */
package j.a.a.e6.slimming;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.kwai.video.westeros.models.BodySlimmingAdjustType;
import com.kwai.video.westeros.v2.faceless.FaceMagicController;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.prettify.utils.PrettifyHelper;

import app.post.EventBusHelper;
import app.main.core.camera.record.base.BaseGuidePresenter;
import app.capture.RecordPlanner;
import app.capture.RecordSession;
import app.core.main.capture.effect.FaceMagicEffectController;
import app.core.main.capture.effect.magic.body.BodySlimmingEffect;
import app.live.tab.icon.RecordType;
import app.page.tab.BaseFragment;
import app.project.event.MagicEvent;
import app.core.main.prettify.slimming.state.SlimmingState;
import app.core.main.widget.tips.TipsViewHolder;
import app.utility.ThreadUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BodySlimmingPresenter extends BaseGuidePresenter implements FaceMagicController.FaceMagicBodySlimmingListener {
    /**
     * Built in initViews from the stub; until then the visibility update does nothing.
     */
    public TipsViewHolder slimmingViewHolder;

    public ViewStub bodySlimmingStub;
    public SlimmingController controller;
    /**
     * Holds the last slimming flag read from the controller while unlocked; it is set only in
     * updateSlimmingViewVisibility.
     */
    public Boolean slimmingStatus;
    /**
     * True only after an active magic event from the body slimming source; a panel hide or another
     * magic turning active resets it.
     */
    public boolean slimmingActive;

    @Override // com.kwai.video.westeros.v2.faceless.FaceMagicController$FaceMagicBodySlimmingListener
    public void OnBodySlimmingStatusChanged(boolean enabled) {
        // The effect controller must be a BodySlimmingEffect for this cast; with none attached
        // yet, only the refresh runs.
        if (this.effectController != null) {
            ((BodySlimmingEffect) this.effectController).setSlimmingActive(enabled);
        }
        scheduleRefresh();
    }

    @Override // com.kwai.video.westeros.v2.faceless.FaceMagicController$FaceMagicBodySlimmingListener
    public void OnSingleBodySlimmingStatusChanged(BodySlimmingAdjustType bodySlimmingAdjustType, boolean enabled) {
    }

    public BodySlimmingPresenter(RecordType recordType, BaseFragment baseFragment, SlimmingController slimmingController) {
        super(recordType, baseFragment);
        this.controller = slimmingController;
    }

    /**
     * The observer is tied to the fragment's lifecycle, so LiveData stops delivering once the
     * fragment is destroyed.
     */
    public void observeSlimmingLiveData() {
        ((LiveData) this.controller.getSlimmingStatusHolder().liveData).observe(this.fragment, (Observer) new SlimmingStateObserver(this));
    }

    public void updateSlimmingViewVisibility() {
        boolean showTip;
        if (this.slimmingViewHolder != null) {
            if (this.slimmingActive && this.effectController != null) {
                // Reaching this line needs effectController to be set, which the condition
                // checks.
                Boolean isSlimmingLocked = ((BodySlimmingEffect) this.effectController).isSlimmingLocked();
                // A null lock counts as unlocked; a locked effect hides the tip whatever the
                // slimming flag says.
                if (isSlimmingLocked == null || !isSlimmingLocked.booleanValue()) {
                    Boolean isSlimmingOn = this.controller.getSlimmingStatusHolder().isSlimmingOn();
                    this.slimmingStatus = isSlimmingOn;
                    showTip = isSlimmingOn.booleanValue();
                } else {
                    showTip = false;
                }
            } else {
                showTip = false;
            }
            // Example: active, lock null and slimming on gives VISIBLE. Any false condition gives
            // GONE, but only when the holder reports shown.
            if (showTip) {
                this.slimmingViewHolder.findTipView(R.id.slimming_guide_tip).setVisibility(View.VISIBLE);
            } else if (this.slimmingViewHolder.isShown()) {
                this.slimmingViewHolder.findTipView(R.id.slimming_guide_tip).setVisibility(View.GONE);
            }
        }
    }

    public void scheduleRefresh() {
        ThreadUtils.runOnMainThread(new SlimmingRefreshTask(this));
    }

    public void onSlimmingStateChanged(SlimmingState slimmingState) {
        scheduleRefresh();
    }

    @Override
    public void attachHost(@NonNull RecordSession recordSession) {
        this.recordSession = recordSession;
        FaceMagicEffectController effectController = ((RecordPlanner) recordSession).effectController;
        this.effectController = effectController;
        // The listener is set only when the controller does not own slimming; onDestroyView checks
        // the same flag before clearing it.
        if (!this.controller.ownsSlimming && effectController != null) {
            effectController.setBodySlimmingListener(this);
        }
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        this.bodySlimmingStub = (ViewStub) view.findViewById(R.id.slimming_guide_tip_stub);
        this.slimmingViewHolder = new TipsViewHolder(this.bodySlimmingStub);
        // Registered here and unregistered in onDestroyView, so the event handlers below only run
        // between the two.
        EventBusHelper.register(this);
        addListener(new SlimmingStateListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (!this.controller.ownsSlimming) {
            FaceMagicEffectController effectController = this.effectController;
            if (effectController != null) {
                effectController.setBodySlimmingListener((FaceMagicController.FaceMagicBodySlimmingListener) null);
            }
        }
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PrettifyHelper.PanelHideAnimBeginEvent panelHideAnimBeginEvent) {
        // Hiding the panel always drops the active state before refreshing.
        this.slimmingActive = false;
        scheduleRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MagicEvent magicEvent) {
        if (MagicEvent.matches(this.eventOwner, magicEvent)) {
            MagicEvent.EventSourceType eventSourceType = magicEvent.sourceType;
            MagicEvent.EventSourceType bodySlimmingType = MagicEvent.EventSourceType.BODY_SLIMMING;
            // The event is handled when its source is body slimming or any magic turns active, and
            // active stays true only when both hold. Example: an active event from another source
            // sets false, an inactive body slimming event sets false, and an inactive event from
            // another source changes nothing.
            if (eventSourceType == bodySlimmingType || magicEvent.active) {
                boolean active = false;
                if (magicEvent.active && magicEvent.sourceType == bodySlimmingType) {
                    active = true;
                }
                this.slimmingActive = active;
                scheduleRefresh();
            }
        }
    }
}
