/*
 * Scrolls a search photo list to a requested photo and then highlights that item. onCreate
 * registers the controller on the event bus and onDestroy unregisters it. Between those calls,
 * each SearchScrollEvent for this fragment's hash starts a smooth scroll and posts a highlight 500
 * ms later. The pendingScroll field holds that delayed highlight so that a newer event or onUnbind
 * can cancel it. The getObjectByTag methods give the injection framework this class's injector.
 */
package search.photo.scroll;

import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.entity.QPhoto;

import app.detail.slide.event.SearchScrollEvent;
import gifshow.util.view.ItemHighlighter;
import app.post.EventBusHelper;
import app.page.tab.RecyclerFragment;
import j.a.b.a.search.SearchClickHelper;
import app.utility.ThreadUtils;
import app.inject.InjectorProvider;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchScrollController extends SearchClickHelper implements InjectorProvider {

    @Inject("FRAGMENT")
    public RecyclerFragment fragment;
    /**
     * Holds the single highlight waiting on the main handler; it is non-null only between posting
     * and cancelling, and a newer event replaces it.
     */
    public Runnable pendingScroll;

    /**
     * Looks up the view at adapter position i and highlights it within the fragment's on-screen
     * visible rect; findViewByPosition returns null for a position not currently laid out.
     */
    public void animatePhotoAt(int i) {
        View view = getRecyclerView().getLayoutManager().findViewByPosition(i);
        Rect rect = new Rect();
        ((Fragment) this.fragment).getView().getGlobalVisibleRect(rect);
        ItemHighlighter.highlight((FragmentActivity) getActivity(), view, rect);
    }

    @Override
    public void onUnbind() {
        // Cancelling here keeps a delayed highlight from running after the controller is unbound.
        if (this.pendingScroll != null) {
            ThreadUtils.mainHandler.removeCallbacks(this.pendingScroll);
            this.pendingScroll = null;
        }
    }

    /**
     * The value -1 means the photo was not found; onEventMainThread scrolls only for results above
     * -1.
     */
    public int getPositionOf(QPhoto qPhoto) {
        return -1;
    }

    /**
     * A null list makes onEventMainThread return before doing anything.
     */
    public RecyclerView getRecyclerView() {
        return null;
    }

    @Override
    public Object getObjectByTag(String str) {
        // Only the "injector" tag yields a new injector; any other tag yields null, and a null tag
        // throws on equals.
        if (str.equals("injector")) {
            return new SearchScrollController_Injector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        HashMap hashMap = new HashMap();
        // The map always has exactly one key, this class, mapped to a new injector for "injector"
        // and to null otherwise.
        if (str.equals("injector")) {
            hashMap.put(SearchScrollController.class, new SearchScrollController_Injector());
            return hashMap;
        }
        hashMap.put(SearchScrollController.class, null);
        return hashMap;
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SearchScrollEvent searchScrollEvent) {
        // The hash check drops events meant for other fragments, because only the fragment whose
        // hashCode matches the event acts on it.
        if (getActivity() == null || getRecyclerView() == null || searchScrollEvent.fragmentHash != ((Fragment) this.fragment).hashCode()) {
            return;
        }
        int positionOf = getPositionOf(searchScrollEvent.photo);
        if (positionOf > -1) {
            getRecyclerView().smoothScrollToPosition(positionOf);
            // Cancelling the earlier highlight leaves only the latest one: with two events 200 ms
            // apart, only the second position is highlighted, 500 ms after the second event.
            if (this.pendingScroll != null) {
                ThreadUtils.mainHandler.removeCallbacks(this.pendingScroll);
                this.pendingScroll = null;
            }
            // Highlight the item once the smooth scroll has had time to settle
            this.pendingScroll = new HighlightRunnable(this, positionOf);
            ThreadUtils.mainHandler.postDelayed(this.pendingScroll, 500L);
        }
    }

    @Override
    public void onCreate() {
        // Registration is what lets onEventMainThread receive scroll events on the main thread, so
        // events stop once onDestroy unregisters.
        EventBusHelper.register(this);
    }
}
