/*
 * Runs with the home tab's binding. On bind it checks the permission prompt, unless the same-city
 * guide has a splash, in which case it waits for the splash event. It also registers for bus
 * events, which unbind unregisters while clearing the prompt's showing flag. A scroll-to-top event
 * jumps the selected feed's list to position 0, then posts a tab-click reload 200 ms later. For
 * the "injector" tag it hands out a HomeTabInjector.
 */
package app.home.permission;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.main.core.event.ScrollToTopEvent;
import app.feed.exposure.HomeItemFragment;
import app.main.core.home.HomeTabItem;
import app.feed.exposure.PageEventHandler;
import app.core.feed.exposure.nested.NestedTabFragment;
import app.page.tab.BaseFragment;
import app.page.tab.RecyclerFragment;
import app.page.tab.TabPagerFragment;
import app.main.core.prompt.dialog.state.PermissionState;
import app.main.core.splash.SameCityGuideSetting;
import app.home.event.SplashFeedActionEvent;
import app.post.EventBusHelper;
import app.utility.ThreadUtils;
import app.singleton.SingletonRegistry;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeTabPresenter extends PresenterManager implements InjectorProvider {

  @Inject("FRAGMENT")
  public BaseFragment fragment;

  @Override public void onBind() {
    // With a splash pending, the check is deferred to the action-4 splash event handled below.
    if (!SingletonRegistry.get(SameCityGuideSetting.class).hasSplash()) {
      ViewInflater.showIfNeed(getActivity());
    }
    EventBusHelper.register(this);
  }

  @Override
  public void onCreate() {
    // Clears the prompt's showing flag before any bind runs.
    ViewInflater.init();
  }

  @Override public void onUnbind() {
    EventBusHelper.unregister(this);
    // The dialog listeners clear showing at dismiss; unbinding resets it too.
    SingletonRegistry.get(PermissionState.class).setShowing(false);
  }

  @Override
  public Object getObjectByTag(String tag) {
    if (tag.equals("injector")) {
      return new HomeTabInjector();
    }
    return null;
  }

  @Override
  public Map<Class, Object> getObjectsByTag(String s) {
    Map<Class, Object> map = new HashMap<>();
    if (s.equals("injector")) {
      map.put(HomeTabPresenter.class, new HomeTabInjector());
    } else {
      // Other tags still yield a one-entry map, with the class mapped to null.
      map.put(HomeTabPresenter.class, null);
    }
    return map;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(SplashFeedActionEvent event) {
    if (event.action == 4) {
      ViewInflater.showIfNeed(getActivity());
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(ScrollToTopEvent e) {
    // Also returns when fragment is null, since instanceof is false for null.
    if (!(fragment instanceof TabPagerFragment)) {
      return;
    }

    Fragment fragment = ((TabPagerFragment)this.fragment).getCurrentFragment();
    // A nested tab host is resolved to its selected child page.
    if (fragment instanceof NestedTabFragment) {
      fragment = ((NestedTabFragment)fragment).getSelectedFragment();
    }

    if (fragment instanceof HomeTabItem) {
      HomeTabItem item = (HomeTabItem) fragment;
      // Both casts require every HomeTabItem to also be a RecyclerFragment and a HomeItemFragment,
      // or a ClassCastException is thrown.
      RecyclerView recyclerView = ((RecyclerFragment) item).getRecyclerView();
      if (recyclerView != null) {
        scrollToTop(recyclerView);
      }
      PageEventHandler eventHandler = ((HomeItemFragment) item).tabListener;
      if (eventHandler != null) {
        scheduleScrollToTop(eventHandler);
      }
    }
  }

  public static void scrollToTop(final RecyclerView view) {
    view.scrollToPosition(0);
  }

  public static void scheduleScrollToTop(final PageEventHandler eventHandler) {
    ScrollToTopTask scrollToTopTask = new ScrollToTopTask(eventHandler);
    // The reload runs on the main looper 200 ms after the jump to position 0 was requested.
    ThreadUtils.mainHandler.postDelayed(scrollToTopTask, 200);
  }
}
