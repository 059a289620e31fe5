/*
 * Scrolls a recycler list to an item named by a SearchScrollEvent and highlights it, reacting only
 * to events tagged with its own fragment's hash. onBind registers on the event bus and caches the
 * app bar from the parent fragment's view. If the item's view is already laid out, the handler
 * smooth-scrolls by a computed offset and highlights it. Otherwise it collapses the app bar, jumps
 * to the position and posts scrollToItem to highlight the view after layout.
 */
package app.tag.scroll;

import com.smile.gifmaker.R;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.detail.slide.event.SearchScrollEvent;
import app.page.list.BaseDownloadAdapter;
import app.page.tab.RecyclerFragment;
import app.post.EventBusHelper;
import gifshow.util.view.ItemHighlighter;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;
import app.helper.CommonHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecyclerScrollPresenter extends PresenterManager implements InjectorProvider {

  // Injects
  @Inject("recycler_fragment")
  public RecyclerFragment recyclerFragment;

  @Inject
  public RecyclerView recyclerView;

  // local
  public AppBarLayout appBarLayout;

  @Override
  public void onBind() {
    EventBusHelper.register(this);
    // Needs a parent fragment with a created view at bind time; the result is null when that view
    // has no app_bar_layout, which the handler checks.
    appBarLayout = ((Fragment) recyclerFragment).getParentFragment().getView().findViewById(R.id.app_bar_layout);
  }

  @Override
  public void onUnbind() {
    EventBusHelper.unregister(this);
  }


  /**
   * Runs as a posted callback after scrollToPosition; findViewByPosition can still return null
   * here, and that value goes straight to the highlighter.
   */
  public void scrollToItem(int itemPos) {
    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
    final View childView = manager.findViewByPosition(itemPos);
    ItemHighlighter.highlight(((Fragment) recyclerFragment).getActivity(), childView, null);
  }

  @Override
  public Object getObjectByTag(String tag) {
    if (tag.equals("injector")) {
      return new RecyclerScrollPresenterInjector();
    }

    return null;
  }

  @Override
  public Map<Class, Object> getObjectsByTag(String tag) {
    Map<Class, Object> objectMap = new HashMap<>();
    if (tag.equals("injector")) {
      objectMap.put(RecyclerScrollPresenter.class, new RecyclerScrollPresenterInjector());
    } else {
      objectMap.put(RecyclerScrollPresenter.class, null);
    }
    return objectMap;
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(SearchScrollEvent searchScrollEvent) {
    // Drops events that arrive after the presenter has lost its activity.
    if (getActivity() == null) {
      return;
    }
    // Several lists can be alive at once, so the fragment hash carried by the event picks the one
    // list that reacts.
    if (searchScrollEvent.fragmentHashCode == ((Fragment) recyclerFragment).hashCode()) {
      // indexOf gives -1 when the item is not in the adapter, and that -1 is passed on as is.
      int pos = ((BaseDownloadAdapter) recyclerFragment.adapter).items.indexOf(searchScrollEvent.item);
      // Converts the adapter item index into the position the layout manager expects.
      int itemPos = CommonHelper.readEntryCount(recyclerFragment, pos);
      RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
      View childView = manager.findViewByPosition(itemPos);
      if (childView != null) {
        int childTop = childView.getTop();
        // childBottom comes from the visible rect, so a partly clipped child reports only its
        // visible bottom.
        Rect rect = CommonHelper.visibleRect(childView);
        int childBottom = rect.bottom;

        Rect rootRect = new Rect();
        ((ViewGroup) recyclerView).getGlobalVisibleRect(rootRect);
        int rootViewBottom = rootRect.bottom;

        // scroll just enough to bring the item fully into view
        int offset = childTop;
        // A negative childTop means the item starts above the list, so the negative offset scrolls
        // up by exactly that much. Otherwise nothing scrolls when the item is fully visible and
        // ends above the list bottom. In any other case the offset adds the gap to the bottom and
        // the clipped height. For example, with a height of 300, a visible height of 100 and both
        // bottoms at 1800, the offset is 0 + 300 - 100 = 200.
        if (offset >= 0) {
          if (childBottom < rootViewBottom && childView.getHeight() <= rect.height()) {
            offset = 0;
          } else {
            offset = (childBottom - rootViewBottom) + childView.getHeight() - rect.height();
          }
        }
        recyclerView.smoothScrollBy(0, offset);
        ItemHighlighter.highlight(((Fragment) recyclerFragment).getActivity(), childView, null);
      } else {
        // Collapses the app bar at once, without animation, before the jump.
        if (appBarLayout != null) {
          appBarLayout.setExpanded(false, false);
        }
        recyclerView.scrollToPosition(itemPos);
        ((ViewGroup) recyclerView).post(() -> scrollToItem(itemPos));
      }
    }
  }
}
