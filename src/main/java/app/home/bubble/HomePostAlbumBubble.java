/*
 * Shows a new-video bubble anchored to a home-page view once album media has loaded, and tears
 * itself down when the page changes or something covers it. The constructor registers
 * activity-lifecycle and event-bus listeners, then posts subscribeLoad, which ties dismissal to
 * emissions from the innermost current fragment. Both show() and a splash event with action 4 go
 * through showAfterLaidOut to showAlbumBubble. That method runs canShowAlbumBubble and
 * dismissIfObstructed first, then configures the bubble and starts the album load. Every teardown
 * path ends in dismiss and release, which set dismissed, clear the shared static flags and undo
 * each registration.
 */
package app.home.bubble;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.smile.gifmaker.R;

import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.camera.record.album.INewVideoBubble;
import com.yxcorp.gifshow.events.HomePostBubbleDismissEvent;
import com.yxcorp.gifshow.homepage.HomeUiModeId;
import com.yxcorp.gifshow.plugin.impl.record.RecordPlugin;
import com.yxcorp.gifshow.util.rx.AlbumPlugin;
import com.yxcorp.gifshow.widget.HomePostPromotionBubbleController;
import com.yxcorp.gifshow.widget.SwipeLayout;
import com.yxcorp.gifshow.widget.popup.PopupPriorityManager;

import net.jaldazo.ThreadPools;
import app.kit.framework.config.record.CameraRecordChecker;
import app.kit.framework.data.sync.DataSyncHolder;
import app.prefs.provider.FilterPreferences;
import app.runtime.AppConfig;
import app.main.core.camera.album.AlbumLoadConsumer;
import app.main.core.camera.album.AlbumLoadErrorConsumer;
import app.main.core.camera.album.AlbumLoadMapper;
import app.main.core.camera.album.NewVideoBubbleImpl;
import app.core.main.log.FollowStateSource;
import app.feed.exposure.HomeTab;
import app.page.tab.BaseFragment;
import app.page.tab.CurrentFragmentProvider;
import app.prefs.AppPrefs;
import app.main.core.splash.SameCityGuideSetting;
import app.home.event.SplashFeedActionEvent;
import app.post.EventBusHelper;
import app.post.PermissionHelper;
import app.post.slide.SlideLockController;
import app.core.utility.Logger;
import app.utility.StringUtils2;
import app.availability.PluginManager;
import app.singleton.SingletonRegistry;
import app.shared.collect.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.trello.rxlifecycle3.components.support.RxFragment;

public class HomePostAlbumBubble extends HomePostBubble {

  /**
   * Subscription made by subscribeLoad; any emission from it dismisses the bubble, and release
   * disposes it.
   */
  public Disposable dismissDisposable;
  /**
   * Album load handle from the latest showAlbumBubble; it is null when storage permission was
   * missing, so dismiss then has nothing to cancel.
   */
  public Disposable bubbleDisposable;
  /**
   * Set by release and never cleared here, so a released instance neither subscribes nor shows
   * again.
   */
  public boolean dismissed;
  public SwipeLayout swipeLayout;
  public SlideLockController bubbleSwipeListener;
  public INewVideoBubble newVideoBubble;
  @HomeUiModeId
  public int homeUiMode;
  public Application.ActivityLifecycleCallbacks lifecycleCallbacks =
      new AlbumLifecycleCallbacks(this);

  /**
   * Registration happens before any show. subscribeLoad is posted to the view's queue, so the
   * fragment chain is walked after the current main-thread work finishes.
   */
  public HomePostAlbumBubble(BaseFragment host, @NonNull View targetView,
      BubbleCallback callback, @HomeUiModeId int mode) {
    super(host, targetView, callback);
    this.homeUiMode = mode;
    AppConfig.getHost().getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    EventBusHelper.register(this);
    FilterPreferences.setAlbumBubbleFlag(false);
    targetView.post(this::subscribeLoad);
  }

  public static void onSelectError(Throwable error) throws Exception {
    Logger.error("HomePostAlbumBubble","on select ", error);
  }

  /**
   * Any value from the fragment's state source dismisses the bubble; the value itself is ignored.
   */
  public void onHomeTabSwitched(Boolean aBoolean) throws Exception {
    Logger.info("HomePostAlbumBubble", "onDestroy when HomeTabSwitchEvent");
    dismiss();
  }

  /**
   * Closes the popup only if it is on screen and cancels a pending album load, then always
   * releases, so calling it before anything is shown still unregisters everything.
   */
  @Override
  public void dismiss() {
    if (newVideoBubble != null) {
      NewVideoBubbleImpl bubble = (NewVideoBubbleImpl) newVideoBubble;
      if (bubble.showing && bubble.popup != null) {
        bubble.popup.dismiss(4);
      }
    }
    if (bubbleDisposable != null && !bubbleDisposable.isDisposed()) {
      bubbleDisposable.dispose();
    }
    release();
  }

  /**
   * Returns true at once; the real checks run later in showAlbumBubble, so true does not mean the
   * bubble appeared.
   */
  @Override
  public boolean show() {
    showAfterLaidOut(this::showAlbumBubble);
    return true;
  }

