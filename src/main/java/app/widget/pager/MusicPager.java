package app.widget.pager;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages a horizontal list of songs one item at a time: when a scroll comes to rest (while paging is
 * on) the first item mostly in view is the page; the play listener hears the page leave (what
 * played on it stops), the page listener the page chosen, and the callback the items shown.
 */
public class MusicPager {
    /** Told of the items in view once the list rests. */
    public interface Callback {
        void onItemsShown(List<Object> items);
    }

    /** Told that the page that was in view left it. */
    public interface PlayListener {
        void onPageLeft(int page);
    }

    /** Told of the page the list rests on. */
    public interface PageListener {
        void onPageSelected(int page);
    }

    private final Callback callback;
    private RecyclerView recyclerView;
    private PlayListener playListener;
    private PageListener pageListener;
    private boolean pagingEnabled = true;
    private int currentPage;

    public MusicPager(Callback callback) {
        this.callback = callback;
    }

    public void setup(RecyclerView recyclerView, PlayListener playListener, PageListener pageListener) {
        this.recyclerView = recyclerView;
        this.playListener = playListener;
        this.pageListener = pageListener;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && pagingEnabled) {
                    settle();
                }
            }
        });
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** Rests on the page in view, and tells of it. */
    public void settle() {
        LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = layout.findFirstVisibleItemPosition();
        int last = layout.findLastVisibleItemPosition();
        if (first < 0) {
            return;
        }
        int page = first;
        View firstView = layout.findViewByPosition(first);
        if (firstView != null && first < last
                && (firstView.getRight() - layout.getPaddingLeft()) * 2 < firstView.getWidth()) {
            page = first + 1;
        }
        if (page != currentPage) {
            playListener.onPageLeft(currentPage);
            currentPage = page;
            pageListener.onPageSelected(page);
        }
        List<Object> shown = new ArrayList<>();
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter instanceof ItemSource) {
            for (int i = first; i <= last; i++) {
                shown.add(((ItemSource) adapter).getPagerItem(i));
            }
        }
        callback.onItemsShown(shown);
    }

    /** A paged list's adapter hands out its items by position. */
    public interface ItemSource {
        Object getPagerItem(int position);
    }
}
