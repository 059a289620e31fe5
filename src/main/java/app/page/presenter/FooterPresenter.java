/*
 * Adds a "no more" footer view under the list's items when the page list has no more pages and is
 * not empty, and removes it otherwise. The check runs on each bind and on each data change the
 * page list reports while bound.
 */
package app.page.presenter;

import android.view.View;

import com.smile.gifmaker.R;

import app.home.permission.ViewInflater;
import app.page.tab.RecyclerFragment;
import j.a.a.paging.ListStateListener;
import mvps.presenter.PresenterManager;

/** The line under a list page's items once all of them came ("no more"). */
public class FooterPresenter extends PresenterManager {
    public final RecyclerFragment<?> fragment;
    public View footerView;
    public final ListStateListener<Object> listener = new ListStateListener<Object>() {
        @Override
        public void onDataChanged(boolean includingFirst, boolean fromCache) {
            update();
        }
    };

    public FooterPresenter(RecyclerFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBind() {
        // The footer is inflated on the first bind only, so later binds add and remove the same
        // view.
        if (footerView == null) {
            footerView = ViewInflater.inflate(fragment.getRecyclerView(), R.layout.list_no_more_footer);
        }
        fragment.getPageList().addObserver(listener);
        update();
    }

    public void update() {
        boolean shown = !fragment.getPageList().hasMore() && !fragment.getPageList().isEmpty();
        // The contains check stops repeated updates from adding the footer twice. Removal runs on
        // every update where the footer is hidden.
        if (shown && !fragment.getHeaderAdapter().footerAdapter.containsFooter(footerView)) {
            fragment.getHeaderAdapter().addFooter(footerView, null);
        } else if (!shown) {
            fragment.getHeaderAdapter().removeFooter(footerView);
        }
    }

    @Override
    public void onUnbind() {
        // Unbinding stops the updates; the next onBind adds the listener again.
        fragment.getPageList().removeObserver(listener);
    }
}
