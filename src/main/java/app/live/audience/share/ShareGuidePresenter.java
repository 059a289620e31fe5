/*
 * Schedules a share guide popup at most once per bind. tryShowGuide is reached from share
 * requests, several bus events and a follow state that turns true after being false. It posts
 * startGuideTimer after the configured delay and then closes the canShowGuide gate.
 * startGuideTimer creates the view lazily, shows it and posts hideGuide after the display
 * duration. A successful red pack closes the gate without showing. Unbind reopens the gate,
 * cancels pending posts and dismisses the view.
 */
package app.live.audience.share;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;

import app.base.core.interact.live.event.InteractionEvent;
import app.post.EventBusHelper;
import app.utility.ThreadUtils;
import app.singleton.SingletonRegistry;
import app.framework.runtime.lifecycle.ForegroundListener;
import app.inject.InjectorProvider;
import app.live.core.client.audience.event.LiveInteractEvent;
import app.live.core.client.audience.interact.panel.event.AudienceActionEvent;
import social.follow.cache.FollowingCacheManager;
import app.live.share.event.RedPackEvent;
import app.live.core.client.audience.state.listener.LiveStateListener;
import app.live.core.client.base.context.LiveContext;
import app.live.core.client.base.model.LiveStreamInfo;
import live.audience.base.AudiencePresenter;
import model.meta.ShareGuideConfig;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.Disposable;

@SuppressLint("PresenterInheritance")
@WholeView
public class ShareGuidePresenter extends AudiencePresenter implements InjectorProvider {

  @Inject public LiveContext liveContext4;
  /**
   * The gate for tryShowGuide: it closes when a show is scheduled or a red pack succeeds, and
   * reopens only on unbind.
   */
  public boolean canShowGuide = true;
  /**
   * Holds the last known follow state: seeded from the cache at bind and overwritten by each
   * follow emission in onVisibilityChanged.
   */
  public boolean guideShown;
  /**
   * Created on the first startGuideTimer and reused afterwards; it stays null until then, which is
   * why unbind checks it.
   */
  @Nullable public ShareGuideView shareGuideView;

  @Nullable public ShareGuideConfig shareGuideConfig;

  /**
   * Replaces the config with the stream's, possibly null; a null or disabled config makes
   * tryShowGuide do nothing.
   */
  public void onLiveInfoUpdated(LiveStreamInfo liveStreamInfo) throws Exception {
    if (liveStreamInfo == null) {
      return;
    }
    this.shareGuideConfig = liveStreamInfo.mLiveAudienceShareGuideConfig;
  }

  public final LiveStateListener visibilityListener = new ShareGuideLiveStateListener(this);

  /**
   * Fires only on a false-to-true change. If the cached state was false and true arrives, the
   * guide is tried; a second true finds guideShown already true and is ignored.
   */
  public void onVisibilityChanged(final Boolean visible) throws Exception {
    if (visible && !guideShown) {
      tryShowGuide();
    }

    guideShown = visible;
  }

  public void onShareRequested(String s) {
    this.tryShowGuide();
  }

  @Override
  public void onBindPlayer(boolean b) {
    Disposable cameraDisposable =
        liveContext4.liveStreamInfoStore.observe().subscribe(info -> this.onLiveInfoUpdated(info));
    disposables.add(cameraDisposable);

    // Seeding from the cache first means an emission matching an already-followed state does not
    // trigger the guide.
    guideShown = FollowingCacheManager.instance.isUserFollowed(liveContext4.anchorUser.getId());
    Disposable followDisposable = FollowingCacheManager.instance.observeFollowState(liveContext4.anchorUser.getId())
        .subscribe(followed -> this.onVisibilityChanged(followed));
    disposables.add(followDisposable);
    liveContext4.liveStateListeners.addListener(this.visibilityListener);
    EventBusHelper.register(this);
    SingletonRegistry.get(ForegroundListener.class).register(this);
  }

  @Override
  public void onUnbindPlayer(boolean flag) {
    // Resetting both flags lets the next bind start fresh.
    guideShown = false;
    canShowGuide = true;
    this.liveContext4.liveStateListeners.removeListener(this.visibilityListener);
    // Both the delayed start and the delayed hide are posted with this as the token, so this
    // cancels both.
    ThreadUtils.removeCallbacks(this);
    EventBusHelper.unregister(this);
    SingletonRegistry.get(ForegroundListener.class).unregister(this);
    if (shareGuideView != null) {
      shareGuideView.dismiss();
    }
  }

  public void startGuideTimer() {
    // The config is read again here because it may have been replaced, even by null, since
    // tryShowGuide scheduled this call.
    final ShareGuideConfig config = shareGuideConfig;
    if (shareGuideView == null) {
      shareGuideView = new ShareGuideView(bindContext.rootView);
      shareGuideView.init();
    }
    // When the config is missing, the platform value falls back to 5 and the hide delay below to
    // 0.
    shareGuideView.show(config != null ? config.mThirdPartyPlatform : 5);

    // hide the guide once the display duration has passed
    ThreadUtils.postDelayed(() -> hideGuide(), this,
        config != null ? config.mDisplayDurationMs : 0);
  }

  @Override
  public Object getObjectByTag(String tag) {
    if (tag.equals("injector"))
      return new ShareGuidePresenterInjector();
    return null;
  }

  @Override
  public Map<Class, Object> getObjectsByTag(String tag) {
    Map<Class, Object> map = super.getObjectsByTag(tag);
    if (tag.equals("injector")) {
      ShareGuidePresenterInjector injector = new ShareGuidePresenterInjector();
      map.put(ShareGuidePresenter.class, injector);
    } else {
      map.put(ShareGuidePresenter.class, null);
    }
    return map;
  }

  public void hideGuide() {
    // This relies on startGuideTimer having created the view, which always runs before this hide
    // is posted.
    this.shareGuideView.dismiss();
  }

  public final void tryShowGuide() {
    if (!this.canShowGuide) {
      return;
    }

    ShareGuideConfig config = this.shareGuideConfig;
    // The gate closes only when a show is actually scheduled, so a disabled or absent config
    // leaves later triggers free to try again.
    if (config != null && config.mEnableShowShareGuide) {
      ThreadUtils.postDelayed(() -> this.startGuideTimer(), this,
          this.shareGuideConfig.mDisplayDelayMs);
      this.canShowGuide = false;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(AudienceActionEvent c) {
    this.tryShowGuide();
  }
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(InteractionEvent event) {
    this.tryShowGuide();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(RedPackEvent event) {
    if (event.status == RedPackEvent.Status.SUCCESS) {
      // This closes the gate but does not cancel a start that is already posted.
      this.canShowGuide = false;
    }
  }
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(LiveInteractEvent event) {
    this.tryShowGuide();
  }
}
