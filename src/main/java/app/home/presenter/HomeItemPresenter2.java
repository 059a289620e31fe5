/*
 * Drives one home feed tab. onBind registers on the event bus and hooks the page list observer,
 * the items listener, the scroll and refresh listeners and a page-select subscription; onUnbind
 * undoes each of the first five and cancels any pending tip task. Bus events then start
 * refresh-controller events, delete, remove or replace photos in the page list, or scroll to and
 * mark a photo. The nested listener classes keep a reference to the presenter and forward to its
 * injected listener sets or its methods. pendingScrollTask is the only delayed work it holds on
 * the main handler.
 */
package app.home.presenter;

import android.content.SharedPreferences;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManagerImpl;
import androidx.fragment.app.KwaiDialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.kwai.library.widget.refresh.RefreshLayout;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.homepage.RecoTabId;
import com.yxcorp.gifshow.nasa.NasaPlugin;

import app.detail.slide.event.ScrollToPhotoEvent;
import app.event.PhotoRemoveEvent;
import app.event.detail.feed.PhotoLocateEvent;
import app.event.detail.feed.PhotoReplaceEvent;
import app.fragment.BaseGuideDialogFragment;
import app.fragment.FollowSelectListener;
import app.fragment.GuideDialogFragment;
import app.fragment.PageSelectable;
import app.helper.CommonHelper;
import app.feed.exposure.PageEvent;
import app.feed.exposure.PageEventHandler;
import app.home.data.HomeLoadDataEvent;
import app.home.popup.PresenterGroup;
import app.home.feed.BaseFeedPage;
import app.home.guide.GuideShownEvent;
import app.home.guide.ImageGuideEvent;
import app.nasa.NasaEnv;
import app.nasa.NasaSwitches;
import app.page.FeedContext;
import app.page.adapter.PageListAdapter;
import app.page.tab.FollowObservable;
import app.page.tab.RecyclerFragment;
import j.a.a.paging.BasePagedList;
import j.a.a.paging.ListStateListener;
import j.a.a.paging.PagedListLoader;
import app.photo.PhotoDeletedEvent;
import app.post.EventBusHelper;
import app.post.GestureDetectorFactory;
import app.post.bubble.PhotoBubbleHelper;
import app.prefs.provider.FilterPreferences;
import app.tips.EmptyStateBinder;
import app.util.CommonUtils;
import app.core.utility.Logger;
import app.utility.ThreadUtils;
import app.config.Settings2;
import app.availability.PluginManager;
import app.reflect.ReflectUtils;

import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

import nasa.config.NasaBottomConfig;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.collection.ArraySet;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import org.greenrobot.eventbus.EventBus;
import compat.internal.util.StringCodec;

/**
 * Its injected fields are filled by the HomeItemPresenter2Injector that getObjectByTag hands out
 * for the "injector" tag.
 */
@WholeView
public class HomeItemPresenter2 extends PresenterManager implements InjectorProvider {
  /**
   * Receives PM_PUSH, INIT and FOREGROUND from HomeLoadDataEvent, and PULL_DOWN from
   * RefreshListener.
   */
  @Inject("HOME_REFRESH_CONTROLLER")
  public PageEventHandler refreshController;
  @Inject
  public FeedContext feedContext;
  @Inject("FRAGMENT")
  public RecyclerFragment fragment;
  @Inject
  @Nullable
  public PresenterGroup pageHelper;
  @Inject("PAGE_LIST")
  public BaseFeedPage pageList;
  /**
   * Starts as an empty set; FeedScrollListener passes every scroll callback to each member.
   */
  @Inject("HOME_ON_FEED_SCROLL_LISTENERS")
  public Set<RecyclerView.OnScrollListener> onFeedScrollListeners = new ArraySet(0);
  /**
   * Each member gets every batch of loaded items through notifyItemsLoaded.
   */
  @Inject("HOME_ONRESPONSELOAD_LISTENERS")
  public Set<PagedListLoader.ItemsListener<QPhoto>> onResponseLoadListeners;

  /**
   * Each member is told onPageSelect or onPageUnSelect as the fragment's page selection changes.
   */
  @Inject("FRAGMENT_SELECT_LISTENER")
  public Set<FollowSelectListener> fragmentSelectListeners;

  /**
   * Written to the bind and unbind logs and compared with HomeLoadDataEvent.tabId.
   */
  @RecoTabId
  public final int tabId;
  /**
   * Holds at most one delayed ShowTipRunnable. postShowTip replaces it and onUnbind cancels it, so
   * no tip runs after unbind.
   */
  public Runnable pendingScrollTask;

