/*
 * Checks that RecyclerPageAdapter diffs each new list from the paginator it is bound to against
 * the previous list, and reports only the differences to its observers. Versions decides identity
 * by the id before ':' and decides contents by the whole string. Names lets the test swap the
 * whole item list and notify the tracker. An observer records each insert, change and remove
 * notification as a string, and the string list is compared at the end.
 */
package app.page;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.page.source.PageDataSource;
import j.a.a.paging.BasePagedList;
import mvps.presenter.PresenterManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecyclerPageAdapterTest {

    /** Items "id:version"; the same id is the same item. */
    static class Versions extends PageDataSource<String> {
        @Override
        public boolean areItemsTheSame(String oldItem, String newItem) {
            // "b:1" and "b:2" count as the same item, so the change from one to the other is
            // reported as a change, not as a remove followed by an insert.
            return oldItem.split(":")[0].equals(newItem.split(":")[0]);
        }

        @Override
        public boolean areContentsTheSame(String oldItem, String newItem) {
            return oldItem.equals(newItem);
        }
    }

    /** A list whose pages the test loads. */
    static class Names extends BasePagedList<List<String>, String> {
        /**
         * Replaces every item and then reports a finished first-page load through the tracker.
         * That report is what prompts the adapter to diff.
         */
        void load(List<String> page) {
            items.clear();
            items.addAll(page);
            tracker.notifyStateChanged(true, false);
        }

        @Override public List<String> getCurrentPage() { return items; }
        @Override public boolean hasMore() { return false; }
        @Override public void loadMore() { }
        @Override public void reload() { }
        @Override public void setPendingLoad() { }
        @Override public List<String> getItemList() { return items; }
        @Override public void replaceAt(int index, String item) { set(index, item); }
    }

    @Test
    public void diffsEachNewListOfItsPaginatorIn() throws InterruptedException {
        // Each holder wraps an empty PresenterManager, since binding is not under test here.
        RecyclerPageAdapter<String> adapter = new RecyclerPageAdapter<String>(new Versions()) {
            @Override
            public PresenterViewHolder createHolder(ViewGroup parent, int viewType) {
                return new PresenterViewHolder(parent, new PresenterManager());
            }
        };
        List<String> changes = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                changes.add("change " + positionStart);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                changes.add("insert " + positionStart + "+" + itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                changes.add("remove " + positionStart + "+" + itemCount);
            }
        });
        Names names = new Names();
        adapter.setPaginator(names);

        // Against the empty start, the first load gives one "insert 0+3", and the count is already
        // 3 without any wait.
        names.load(Arrays.asList("a:1", "b:1", "c:1"));
        assertEquals(3, adapter.getItemCount());
        // Against a:1, b:1, c:1: a is unchanged, b changes version at index 1, d is new at index
        // 2, and c moves to index 3. That gives "change 1" and "insert 2+1".
        names.load(Arrays.asList("a:1", "b:2", "d:1", "c:1"));
        // The diff may finish off the main thread. The loop waits up to 1000 rounds of 10 ms while
        // the adapter reports that it is loading, draining the main looper so the result can be
        // applied.
        for (int i = 0; i < 1000 && adapter.isLoading(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(4, adapter.getItemCount());
        assertEquals("b:2", adapter.getItem(1));
        assertEquals(Arrays.asList("insert 0+3", "change 1", "insert 2+1"), changes);
    }
}
