package travel.poi;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Consumer;

import com.smile.gifmaker.R;

import app.home.permission.ViewInflater;
import app.nearby.roam.data.CityListItem;
import app.page.PresenterViewHolder;
import app.page.RecyclerPageAdapter;
import app.page.tab.RecyclerFragment;
import j.a.a.paging.PagedList;
import mvps.presenter.PresenterManager;
import nearby.roam.list.CityItemPresenter;
import nearby.roam.list.CityListPresenter;
import nearby.roam.list.CityPageList;

/**
 * The cities to roam to: the recently visited ones, the hot ones, then all of them by the initial
 * of their pinyin. A tap on a city picks it.
 */
public class CityListFragment extends RecyclerFragment<CityListItem> {
    /** The page the list shows on, as its logs name it. */
    public String pageName;
    /** Whether a pull reloads the list. */
    public boolean refreshable = true;
    /** Sets up the list's view once it is made; none by default. */
    public Consumer<View> viewBinder;

    @Override
    public PagedList<?, CityListItem> onCreatePageList() {
        return new CityPageList();
    }

    @Override
    public RecyclerPageAdapter<CityListItem> onCreateAdapter() {
        return new RecyclerPageAdapter<CityListItem>() {
            @Override
            public PresenterViewHolder createHolder(ViewGroup parent, int viewType) {
                PresenterManager presenter = new PresenterManager();
                presenter.add(new CityItemPresenter());
                return new PresenterViewHolder(ViewInflater.inflate(parent, R.layout.roam_city_item), presenter);
            }
        };
    }

    @Override
    public PresenterManager createPresenters() {
        PresenterManager presenter = super.createPresenters();
        presenter.add(new CityListPresenter());
        return presenter;
    }

    @Override
    public boolean allowPullToRefresh() {
        return refreshable;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (viewBinder != null) {
            viewBinder.accept(view);
        }
    }
}
