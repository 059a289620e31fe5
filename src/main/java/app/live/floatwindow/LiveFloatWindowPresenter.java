/*
 * Offers a floating-window item in the live audience "more" page and, when it is tapped, moves
 * playback into a floating window and closes the activity. The item is wired up in onBindPlayer
 * only for streams that are not music station or vertical, and only while the feature is enabled.
 * It is hidden whenever a voice party is active, tracked through a state listener. Bind registers
 * the state listener, the page listener and the event bus, and unbind removes them. A show event
 * carries the posting activity's identity hash, so every other bound presenter closes its own
 * activity.
 */
package app.live.floatwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.activitycontext.ActivityContext;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.biz.BizUtil;
import app.runtime.AppConfig;
import app.dialog.PopupDialog;
import app.inject.InjectorProvider;
import app.live.base.context.LiveAudienceContext;
import live.audience.base.AudiencePresenter;
import app.live.bizstate.LiveBizStateService;
import app.live.config.LiveAudienceConfig;
import app.live.more.MoreItemState;
import app.live.more.MoreItemType;
import app.live.more.MorePageListener;
import app.live.vertical.util.VerticalLiveUtils;
import app.log.ClientLogger;
import mvps.Injector;
import app.post.EventBusHelper;
import app.post.PostUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint({ "PresenterInheritance" })
public class LiveFloatWindowPresenter extends AudiencePresenter implements Injector, InjectorProvider {

    @Inject
    public LiveAudienceContext liveContext;

    // One state object is reused: visibility changes mutate it and then resend it to the more
    // service. It starts hidden until bind decides.
    public final MoreItemState floatState = new MoreItemState(View.GONE, this::onFloatButtonClick);

    @Inject("LIVE_AUDIENCE_FLOATING_WINDOW_SERVICE")
    public LiveFloatWindowController.FloatWindowService floatWindowService;

    public LiveBizStateService.StateListener voicePartyListener = this::onPartyStateChanged;
    public MorePageListener pageListener = new LiveFloatWindowPresenter$MorePageListener(this);

    public void onFloatButtonClick(View view) {
        // Without permission to draw overlays, a dialog is shown instead and nothing is logged or
        // opened; its positive button asks for the permission.
        if (!PostUtils.canDrawOverlays(AppConfig.getHost().getAppContext())) {
            PopupDialog.Builder builder = new PopupDialog.Builder(ActivityContext.instance.getCurrentActivity());
            builder.setTitleRes(2131693224);
            builder.setMessageRes(2131693223);
            builder.setPositiveTextRes(2131694438);
            builder.setNegativeTextRes(2131693762);
            builder.positiveListener = LiveFloatWindowPresenter::onPermissionDialogClick;
            BizUtil.show(builder);
            return;
        }
        ClientContent.LiveStreamPackage p = this.liveContext.liveLogHelper.buildLiveStreamPackage();
        ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
        contentPackage.liveStreamPackage = p;
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "MORE_FLOAT_BUTTON";
        ClientLogger.logEvent(1, elementPackage, contentPackage);
        // The show event tells other bound instances to finish their activities.
        floatWindowService.showFloatingWindow(2);
        EventBus.getDefault().post(new FloatWindowShowEvent(System.identityHashCode(getActivity())));
        // The finish is deferred to a later message on this thread's looper rather than done
        // inside the click callback.
        new Handler().post(this::finishActivity);
    }

    public static void onPermissionDialogClick(PopupDialog dialog, View view) {
        PostUtils.requestOverlayPermission((Context) ActivityContext.instance.getCurrentActivity());
    }

    public void finishActivity() {
        getActivity().finish();
    }

    @Override
    public Object getObjectByTag(String str) {
        // Only the "injector" tag yields a value; every other tag gives null.
        if (str.equals("injector")) {
            return new LiveFloatWindowPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        // Adds this class's entry to the parent's map, mapping it to a new injector for "injector"
        // and to null for any other tag.
        Map<Class, Object> classObjectMap = super.getObjectsByTag(str);
        if (str.equals("injector")) {
            classObjectMap.put(LiveFloatWindowPresenter.class, new LiveFloatWindowPresenterInjector());
        } else {
            classObjectMap.put(LiveFloatWindowPresenter.class, null);
        }

        return classObjectMap;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FloatWindowShowEvent p) {
        // Every activity other than the one that posted the event is closed
        if (p.activityHash != System.identityHashCode(getActivity())) {
            getActivity().finish();
        }
    }

    public void onPartyStateChanged(LiveBizStateService.State party, boolean active) {
        // Only voice party changes matter: while one is active the floating-window item is hidden,
        // and when it ends the item is shown again.
        if (party == LiveBizStateService.StateType.VOICE_PARTY) {
            if (active) {
                MoreItemState state = this.floatState;
                state.visibility = View.GONE;
                this.liveContext.moreService.updateItem(MoreItemType.FLOATING_WINDOW, state);
            } else {
                MoreItemState state = this.floatState;
                state.visibility = View.VISIBLE;
                this.liveContext.moreService.updateItem(MoreItemType.FLOATING_WINDOW, state);
            }
        }
    }

    @Override
    public void onBindPlayer(boolean isRebind) {
        // Any of the three guards failing leaves the presenter unregistered, so the item stays
        // hidden and no events arrive.
        if (!this.liveContext.feed.isMusicStationLive()) {
            if (LiveAudienceConfig.isFloatingWindowEnabled()) {
                if (!VerticalLiveUtils.isVerticalLive(this.liveContext.feed)) {
                    this.liveContext.bizStateService.addListener(voicePartyListener,
                            new LiveBizStateService.State[] { LiveBizStateService.StateType.VOICE_PARTY });
                    this.liveContext.moreService.addPageListener(this.pageListener);
                    EventBusHelper.register(this);
                    // The initial visibility is set from the current voice party state at bind
                    // time.
                    if (this.liveContext.bizStateService.isActive(LiveBizStateService.StateType.VOICE_PARTY)) {
                        MoreItemState state = this.floatState;
                        state.visibility = View.GONE;
                        this.liveContext.moreService.updateItem(MoreItemType.FLOATING_WINDOW, state);
                    } else {
                        MoreItemState state= this.floatState;
                        state.visibility = View.VISIBLE;
                        this.liveContext.moreService.updateItem(MoreItemType.FLOATING_WINDOW, state);
                    }
                }
            }
        }
    }

    @Override
    public void onUnbindPlayer(boolean isRebind) {
        // Undoes each registration made in onBindPlayer.
        this.liveContext.bizStateService.removeListener(voicePartyListener, new LiveBizStateService.State[] { LiveBizStateService.StateType.VOICE_PARTY });
        this.liveContext.moreService.removePageListener(this.pageListener);
        EventBusHelper.unregister(this);
    }
}
