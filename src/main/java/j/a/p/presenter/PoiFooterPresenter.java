/*
 * Observes the fragment's page list and keeps a full-width footer in the staggered grid only while
 * the list is non-empty and has no more pages. Load-more scrolling is attached only after the
 * first-finish subject emits. onUnbind removes both the observer and the helper.
 */
package j.a.p.presenter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.core.travel.feed.LoadMoreScrollListener;
import app.home.permission.ViewInflater;
import app.inject.FieldInjector;
import io.reactivex.internal.functions.Functions;
import j.a.a.paging.ListStateListener;
import mvps.presenter.PresenterManager;
import reactive.core.subject.EventSubject;
import travel.poi.PoiListFragment;

/**
 * Once the POI page's first page is in, loads the next pages as the grid nears its end, and shows
 * the end line under the grid when none are left.
 */
public class PoiFooterPresenter extends PresenterManager implements ListStateListener<Object> {
    @Inject("FRAGMENT")
    public PoiListFragment fragment;
    @Inject("LOAD_MORE_HELPER")
    public LoadMoreScrollListener loadMoreHelper;
    @Inject("POI_FIRST_FINISH_EVENT")
    public EventSubject<Boolean> firstFinishSubject;
    public View footerView;

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }

    @Override
    public void onBind() {
        // Any emission attaches the helper, whatever its value, and errors of the subject are
        // swallowed.
        disposables.add(firstFinishSubject.subscribe(first -> loadMoreHelper.attach(fragment.getPageList()), Functions.emptyConsumer()));
        fragment.getPageList().addObserver(this);
    }

    @Override
    public void onUnbind() {
        fragment.getPageList().removeObserver(this);
        loadMoreHelper.detach();
    }

    @Override
    public void onDataChanged(boolean includingFirst, boolean fromCache) {
        // An empty list does not count as ended, so no end line shows under an empty grid.
        boolean end = !fragment.getPageList().hasMore() && !fragment.getPageList().isEmpty();
        // footerView doubles as the flag for an attached footer, which keeps repeated updates from
        // adding duplicates.
        if (end && footerView == null) {
            footerView = ViewInflater.inflate((ViewGroup) fragment.getRecyclerView(), R.layout.poi_footer);
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Full span makes the footer cross every column of the staggered grid instead of
            // sitting in one.
            params.setFullSpan(true);
            footerView.setLayoutParams(params);
            fragment.getHeaderAdapter().addFooter(footerView, null);
        } else if (!end && footerView != null) {
            fragment.getHeaderAdapter().removeFooter(footerView);
            footerView = null;
        }
    }
}
