/*
 * Adds a one-pixel divider between the rows of the injected fragment's recycler view. The
 * decoration is created once and kept in a field.
 */
package app.moment;

import androidx.recyclerview.widget.RecyclerView;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.recycler.decorations.DividerItemDecoration;

import app.inject.FieldInjector;
import app.page.tab.RecyclerFragment;
import mvps.presenter.PresenterManager;

/** The moments list: a line between two moments. */
public class ListPresenter extends PresenterManager {
    @Inject("RECYCLER_FRAGMENT")
    public RecyclerFragment<?> fragment;
    public RecyclerView.ItemDecoration divider;

    @Override
    public void onBind() {
        // Because divider stays set across binds, a second bind finds it non-null and adds no
        // second divider to the same list.
        if (divider == null) {
            divider = new DividerItemDecoration(1, false, false);
            fragment.getRecyclerView().addItemDecoration(divider);
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }
}
