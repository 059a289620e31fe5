/*
 * Preloads the video player for slide-play detail pages other than the current one, and releases
 * and re-preloads that player around focus changes between activities. On bind, a video page joins
 * the shared attach listeners and listens for preload events for its own index. It preloads at
 * once if its index is in the pending list and it is not the current page. A DetailFocusEvent exit
 * from another activity releases this photo's preload player while the page is not visible and
 * sets needReload, so the next activity RESUME preloads again. onCreate and onDestroy pair the
 * EventBus registration.
 */
package app.detail.slideplay.preload;

import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.trello.rxlifecycle3.components.support.RxFragmentActivity;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;

import app.detail.player.PlayerPreloader;
import app.detail.player.PreloadPlayerHelper;
import app.detail.attach.DetailAttachListener;
import app.detail.slideplay.PreloadEvent;
import app.detail.touch.DetailFocusEvent;

import app.core.utility.Logger;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import mvps.presenter.PresenterManager;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.subjects.PublishSubject;

public class PhotoDetailPreloadPresenter extends PresenterManager implements InjectorProvider {

  @Inject("DETAIL_PENGING_PRELOAD_LIST")
  public List<Integer> preloadList;
  @Inject("DETAIL_PRELOAD_EVENT")
  public PublishSubject<PreloadEvent> preloadEvents;
  @Inject("DETAIL_PHOTO_INDEX")
  public ValueHolder<Integer> photoIndex;
  @Inject
  public SlidePlayViewPager viewPager;
  @Inject
  public QPhoto photo;
  @Inject
  public PhotoDetailParam detailParam;
  @Inject("DETAIL_ATTACH_LISTENERS")
  public List<DetailAttachListener> attachListeners;

  public boolean pageVisible;

  /**
   * 是否需要重新预加载播放器
   */
  public boolean needReload;

  public final DetailAttachListener attachListener = new PreloadAttachListener(this);

  @Override
  public void onBind() {
    // Non-video photos have nothing to preload, so they skip every registration and subscription
    // below.
    if (!photo.isVideoType()) {
      return;
    }
    attachListeners.add(attachListener);
    disposables.add(preloadEvents.subscribe(this::onPreloadEvent));
    // 不是当前页且在待预加载列表中时，预加载播放器
    if (photoIndex.get() != viewPager.getCurrentItem() && preloadList.contains(photoIndex.get())) {
      preloadPlayer();
    }
    // photoIndex.get() is an Integer, so this calls remove(Object) and drops the index value
    // rather than the element at that position; it runs whether or not a preload happened, so each
    // pending entry is used at most once.
    preloadList.remove(photoIndex.get());
  }

  @Override
  public void onCreate() {
    // Every activity lifecycle event reaches onPageResume, which acts only on RESUME.
    disposables.add(((RxFragmentActivity) getActivity()).lifecycle().subscribe(this::onPageResume));
    EventBus.getDefault().register(this);
  }

  public final void onPreloadEvent(PreloadEvent event) {
    if (event.mPosition == photoIndex.get()) {
      // Removing the index first stops a later onBind from preloading the same page again from the
      // pending list.
      preloadList.remove(photoIndex.get());
      preloadPlayer();
    }
  }

  /**
   * 当页面切后台到前台时会再次触发预加载
   * @param event 页面状态
   */
  public void onPageResume(ActivityEvent event) throws Exception {
    // needReload is set only after a release in onEventMainThread, so a plain resume does nothing;
    // clearing it before preloading makes each release cause one reload.
    if (ActivityEvent.RESUME == event && needReload) {
      Logger.debug("PhotoDetailFragment", "repreload player when detail resume");
      needReload = false;
      preloadPlayer();
    }
  }

  public final void preloadPlayer() {
    PlayerPreloader.preload(photo.getEntity());
  }

  @Override
  public Object getObjectByTag(String str) {
    if (str.equals("injector")) {
      return new PreloadInjector();
    }
    return null;
  }

  @Override
  public Map<Class, Object> getObjectsByTag(String str) {
    // Any tag other than "injector" still yields a one-entry map whose value is null.
    Map<Class, Object> objects = new HashMap<>();
    if (str.equals("injector")) {
      objects.put(PhotoDetailPreloadPresenter.class, new PreloadInjector());
    } else {
      objects.put(PhotoDetailPreloadPresenter.class, null);
    }
    return objects;
  }

  @Override
  public void onDestroy() {
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(DetailFocusEvent event) {
    // Events raised by this same activity, matched by its hashCode, are ignored, as are events
    // that arrive with no activity attached.
    if (getActivity() == null || event.sourceHash == getActivity().hashCode()) {
      return;
    }

    if (event.isExit) {
      // A visible page keeps its preload player; only hidden pages release it.
      if (pageVisible) {
        return;
      }
      KwaiMediaPlayer preloadPlayer = PreloadPlayerHelper.getPreloadPlayer(photo);
      if (preloadPlayer == null) {
        return;
      }
      Logger.debug("PhotoDetailFragment", "release preload player");
      preloadPlayer.release();
      needReload = true;
    }
  }
}
