/*
 * Keeps the counters that decide when a share highlight may appear for a viewer. Each live stream
 * info update overwrites the allowed flag and the daily, per-stream and interaction counts from
 * the server. Between updates, share clicks and main-thread bus events raise the interaction count
 * locally. onBindPlayer loads the highlight config, subscribes to stream info, stamps the start
 * time and registers with the foreground listener, the live state listeners and the event bus.
 * onUnbindPlayer zeroes the time and counts and undoes those registrations, so bind and unbind
 * must be called in pairs.
 */
package app.live.audience.highlight;

import android.annotation.SuppressLint;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.provider.annotation.Provider;

import app.base.core.interact.live.event.InteractionEvent;
import app.post.EventBusHelper;
import app.singleton.SingletonRegistry;
import app.framework.runtime.lifecycle.ForegroundListener;
import app.inject.InjectorProvider;
import app.live.core.basic.LiveBasicContext;
import app.live.core.client.audience.comment.notice.HighlightItemService;
import app.live.core.client.audience.comment.notice.HighlightListener;
import app.live.core.client.audience.highlight.audience.HighlightManager;
import app.live.core.client.audience.highlight.model.ShareHighlightInfo;
import app.live.core.client.audience.interact.panel.event.AudienceActionEvent;
import app.live.core.client.audience.share.LiveShareManager;
import app.live.share.event.RedPackEvent;
import app.live.core.client.audience.state.listener.LiveStateListener;
import app.live.core.client.base.context.LiveContext;
import app.live.core.client.base.model.LiveStreamInfo;
import live.audience.base.AudiencePresenter;
import live.config.ConfigHolder;
import app.live.core.config.model.ShareHighlightConfig;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.Disposable;

@SuppressLint("PresenterInheritance")
public class AudienceHighlightPresenter extends AudiencePresenter implements InjectorProvider {
    /**
     * Copied from the server on each info update and not cleared on unbind, so it keeps its last
     * value until the next update arrives.
     */
    public boolean allowedShow;
    /**
     * Set from SystemClock.elapsedRealtime at bind and reset to 0 on unbind; this clock is in
     * milliseconds since boot, so wall-clock changes do not shift it.
     */
    public long lastShowTime;
    public int dailyShowCount;
    public int streamShowCount;
    /**
     * Seeded by the server and then incremented locally. The next info update replaces any local
     * increments: a local value of 3 becomes 1 if the update carries 1.
     */
    public int interactionCount;
    @Nullable
    public ShareHighlightConfig highlightInfo;
    @Provider("LIVE_AUDIENCE_COMMENT_NOTICE_HIGHLIGHT_ITEM_SERVICE")
    public final HighlightItemService highlightItemService = new HighlightItemServiceImpl(this);
    @Inject public LiveContext mLiveContext;
    @Inject("LIVE_BASIC_CONTEXT") public LiveBasicContext mControllerContext;
    @Inject("LIVE_AUDIENCE_HIGHLIGHT_SERVICE") public HighlightManager.HighlightService highlightService;
    @Inject public LiveShareManager.ShareService shareService;
    public HighlightListener highlightListener = new HighlightListenerImpl(this);
    public final LiveStateListener liveStateListener = new HighlightLiveStateListener(this);

    /**
     * Returns early if either the info or its highlight part is null, leaving all counters as they
     * were.
     */
    public void onLiveInfoUpdated(LiveStreamInfo info) throws Exception {
        if(info == null ) return;
        if(info.mLiveAudienceShareHighlightInfo == null )  return;
        // This local shadows the field of the same name; the ShareHighlightConfig field is left
        // untouched here.
        ShareHighlightInfo highlightInfo = info.mLiveAudienceShareHighlightInfo;
        this.allowedShow = highlightInfo.mAllowedShow;
        this.dailyShowCount = highlightInfo.mCurrentShowCountInOneDay;
        this.streamShowCount = highlightInfo.mCurrentShowCountInOneStream;
        this.interactionCount = highlightInfo.mCurrentInterActivityCount;
    }

    /**
     * Adds exactly one per call; the string argument is ignored.
     */
    public void onShareClicked(String s) {
        this.interactionCount += 1;
    }

    @Override
    public void onBindPlayer(boolean playerInited) {
        this.highlightInfo = ConfigHolder.get(ShareHighlightConfig.class);

        // The subscription goes into the base presenter's disposables, and every emission re-seeds
        // the counters through onLiveInfoUpdated.
        Disposable cameraDisposable = mLiveContext.liveStreamInfoStore.observe().subscribe(info -> this.onLiveInfoUpdated(info));
        disposables.add(cameraDisposable);
        this.lastShowTime = SystemClock.elapsedRealtime();
        SingletonRegistry.get(ForegroundListener.class).register(this);
        mLiveContext.liveStateListeners.addListener(this.liveStateListener);
        EventBusHelper.register(this);
    }
    @Override
    public void onUnbindPlayer(boolean lastFeed) {
        // allowedShow and highlightInfo are not reset here, only the time and the three counts.
        this.lastShowTime = 0L;
        this.dailyShowCount = 0;
        this.streamShowCount = 0;
        this.interactionCount = 0;
        SingletonRegistry.get(ForegroundListener.class).unregister(this);
        mLiveContext.liveStateListeners.removeListener(this.liveStateListener);
        EventBusHelper.unregister(this);
    }

    @Override
    public Object getObjectByTag(String tag) {
        // tag must be non-null, since equals is called on it; unknown tags yield null.
        if (tag.equals("injector"))
            return new AudienceHighlightPresenterInjector();
        if (tag.equals("provider")) {
            return new AudienceHighlightPresenterProvider();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // Extends the superclass map with an entry keyed by this class, holding an injector, a
        // provider, or null for any other tag.
        Map<Class, Object> map = super.getObjectsByTag(tag);
        if (tag.equals("injector")) {
            AudienceHighlightPresenterInjector injector = new AudienceHighlightPresenterInjector();
            map.put(AudienceHighlightPresenter.class, injector);
        } else if (tag.equals("provider")) {
            AudienceHighlightPresenterProvider provider = new AudienceHighlightPresenterProvider();
            map.put(AudienceHighlightPresenter.class, provider);
        } else {
            map.put(AudienceHighlightPresenter.class, null);
        }
        return map;
    }

    /**
     * Bus handlers run on the main thread, so these increments do not race with the other
     * main-thread updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AudienceActionEvent c) {
        this.interactionCount += 1;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(InteractionEvent event) {
        // Adds the event's count rather than one: a count of 5 raises 2 to 7.
        this.interactionCount +=  event.count;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RedPackEvent event) {
        // Only successful red pack events count; any other status is ignored.
        if (event.status == RedPackEvent.Status.SUCCESS) {
            this.interactionCount +=  1;
        }
    }
}