  /**
   * Check only: returning false does not release, so the instance stays registered and a later
   * splash event can try again.
   */
  public boolean canShowAlbumBubble() {
    if (EventBusHelper.isAlternateMode() && !AppPrefs.isAlbumBubbleEnabled()) {
      return false;
    }
    if (dismissed) {
      Logger.info("HomePostAlbumBubble", "not show as bubble need to dismiss ");
      return false;
    }
    SameCityGuideSetting guideSetting = SingletonRegistry.get(SameCityGuideSetting.class);
    if (guideSetting.hasSplash()) {
      Logger.info("HomePostAlbumBubble", "hasSplash!");
      return false;
    }
    // Looks the tag up in the host activity's fragment manager; the check is skipped when host or
    // its activity is null.
    if (host != null && host.getActivity() != null) {
      Fragment fragment = (Fragment) host;
      if (fragment.getActivity().getSupportFragmentManager().findFragmentByTag("LocalAlbumSnackBarFragment")
          != null) {
        Logger.info("HomePostAlbumBubble", "local album snack bar is showing");
        return false;
      }
    }
    if (HomePostPromotionBubbleController.sLocalGuideShowing) {
      Logger.info("HomePostAlbumBubble","showing local guide dialog");
      return false;
    }
    if (!CameraRecordChecker.isCameraRecordEnabled()) {
      Logger.info("HomePostAlbumBubble","not enable camera record");
      return false;
    }
    if (targetView.getVisibility() != View.VISIBLE) {
      Logger.info("HomePostAlbumBubble", "showAfterLaidOut but view not VISIBLE");
      return false;
    }

    return true;
  }

  /**
   * @return true if current position can not show the bubble
   */
  public boolean dismissIfObstructed() {
    // Unlike canShowAlbumBubble, every blocking case here calls dismiss, so the bubble is gone for
    // good. Checks run outward from the host fragment's state, to activity dialogs, visible
    // DialogFragments and queued popups.
    if (((Fragment) host).isRemoving() || ((Fragment) host).isDetached()) {
      Logger.info("HomePostAlbumBubble", "onDestroy as status of fragment is invalid ");
      dismiss();
      return true;
    }

    if (((Fragment) host).getActivity() == null || ((Fragment) host).getActivity().isFinishing()) {
      Logger.info("HomePostAlbumBubble", "onDestroy as status of activity is invalid ");
      dismiss();
      return true;
    }
    // An activity of any other type is treated the same as one with a dialog open.
    if (!(((Fragment) host).getActivity() instanceof GifshowActivity)
        || ((GifshowActivity) ((Fragment) host).getActivity()).hasDialogShowing()) {
      Logger.info("HomePostAlbumBubble", "onDestroy as showing dialog in HomeActivity");
      dismiss();
      return true;
    }

    // 查找同级添加的DialogFragment
    List<Fragment> dialogFragments = new ArrayList<>();
    dialogFragments.addAll(((Fragment) host).getChildFragmentManager().getFragments());
    dialogFragments.addAll(((Fragment) host).getActivity().getSupportFragmentManager().getFragments());
    // One visible DialogFragment among the host's children or the activity's fragments is enough
    // to dismiss; hidden ones are skipped.
    for (int i = dialogFragments.size() - 1; i >= 0; i--) {
      Fragment fragment = dialogFragments.get(i);
      if (!fragment.isVisible()){
        continue;
      }
      if (fragment instanceof DialogFragment) {
        Logger.info("HomePostAlbumBubble", "onDestroy as showing DialogFragment in HomeActivity");
        dismiss();
        return true;
      }
    }

    // A non-empty popup list for the activity, whether showing or queued, also blocks.
    if (!CollectionUtils.isEmpty(DataSyncHolder.getPopupManager()
        .getPopups(((Fragment) host).getActivity()))){
      Logger.info("HomePostAlbumBubble", "onDestroy as showing or to KSDialog in HomeActivity");
      dismiss();
      return true;
    }

    return false;
  }

  /**
   * Follows CurrentFragmentProvider links until it reaches a fragment that is not one, for example
   * host to current tab to that tab's current child, and watches that innermost fragment; errors
   * are only logged.
   */
  public void subscribeLoad() {
    if (dismissed) {
      return;
    }
    Fragment tabContainer = (Fragment) host;
    while (tabContainer instanceof CurrentFragmentProvider) {
      tabContainer = ((CurrentFragmentProvider)tabContainer).getCurrentFragment();
    }
    dismissDisposable = new FollowStateSource(tabContainer).observe()
        .subscribe(this::onHomeTabSwitched, HomePostAlbumBubble::onSelectError);
  }

