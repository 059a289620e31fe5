/*
 * On bind, stores the injected fragment's header adapter, layout manager and adapter in fields. It
 * also attaches an exposure listener to the recycler view and removes that listener again on
 * unbind.
 */
package nearby.roam.list;

import androidx.recyclerview.widget.RecyclerView;

import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.common.core.recycler.adapter.HeaderFooterAdapter;
import app.inject.FieldInjector;
import app.page.tab.RecyclerFragment;
import mvps.presenter.PresenterManager;

/**
 * The city list's views (its header and footer adapter, layout manager and adapter); reports each
 * city that comes into view.
 */
public class CityListPresenter extends PresenterManager {
    @Inject("FRAGMENT")
    public RecyclerFragment fragment;

    public HeaderFooterAdapter pagePresenter;
    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView.Adapter adapter;
    public CityExposureListener exposureListener;

    @Override
    public Object getObjectByTag(String tag) {
        // The FieldInjector fills fragment from the object provided under the "FRAGMENT" tag
        // before onBind runs.
        return tag.equals("injector") ? new FieldInjector() : null;
    }

    @Override
    public void onBind() {
        RecyclerView recyclerView = fragment.getRecyclerView();
        pagePresenter = fragment.getHeaderAdapter();
        layoutManager = recyclerView.getLayoutManager();
        adapter = fragment.getAdapter();
        // A new listener is created on each bind, and onUnbind removes that same instance. The
        // base bind unbinds an earlier binding first, so each listener is detached before the next
        // one is added.
        exposureListener = new CityExposureListener(this);
        recyclerView.addOnChildAttachStateChangeListener(exposureListener);
    }

    @Override
    public void onUnbind() {
        fragment.getRecyclerView().removeOnChildAttachStateChangeListener(exposureListener);
    }
}