  public HomeItemPresenter2(@RecoTabId int tabId) {
    this.tabId = tabId;
  }

  /**
   * The three listeners are built once per presenter, so the remove calls in onUnbind get the same
   * instances that onBind added.
   */
  public final ListStateListener pageLoadListener = new PageLoadListener(this);

  public final RecyclerView.OnScrollListener scrollListener = new FeedScrollListener(this);

  public final RefreshLayout.OnRefreshListener refreshListener = new RefreshListener(this);

  @Override
  public void onUnbind() {
    EventBusHelper.unregister(this);
    StringBuilder builder = new StringBuilder();
    builder.append("onUnbind:");
    CommonHelper.logIntE(builder, tabId, "HomeItemPresenter");
    pageList.removeObserver(pageLoadListener);
    // Drops the anonymous listener set in onBind, which refers to this presenter.
    pageList.itemsListener = null;
    fragment.getRecyclerView().removeOnScrollListener(scrollListener);
    fragment.refreshLayout.removeRefreshListener(refreshListener);
    if (pendingScrollTask != null) {
      ThreadUtils.mainHandler.removeCallbacks(pendingScrollTask);
      pendingScrollTask = null;
    }
  }

  @Override
  public void onBind() {
    // HomeLoadDataEvent is subscribed as sticky, so the last one posted before this registration
    // is delivered now.
    EventBusHelper.register(this);
    StringBuilder builder = new StringBuilder();
    builder.append("onBind:");
    CommonHelper.logIntE(builder, tabId, "HomeItemPresenter");

    pageList.addObserver(pageLoadListener);
    pageList.itemsListener = new PagedListLoader.ItemsListener<QPhoto>() {

      @Override
      public void onItemsLoaded(List<QPhoto> newItemList) {
        notifyItemsLoaded(newItemList);
      }
    };

    fragment.getRecyclerView().addOnScrollListener(scrollListener);
    fragment.refreshLayout.addRefreshListener(refreshListener);

    // The observable emits true when the page becomes selected and false when it is unselected.
    // The subscription goes into disposables, and errors go to HomeItemErrorConsumer.
    disposables.add(new FollowObservable(fragment).observePageSelect().subscribe(e -> {
      if (e) {
        for (FollowSelectListener fragmentSelectListener : fragmentSelectListeners) {
          fragmentSelectListener.onPageSelect();
        }
      } else {
        for (FollowSelectListener fragmentSelectListener : fragmentSelectListeners) {
          fragmentSelectListener.onPageUnSelect();
        }
      }
    }, HomeItemErrorConsumer.INSTANCE));
  }

  @Override
  public Object getObjectByTag(String tag) {
    // Any tag other than "injector" yields null.
    if (tag.equals("injector")) {
      return new HomeItemPresenter2Injector();
    }
    return null;
  }

  @Override
  public Map<Class, Object> getObjectsByTag(String tag) {
    // The map always has the single key HomeItemPresenter2.class, mapped to a new injector for
    // "injector" and to null for any other tag.
    Map<Class, Object> map = new HashMap<>();
    if (tag.equals("injector")) {
      map.put(HomeItemPresenter2.class, new HomeItemPresenter2Injector());
    } else {
      map.put(HomeItemPresenter2.class, null);
    }
    return map;
  }

  /**
   * Fans out in the set's iteration order.
   */
  public void notifyItemsLoaded(List<QPhoto> newItemList) {
    for (PagedListLoader.ItemsListener<QPhoto> listener : onResponseLoadListeners) {
      listener.onItemsLoaded(newItemList);
    }
  }

