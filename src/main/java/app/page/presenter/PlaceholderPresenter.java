/*
 * Finds the placeholder view when the view is bound. On bind it shows the placeholder unless the
 * fragment already has its data, and while bound it hides it on any data change or error from the
 * page list.
 */
package app.page.presenter;

import android.view.View;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.inject.FieldInjector;
import app.page.tab.RecyclerFragment;
import j.a.a.paging.ListStateListener;
import mvps.presenter.PresenterManager;

/** A list page's placeholder, shown until its first page came (or failed). */
public class PlaceholderPresenter extends PresenterManager {
    @Inject("RECYCLER_FRAGMENT")
    public RecyclerFragment<?> fragment;
    public View placeholder;
    public final ListStateListener<Object> listener = new ListStateListener<Object>() {
        @Override
        public void onDataChanged(boolean includingFirst, boolean fromCache) {
            // Any data change or error hides it, first page or not, and nothing shows it again
            // until the next bind.
            placeholder.setVisibility(View.GONE);
        }

        @Override
        public void onError(boolean includingFirst, Throwable error) {
            placeholder.setVisibility(View.GONE);
        }
    };

    @Override
    public void doBindView(View view) {
        placeholder = view.findViewById(R.id.list_placeholder);
    }

    @Override
    public void onBind() {
        // On a rebind after data came the placeholder stays hidden, because dataLoaded stays true
        // once a first page arrived.
        placeholder.setVisibility(fragment.isDataLoaded() ? View.GONE : View.VISIBLE);
        fragment.getPageList().addObserver(listener);
    }

    @Override
    public void onUnbind() {
        fragment.getPageList().removeObserver(listener);
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Gives a new FieldInjector for the "injector" tag and null for any other tag.
        return tag.equals("injector") ? new FieldInjector() : null;
    }
}
