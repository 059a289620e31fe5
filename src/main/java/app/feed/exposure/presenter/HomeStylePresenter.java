/*
 * On bind, replaces the layout manager of the fragment's RecyclerView with a LinearLayoutManager
 * built from the presenter's context. By default, that manager lays items out vertically in a
 * single column.
 */
package app.feed.exposure.presenter;

import com.smile.gifshow.annotation.inject.annotation.Inject;

import java.util.HashMap;
import java.util.Map;

import app.feed.exposure.HomeItemFragment;
import app.feed.exposure.PageEventSubject;
import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;
import androidx.recyclerview.widget.LinearLayoutManager;
/**
 * A home feed page in the single-column feed style: its list lays the feeds out in one column.
 */
public class HomeStylePresenter extends PresenterManager implements InjectorProvider {
    @Inject("FRAGMENT")
    public HomeItemFragment fragment;
    @Inject
    public PageEventSubject pageEvents;

    @Override
    public void onBind() {
        // Runs at every bind, so any layout manager set on the list earlier is replaced; nothing
        // restores it on unbind.
        fragment.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public Object getObjectByTag(String tag) {
        return "injector".equals(tag) ? new FieldInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>();
        map.put(HomeStylePresenter.class, getObjectByTag(tag));
        return map;
    }
}
