/*
 * Drives a paged loader through a scripted series of answers and checks three things: the items it
 * gathers, its more-pages flag and the order of listener callbacks. Page is a fixed response
 * holding items and a has-more flag, and Names hands queued pages or exceptions to the loader one
 * request at a time. The test queues two pages and a failure, then loads both pages. It confirms
 * that a further load sends no request once no more pages remain, then reloads and checks that the
 * failed refresh keeps the earlier items.
 */
package j.a.a.paging;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.model.paging.PagedItems;
import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PagedListLoaderTest {

    static class Page implements PagedItems<String> {
        final List<String> items;
        final boolean more;

        Page(boolean more, String... items) {
            // Arrays.asList gives a fixed-size list backed by the varargs array, so the page's
            // items cannot be added or removed.
            this.items = Arrays.asList(items);
            this.more = more;
        }

        @Override
        public List<String> getItems() {
            return items;
        }

        @Override
        public boolean hasMore() {
            return more;
        }
    }

    /** Answers the queued pages (or errors) in order, one a request. */
    static class Names extends PagedListLoader<Page, String> {
        final List<Object> answers = new ArrayList<>();

        @Override
        public Observable<Page> createRequest() {
            // Each request takes the head of the queue; an empty queue makes remove throw
            // IndexOutOfBoundsException, so a test must queue one answer for every request it
            // causes.
            Object answer = answers.remove(0);
            // Any answer that is not a Page is cast to Throwable and emitted as the request's
            // error.
            return answer instanceof Page ? Observable.just((Page) answer) : Observable.error((Throwable) answer);
        }
    }

    @Test
    public void loadsTwoPagesThenAFailedRefreshKeepsThem() {
        Names names = new Names();
        List<String> heard = new ArrayList<>();
        names.addObserver(new ListStateListener() {
            // Callbacks are recorded as short strings so the whole sequence can be compared in one
            // assertion; onLoadingChanged is not recorded.
            @Override public void onStateChanged(boolean refreshing, boolean fromCache) { heard.add("start " + refreshing); }
            @Override public void onDataChanged(boolean refreshing, boolean fromCache) { heard.add("page " + refreshing); }
            @Override public void onError(boolean refreshing, Throwable error) { heard.add("error " + error.getMessage()); }
            @Override public void onLoadingChanged(boolean replaced) { }
        });
        List<List<String>> loaded = new ArrayList<>();
        // Each delivered list is copied so later loads cannot change what was recorded.
        names.itemsListener = items -> loaded.add(new ArrayList<>(items));
        names.answers.add(new Page(true, "ann", "bob"));
        names.answers.add(new Page(false, "cy"));
        names.answers.add(new IOException("offline"));

        names.loadMore();
        // Idling the main looper lets the answer be delivered before the next load starts.
        shadowOf(Looper.getMainLooper()).idle();
        names.loadMore();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("ann", "bob", "cy"), names.getItems());
        assertFalse(names.hasMore());
        // With hasMore false this call must send no request, which the check below confirms: the
        // IOException is still the one queued answer.
        names.loadMore();
        assertEquals(1, names.answers.size());

        names.reload();
        shadowOf(Looper.getMainLooper()).idle();
        // Each load yields a start and then a page event tagged with its refreshing flag: the
        // first load counts as refreshing, the second does not, and the reload ends in the error
        // instead of a page.
        assertEquals(Arrays.asList("start true", "page true", "start false", "page false", "start true", "error offline"), heard);
        assertEquals(Arrays.asList("ann", "bob", "cy"), names.getItems());
        // Two lists were delivered, one per successful page, and the failed reload delivered none.
        assertEquals(2, loaded.size());
        assertTrue(!names.isLoading());
    }
}