  /**
   * The cheap checks return without side effects; only after them can dismissIfObstructed release
   * the instance.
   */
  public void showAlbumBubble() {
    if (!canShowAlbumBubble()) {
      return;
    }
    if (dismissIfObstructed()) {
      return;
    }

    Logger.info("HomePostAlbumBubble", "show album new video bubble mode=" + homeUiMode);
    int type;
    float alpha = 1f;
    // A new bubble is requested from the record plugin on each call; a null result ends the
    // attempt with nothing loaded.
    newVideoBubble = PluginManager.get(RecordPlugin.class).newAlbumNewVideoBubble();
    Activity activity = host == null ? null : host.getActivity();
    ViewPager mViewPager = activity != null ? (ViewPager) activity.findViewById(R.id.home_view_pager) : null;
    if (newVideoBubble == null) {
      return;
    }
    // Maps the UI mode to a page type: mode 2 gives type 3, mode 3 gives type 2, and any other
    // mode gives 4 in alternate mode and 1 otherwise. Example: mode 2 with the HOT tab current
    // yields type 3 at alpha 0.8.
    switch (homeUiMode) {
      case 2:
        type = 3;
        // Alpha drops only when the pager's adapter can report tab ids and the current item's id
        // equals the HOT tab id.
        if (mViewPager != null && mViewPager.getAdapter() instanceof PagerSlidingTabStrip.Tab.TabIdProvider) {
          String curHomeFragName = ((PagerSlidingTabStrip.Tab.TabIdProvider) mViewPager.getAdapter())
              .getTabId(mViewPager.getCurrentItem());
          if (StringUtils2.equals((CharSequence) curHomeFragName, (CharSequence) HomeTab.HOT.mTabId)) {
            alpha = 0.8f;
          }
        }
        break;
      case 3:
        type = 2;
        break;
      default:
        type = EventBusHelper.isAlternateMode() ? 4 : 1;
    }
    AlbumBubbleShowListener listener = new AlbumBubbleShowListener(this);
    NewVideoBubbleImpl bubble = (NewVideoBubbleImpl) newVideoBubble;
    Disposable disposable = null;
    // Starts loading album media unless a load is still running
    if (PermissionHelper.hasPermission(AppConfig.getHost().getApplication(),
        "android.permission.READ_EXTERNAL_STORAGE")) {
      // If the bubble still holds an undisposed load, that handle is reused instead of starting a
      // second load. Without storage-read permission nothing loads and the disposable stays null.
      if (bubble.loadDisposable != null && !bubble.loadDisposable.isDisposed()) {
        disposable = bubble.loadDisposable;
      } else {
        Logger.info("NewVideoBubble", "showIfNeed pageType: " + type);
        bubble.host = host;
        bubble.anchorView = targetView;
        bubble.pageType = type;
        // mainPage is true for types 1 and 3, that is, for mode 2 and for the default mode outside
        // alternate mode.
        bubble.mainPage = type == 1 || type == 3;
        bubble.alpha = alpha;
        bubble.listener = listener;
        bubble.showTime = System.currentTimeMillis();
        // The load is bound to the host fragment's lifecycle, mapped on the async pool and
        // consumed on the main thread, so the consumer can touch views; the host must be an
        // RxFragment for this cast.
        disposable = PluginManager.get(AlbumPlugin.class)
            .load(AppConfig.getHost().getApplication(), 0, 1)
            .compose(((RxFragment) host).bindToLifecycle())
            .observeOn(ThreadPools.ASYNC)
            .map(new AlbumLoadMapper(bubble))
            .observeOn(ThreadPools.MAIN)
            .subscribe(new AlbumLoadConsumer(bubble), AlbumLoadErrorConsumer.INSTANCE);
        bubble.loadDisposable = disposable;
      }
    }
    bubbleDisposable = disposable;
  }

  /**
   * dismissed is set first, so work posted earlier, such as subscribeLoad or a layout callback,
   * returns early when it arrives. The static flags are shared with other bubbles. The swipe
   * listener is removed only when both the layout and the listener were set.
   */
  public void release() {
    dismissed = true;
    HomePostPromotionBubbleController.sLocalGuideShowing = false;
    sBubbleShowing = false;
    if (swipeLayout != null && bubbleSwipeListener != null) {
      swipeLayout.removeSlideListener(bubbleSwipeListener);
    }
    if (dismissDisposable != null && !dismissDisposable.isDisposed()){
      dismissDisposable.dispose();
    }
    AppConfig.getHost().getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    EventBusHelper.unregister(this);
    // The callback is told last, after all registrations are undone.
    callback.onDismissed(this);
  }

  /**
   * Any dismiss event closes the bubble; its reason is only logged.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(HomePostBubbleDismissEvent event) {
    Logger.info("HomePostAlbumBubble", "onDestroy when HomePostBubbleDismissEvent reason=" + event.reason);
    dismiss();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(SplashFeedActionEvent event) {
    Logger.info("HomePostAlbumBubble", "onHomeSplashFinished showBubble，event:" + event.action);
    // Only action 4 retries the show, through the same layout wait and checks as show(); other
    // actions are only logged.
    if (event.action == 4) {
      Logger.info("HomePostAlbumBubble", "onHomeSplashFinished showBubble!!");
      showAfterLaidOut(this::showAlbumBubble);
    }
  }
}