  /**
   * Type 1 sends PM_PUSH, type 3 sends FOREGROUND, and type 2 is a live-tab-finished notice. Any
   * other type is only logged.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onEventMainThread(HomeLoadDataEvent event) {
    StringBuilder builder = CommonHelper.newBuilder("HomeLoadDataEvent:");
    builder.append(event.type);
    builder.append(" tab:");
    CommonHelper.logIntE(builder, event.tabId, "HomeItemPresenter");
    switch (event.type) {
      case 1:
        refreshController.handle(PageEvent.PM_PUSH);
        break;
      case 2:
        Logger.log("feed_request_tag", ((Object) fragment).getClass().getSimpleName() + " 收到实时tab结束通知");

        int currentTabId = event.tabId;
        // A refresh is needed only when the fragment and each selectable ancestor report selected
        // and the page list has no items. Otherwise nothing is sent.
        boolean needRefresh = false;
        if (isPageSelected(fragment) && fragment.getPageList().isEmpty()) {
          needRefresh = true;
        }

        if (!needRefresh) {
          Logger.log("feed_request_tag",
              ((Object) fragment).getClass().getSimpleName() + "not need refresh。 不刷新tab");
          return;
        } else {
          // An event tabId of 0, or one equal to this tab's id, sends INIT at once. For example,
          // this tab 5 with event tab 5 sends INIT.
          if (currentTabId == 0 || currentTabId == tabId) {
            Logger.log("feed_request_tag",
                ((Object) fragment).getClass().getSimpleName() + "实时tab无效，或者为当前页面，刷新tab");
            refreshController.handle(PageEvent.INIT);
          } else {
            // Here the event names another tab, for example event 3 and this tab 5. The selection
            // and emptiness check runs again: INIT is sent if it still holds, and otherwise only a
            // log line is written.
            if (isPageSelected(fragment) && fragment.getPageList().isEmpty()) {
              refreshController.handle(PageEvent.INIT);
              Logger.log("feed_request_tag",
                  ((Object) fragment).getClass().getSimpleName()
                      + "页面被选中，并且没有加载成功数据，刷新tab");
            } else {
              Logger.log("feed_request_tag",
                  ((Object) fragment).getClass().getSimpleName() + "不做刷新处理");
            }
          }
        }
        break;
      case 3:
        refreshController.handle(PageEvent.FOREGROUND);
        break;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(ImageGuideEvent imageGuideEvent) {
    // Only the page whose id the guide targets shows it.
    if (fragment.getPageId() != imageGuideEvent.pageId) return;

    GuideDialogFragment imageGuidFragment = new GuideDialogFragment();
    imageGuidFragment.clickCallback = new GuideClickListener(this, imageGuideEvent);

    FragmentManager fragmentManager = ((Fragment) fragment).getFragmentManager();

    // These steps do by hand what DialogFragment.show does: they clear the modes, set the
    // dismissed and shown-by-me state through reflection, then add the fragment under the tag
    // "MaskFragment" with no container view and commit.
    boolean successShowDialog = false;
    ((BaseGuideDialogFragment) imageGuidFragment).showMode = 0;
    ((BaseGuideDialogFragment) imageGuidFragment).dismissMode = 0;
    try {
      ((KwaiDialogFragment) imageGuidFragment).onShowListener = null;
      ReflectUtils.setField(imageGuidFragment, "mDismissed", Boolean.valueOf(false));
      ReflectUtils.setField(imageGuidFragment, "mShownByMe", Boolean.valueOf(true));
      FragmentManagerImpl fragmentManagerImpl = (FragmentManagerImpl) (Object) fragmentManager;
      FragmentTransaction transaction = fragmentManagerImpl.beginTransaction();
      transaction.add(0, imageGuidFragment, "MaskFragment");
      transaction.commit();
      successShowDialog = true;
    } catch (Exception e) {
      e.printStackTrace();
    }

    if (successShowDialog) {
      // Records that the guide was shown under a key made of an encoded prefix and a fixed name.
      // apply writes asynchronously.
      SharedPreferences.Editor editor = FilterPreferences.preferences.edit();
      StringBuilder builder = new StringBuilder();
      builder.append(StringCodec.encode("user"));
      builder.append("had_popup_reduce_similar_photo_pop");
      editor.putBoolean(builder.toString(), true);
      editor.apply();
      // true marks the guide as shown. GuideClickListener later posts the same event with false.
      EventBus.getDefault().post(new GuideShownEvent(true, imageGuideEvent.photo));
      fragment.getRecyclerView().scrollToPosition(imageGuideEvent.position);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(PhotoDeletedEvent event) {
    // Removes only the first photo whose id matches; the break also stops the loop from running
    // over the list it just changed. TextUtils.equals counts two null ids as equal.
    List<QPhoto> items = pageList.getItems();
    for (int i = 0; i < items.size(); i++) {
      if (TextUtils.equals(event.photoId, items.get(i).getPhotoId())) {
        pageList.remove(items.get(i));
        break;
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(ScrollToPhotoEvent event) {
    // Handles only events aimed at this fragment instance, compared by hashCode, that are not
    // marked handled. A photo missing from the list (index -1) is ignored.
    if (event.fragmentHashCode == ((Fragment) fragment).hashCode() && !event.handled) {
      List<QPhoto> pageItems = pageList.getItems();
      QPhoto photo = event.photo;
      int index = pageItems.indexOf(photo);
      if (index > -1) {
        StaggeredGridLayoutManager layoutManager =
            (StaggeredGridLayoutManager) fragment.getRecyclerView().getLayoutManager();
        ((Fragment) fragment).getView().post(new ScrollToItemRunnable(layoutManager, index));
        // The scroll is posted to the fragment's view, and the tip is posted separately with its
        // own delay.
        postShowTip(index);
      }
    }
  }

  /**
   * A new request cancels the previous one, so a burst of events yields only the last index's tip,
   * 500 ms after the last request.
   */
  private void postShowTip(int index) {
    if (pendingScrollTask != null) {
      ThreadUtils.mainHandler.removeCallbacks(pendingScrollTask);
      pendingScrollTask = null;
    }
    pendingScrollTask = new ShowTipRunnable(this, index);
    ThreadUtils.mainHandler.postDelayed(pendingScrollTask, 500L);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(PhotoRemoveEvent event) {
    // A null photo or an empty list leaves the page untouched.
    if (event.photo == null) {
      return;
    }
    if (CommonUtils.isEmpty((Collection) pageList.getItems())) {
      return;
    }

    pageList.remove(event.photo);
    // EmptyStateBinder gets the adapter and an AdapterUpdateCallback bound to this presenter.
    EmptyStateBinder.bind(fragment.adapter, new AdapterUpdateCallback(this));
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(PhotoReplaceEvent event) {
    if (event.fragmentHashCode != ((Fragment) fragment).hashCode()) {
      return;
    }
    QPhoto photo = new QPhoto(event.feed);
    StaggeredGridLayoutManager layoutManager =
        (StaggeredGridLayoutManager) fragment.getRecyclerView().getLayoutManager();
    // The event's position is a list index, so the header count is added to find the adapter
    // position. For example, index 2 with 1 header looks up position 3. If that item has no
    // laid-out view, the event is dropped without replacing anything.
    if (layoutManager == null) {
      return;
    }
    int i = event.position;
    View videoView = layoutManager.findViewByPosition(i + fragment.getWrapperAdapter().getHeaderCount());
    if (videoView == null) {
      return;
    }
    int relativeIndex = event.position;
    // The item is replaced only when an equal photo is not already in the list. The old item is
    // first marked as not from the previous page, and observers are told through
    // notifyChanged(false).
    if (!pageList.getItems().contains(photo)) {
      pageList.items.get(relativeIndex).setIsFromPrePage(false);
      BasePagedList pagedList = pageList;
      pagedList.items.set(relativeIndex, photo);
      pagedList.observable.notifyChanged(false);
    }

    ((RecyclerView.Adapter) fragment.adapter).notifyItemRangeChanged(relativeIndex, 1, null);

    // For the first item, the view's top is read before the rebind and posted with the position,
    // so the runnable runs after the change has been applied.
    if (relativeIndex == 0) {
      int top = videoView.getTop();
      View view = ((Fragment) fragment).getView();
      if (view == null) {
        return;
      }
      view.post(new RestoreItemTopRunnable(layoutManager, relativeIndex, top));
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(PhotoLocateEvent event) {
    if (event.fragmentHashCode != ((Fragment) fragment).hashCode()) {
      return;
    }
    StaggeredGridLayoutManager layoutManager =
        (StaggeredGridLayoutManager) fragment.getRecyclerView().getLayoutManager();
    if (layoutManager == null) {
      return;
    }

    int itemPosition = event.position;

    // The photo's current index overrides the event's position when the photo is in the list. For
    // example, position 4 with the photo now at index 6 uses 6.
    if (event.photo != null && pageList.getItems().indexOf(event.photo) != -1) {
      itemPosition = pageList.getItems().indexOf(event.photo);
    }

    int i = itemPosition;
    View videoView = layoutManager.findViewByPosition(i + fragment.getWrapperAdapter().getHeaderCount());
    if (videoView == null) {
      return;
    }

    NasaPlugin nasaPlugin =
        PluginManager.get(NasaPlugin.class);
    // In that mode the bubble is bounded by the fragment's visible rect, whose bottom is raised by
    // the bottom nav bar height when the switch is off or the bottom config is enabled. Otherwise
    // the rect stays null.
    boolean needOffset = nasaPlugin.checkFragmentInNasaMode(fragment);
    Rect recoGlobalRect = null;
    if (needOffset && ((Fragment) fragment).getView() != null) {
      recoGlobalRect = new Rect();
      ((Fragment) fragment).getView().getGlobalVisibleRect(recoGlobalRect);
      NasaEnv nasaEnv = ((NasaEnv) nasaPlugin.getNasaEnv(fragment));

      if (!NasaSwitches.isEnabled() || ((NasaBottomConfig) nasaEnv.getConfig()).enabled) {
        recoGlobalRect.bottom -=
            PluginManager.get(NasaPlugin.class)
                .getBottomNavBarHeight();
      }
    }
    PhotoBubbleHelper.show((FragmentActivity) getActivity(), videoView, recoGlobalRect);
  }

  public void showTip(int newPhotoIndex) {
    // Converts the list index to an adapter position. The view found can be null when that item is
    // not laid out.
    int index = CommonHelper.toAdapterPosition(fragment, newPhotoIndex);
    View videoView = fragment.getRecyclerView().getLayoutManager().findViewByPosition(index);
    GestureDetectorFactory.showBubble((FragmentActivity) getActivity(), videoView);
  }

  // A page counts as selected only if no selectable ancestor reports itself unselected.
  private boolean isPageSelected(Fragment fragment) {
    boolean selected = true;
    Fragment checkFragment = fragment;
    while (checkFragment != null) {
      if (checkFragment instanceof PageSelectable && !((PageSelectable) checkFragment).isPageSelect()) {
        selected = false;
        break;
      }
      checkFragment = checkFragment.getParentFragment();
    }
    return selected;
  }

  /**
   * Redraws the whole wrapper adapter. A failure is swallowed in release builds and rethrown as
   * IllegalStateException when debug is on.
   */
  public void notifyAdapterChanged() {
    try {
      ((RecyclerView.Adapter) fragment.getWrapperAdapter()).notifyDataSetChanged();
    } catch (Exception e) {
      if (Settings2.debug) {
        throw new IllegalStateException(e);
      }
    }
  }

  public void onAdapterUpdated(RecyclerView.Adapter listAdapter) {
    // When the list adapter is empty, the feed is refreshed and the wrapper is redrawn in a task
    // posted to the RecyclerView. Otherwise the wrapper is redrawn at once.
    if (((PageListAdapter) fragment.adapter).isEmpty()) {
      feedContext.refresh();
      ((ViewGroup) fragment.getRecyclerView()).post(new NotifyAdapterRunnable(this));
    } else {
      ((RecyclerView.Adapter) fragment.getWrapperAdapter()).notifyDataSetChanged();
    }
  }

  /**
   * Hands a home feed list's scrolling to the page's feed scroll listeners.
   */
  public static class FeedScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Reads the presenter's onFeedScrollListeners on every callback, so a replaced set takes
     * effect immediately.
     */
    public final HomeItemPresenter2 presenter;

    public FeedScrollListener(HomeItemPresenter2 presenter) {
      this.presenter = presenter;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      for (RecyclerView.OnScrollListener listener : presenter.onFeedScrollListeners) {
        listener.onScrollStateChanged(recyclerView, newState);
      }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      for (RecyclerView.OnScrollListener listener : presenter.onFeedScrollListeners) {
        listener.onScrolled(recyclerView, dx, dy);
      }
    }
  }

  /**
   * A tap on the "reduce similar photos" guide: the guide is done with (not shown again).
   */
  public static class GuideClickListener implements View.OnClickListener {
    public final HomeItemPresenter2 presenter;
    public final ImageGuideEvent event;

    public GuideClickListener(HomeItemPresenter2 presenter, ImageGuideEvent event) {
      this.presenter = presenter;
      this.event = event;
    }

    @Override
    public void onClick(View view) {
      // false is the counterpart of the true posted when the guide was shown.
      EventBus.getDefault().post(new GuideShownEvent(false, event.photo));
    }
  }

  /**
   * A home feed page's loads: when its list changed, the list's adapter is redrawn (the page
   * reloads when the change left it empty).
   */
  public static class PageLoadListener implements ListStateListener {
    public final HomeItemPresenter2 presenter;

    public PageLoadListener(HomeItemPresenter2 presenter) {
      this.presenter = presenter;
    }

    @Override
    public void onStateChanged(boolean loading, boolean fromCache) {
    }

    /**
     * Only data changes act here; the state, error and loading callbacks do nothing.
     */
    @Override
    public void onDataChanged(boolean includingFirst, boolean fromCache) {
      presenter.notifyAdapterChanged();
    }

    @Override
    public void onError(boolean includingFirst, Throwable error) {
    }

    @Override
    public void onLoadingChanged(boolean loading) {
    }
  }

  /**
   * A pull on a home feed page is its refresh controller's PULL_DOWN event.
   */
  public static class RefreshListener implements RefreshLayout.OnRefreshListener {
    public final HomeItemPresenter2 presenter;

    public RefreshListener(HomeItemPresenter2 presenter) {
      this.presenter = presenter;
    }

    @Override
    public void onRefresh() {
      // Pull-to-refresh goes only to the refresh controller; this listener touches no list itself.
      presenter.refreshController.handle(PageEvent.PULL_DOWN);
    }
  }
}
