/*
 * Describes a fragment page that shows a paged list in a RecyclerView. On top of the fragment, id
 * and lifecycle from FragmentPage and the list-state callbacks from ListStateListener, it hands
 * out the view, its RecyclerPageAdapter, the page list, the paged data source, a header/footer
 * adapter, lifecycle events, and the empty, no-more and item-list state.
 */
package app.page;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.yxcorp.gifshow.recycler.LifecycleEvent;

import app.paging.PageList;
import app.common.core.recycler.adapter.HeaderFooterAdapter;
import j.a.a.paging.ListStateListener;
import j.a.a.paging.PagedList;

import java.util.List;

import io.reactivex.Observable;

public interface PageHost<MODEL, F extends Fragment> extends FragmentPage<F>, ListStateListener {
    @NonNull
    RecyclerView getRecyclerView();

    @NonNull
    RecyclerPageAdapter<MODEL> getAdapter();

    @NonNull
    PageList<MODEL> getPageList();

    HeaderFooterAdapter getPresenter();

    @NonNull
    Observable<LifecycleEvent> getLifecycleEvents();

    @NonNull
    PagedList<?, MODEL> getDataSource();

    boolean isPageEmpty();

    boolean isNoMore();

    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    List<Object> getItems();
}
