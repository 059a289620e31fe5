/*
 * Hosts a RecyclerFragment over a paged list that the test controls, and checks what the fragment
 * shows in each state. It shows a loading tip while the first load is pending, rows once the load
 * completes, an empty tip for an empty result, and a failure tip whose retry reloads. The tips sit
 * next to the RecyclerView in its parent frame. Rows are TextViews filled by a presenter whose
 * name field is injected from the bound item. NamesList counts reloads so the test can check how
 * many loads each action starts.
 */
package app.page.tab;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import app.inject.FieldInjector;
import app.page.PresenterViewHolder;
import app.page.RecyclerPageAdapter;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import j.a.a.paging.BasePagedList;
import mvps.presenter.PresenterManager;
import j.a.a.paging.PagedList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecyclerFragmentTest {

    /** A list whose loads the test completes or fails. */
    static class NamesList extends BasePagedList<List<String>, String> {
        /**
         * Counts reload() calls. Opening the fragment makes one, refresh makes a second, and retry
         * makes a third.
         */
        int loads;

        /**
         * Swaps in the new items first and then reports a finished first-page load, so the
         * fragment sees the new items when it reacts.
         */
        void complete(List<String> names) {
            replaceAll(names);
            tracker.notifyStateChanged(true, false);
        }

        void fail() {
            // Reports a first-page error, which makes the fragment show the failure tip with its
            // retry button.
            tracker.notifyError(true, new IOException("offline"));
        }

        @Override public List<String> getCurrentPage() { return items; }
        @Override public boolean hasMore() { return false; }
        @Override public void loadMore() { }
        /**
         * Besides counting, marks a first-page load as pending, which is what brings up the
         * loading tip.
         */
        @Override public void reload() { loads++; tracker.notifyPendingState(true, false); }
        @Override public void setPendingLoad() { }
        @Override public List<String> getItemList() { return items; }
        @Override public void replaceAt(int index, String item) { set(index, item); }
        @Override public void insertAll(int i, List<String> objects) { super.insertAll(i, objects); }
    }

    public static class NamesFragment extends RecyclerFragment<String> {
        final NamesList list = new NamesList();

        @Override
        public PagedList<?, String> onCreatePageList() {
            return list;
        }

        @Override
        public RecyclerPageAdapter<String> onCreateAdapter() {
            return new RecyclerPageAdapter<String>() {
                @Override
                public PresenterViewHolder createHolder(ViewGroup parent, int viewType) {
                    // The item view is a bare TextView, and NamePresenter treats its root view as
                    // that TextView.
                    return new PresenterViewHolder(new TextView(parent.getContext()), new NamePresenter());
                }
            };
        }
    }

    /** Shows the bound name. */
    public static class NamePresenter extends PresenterManager {
        /**
         * Filled from the bound item through the FieldInjector that getObjectByTag hands out for
         * the "injector" tag.
         */
        @Inject
        public String name;

        @Override
        public void onBind() {
            ((TextView) getRootView()).setText(name);
        }

        @Override
        public Object getObjectByTag(String tag) {
            // Only the "injector" tag is answered; every other tag gets null.
            return tag.equals("injector") ? new FieldInjector() : null;
        }
    }

    private NamesFragment open() {
        GifshowActivity activity = Robolectric.buildActivity(GifshowActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The host frame borrows the tips_state id so that the fragment transaction has a
        // container id to add into.
        container.setId(R.id.tips_state);
        activity.setContentView(container);
        NamesFragment fragment = new NamesFragment();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.tips_state, fragment).commit();
        // Draining the looper runs the commit and the fragment's first reload, which is why loads
        // is 1 afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private void layout(View root) {
        // Measures and lays out at exactly 720 by 1280. Without a layout pass the RecyclerView has
        // no child views to count.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    private View tip(NamesFragment fragment, int textId) {
        // Tips are looked up in the RecyclerView's parent frame. A null result means the tip is
        // gone.
        return ((View) fragment.getRecyclerView().getParent()).findViewById(textId);
    }

    @Test
    public void showsTheLoadedItems() {
        NamesFragment fragment = open();
        assertEquals(1, fragment.list.loads);
        ViewGroup frame = (ViewGroup) fragment.getRecyclerView().getParent();
        // Child 1 of the frame is the tip view. Its tips_state tag holds LOADING while the first
        // load is pending.
        assertEquals(app.gate.EmptyState.LOADING, frame.getChildAt(1).getTag(R.id.tips_state));
        fragment.list.complete(Arrays.asList("ann", "bob", "cy"));
        layout(fragment.getView().getRootView());

        RecyclerView list = fragment.getRecyclerView();
        assertEquals(3, list.getChildCount());
        assertEquals("bob", ((TextView) list.findViewHolderForAdapterPosition(1).itemView).getText().toString());
        assertNull(tip(fragment, R.id.tips_text));
        // Once items are shown the frame holds only the RecyclerView, so the loading tip has been
        // removed, not just hidden.
        assertEquals(1, frame.getChildCount());
    }

    @Test
    public void showsTheEmptyStateThenTheErrorWithARetry() {
        NamesFragment fragment = open();
        fragment.list.complete(Arrays.<String>asList());
        assertEquals(fragment.getString(R.string.tips_empty),
                ((TextView) tip(fragment, R.id.tips_text)).getText().toString());

        // refresh() calls reload a second time, and the failure that follows replaces the tip with
        // the failed text.
        fragment.refresh();
        fragment.list.fail();
        assertEquals(fragment.getString(R.string.tips_loading_failed),
                ((TextView) tip(fragment, R.id.tips_text)).getText().toString());
        tip(fragment, R.id.tips_retry).performClick();
        // The retry click counts as the third load, and the pending state that comes with it takes
        // the failure tip and its retry button away.
        assertEquals(3, fragment.list.loads);
        assertNull(tip(fragment, R.id.tips_retry));
    }
}
