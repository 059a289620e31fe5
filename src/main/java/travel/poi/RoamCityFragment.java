/*
 * Shows a city-roaming screen. A HotResortPresenter header is bound to a LocationProvider, and a
 * child CityListFragment sits in roam_city_container. reset and SearchedEvent both refresh the
 * child list. The fragment registers with EventBus in onCreateView and unregisters in
 * onDestroyView. The navigation capability checks are all delegated to NavigationDefaults.
 */
package travel.poi;

import com.smile.gifmaker.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManagerImpl;
import androidx.recyclerview.widget.RecyclerView;

import app.post.EventBusHelper;
import app.home.permission.ViewInflater;
import j.a.a.listeners.NavigationController;
import app.core.main.nav.controller.NavigationDefaults;
import app.page.tab.BaseFragment;
import app.core.base.ui.touch.v1.RecyclerTouchListener;
import app.core.travel.event.SearchedEvent;
import j.a.p.location.LocationProvider;
import app.core.map.MapConfig;
import app.core.map.fragment.ResortInfo;
import j.a.p.presenter.HotResortPresenter;
import app.core.travel.recycler.ListTouchListener;
import app.platform.log.api.page.PageInfoProvider;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.fragment.app.FragmentTransaction;

public class RoamCityFragment extends BaseFragment implements PageInfoProvider, NavigationController {
    public CityListFragment cityListFragment;
    public HotResortPresenter headerPresenter;
    public LocationProvider cityList = new LocationProvider();

    /**
     * Installed as the child's viewBinder. It puts the shared RecyclerTouchListener instance on
     * the recycler view and adds a ListTouchListener built from the child's activity.
     */
    public static void bindRecyclerView(CityListFragment fragment, View view) {
        RecyclerView recyclerView = fragment.getRecyclerView();
        FragmentActivity activity = fragment.getActivity();
        ((ViewGroup) recyclerView).setOnTouchListener(RecyclerTouchListener.INSTANCE);
        recyclerView.addOnItemTouchListener(new ListTouchListener(activity));
    }

    @Override
    public boolean canGoBack() {
        return NavigationDefaults.canGoBack(this);
    }

    @Override
    public boolean canGoForward() {
        return NavigationDefaults.canGoForward(this);
    }

    @Override
    public boolean canGoUp() {
        return NavigationDefaults.canGoUp(this);
    }

    @Override
    public boolean canRefresh() {
        return NavigationDefaults.canRefresh(this);
    }

    @Override
    public boolean canClose() {
        return NavigationDefaults.canClose(this);
    }

    @Override
    public void reset() {
        refreshCityList();
    }

    /**
     * Does nothing until onActivityCreated has stored the child fragment.
     */
    public final void refreshCityList() {
        CityListFragment fragment = this.cityListFragment;
        if (fragment != null) {
            fragment.refresh();
        }
    }

    @Override
    public String getPageName() {
        return "roam_city";
    }

    @Override
    public int getCategory() {
        return 1;
    }

    @Override
    public int getPage() {
        return 32065;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        // The provider is filled with this fragment, a new MapConfig and a new ResortInfo before
        // it is bound, so the presenter sees populated fields.
        this.cityList.fragmentProvider = this;
        this.cityList.mapConfig = new MapConfig();
        this.cityList.resortInfo = new ResortInfo();
        this.headerPresenter = new HotResortPresenter();
        // getView is available here because onCreateView has already returned the inflated layout.
        this.headerPresenter.create(getView());
        HotResortPresenter hotResortPresenter = this.headerPresenter;
        LocationProvider locationProvider = this.cityList;
        hotResortPresenter.bind(new Object[]{locationProvider});
        // After recreation the child fragment manager may have restored a CityListFragment. It is
        // reused, and only a newly made one receives this fragment's arguments.
        Fragment existing = getChildFragmentManager().findFragmentById(R.id.roam_city_container);
        CityListFragment fragment = existing instanceof CityListFragment ? (CityListFragment) existing : new CityListFragment();
        if (fragment != existing) {
            fragment.setArguments(getArguments());
        }
        // These plain fields are set on a reused child too, because they do not survive recreation
        // the way arguments do.
        fragment.pageName = "roam_city";
        fragment.refreshable = false;
        fragment.viewBinder = view -> bindRecyclerView(fragment, view);
        FragmentManagerImpl fragmentManager = (FragmentManagerImpl) getChildFragmentManager();
        if (fragmentManager != null) {
            // Only a new child is added, so a restored child does not end up in the container
            // twice.
            if (fragment != existing) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.roam_city_container, (Fragment) fragment, (String) null);
                transaction.commit();
            }
            // Kept so that reset and search events can refresh the list.
            this.cityListFragment = fragment;
            return;
        }
        throw null;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // This registration pairs with the unregister in onDestroyView.
        EventBusHelper.register(this);
        return ViewInflater.inflate(layoutInflater, 2131493776, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        EventBusHelper.unregister(this);
        this.headerPresenter.destroy();
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchedNotify(SearchedEvent searchedEvent) {
        // An event that arrives before the child is stored is ignored.
        CityListFragment fragment = this.cityListFragment;
        if (fragment != null) {
            fragment.refresh();
        }
    }
}
