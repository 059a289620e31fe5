/*
 * Hosts the search page. onCreate copies the launch arguments into fields, and onViewCreated moves
 * them into the shared SearchContext held in searchState and binds a SearchHostPresenter to this
 * fragment. searchState is offered to injection under the SEARCH_FRAGMENT_CONTEXT key. Once it
 * holds a searchController, back presses, page id, logging target and page selection go to that
 * controller's current fragment. The EventBus registration made in onCreateView is paired with the
 * unregister in onDestroyView, which also destroys the presenter and clears the trending items.
 */
package app.search;

import com.smile.gifmaker.R;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.fragment.app.Fragment;

import com.kwai.framework.activitycontext.ActivityContext;
import com.smile.gifshow.annotation.provider.annotation.Provider;
import com.yxcorp.gifshow.photoad.AdvertisementFloatingManager;
import com.yxcorp.plugin.search.entity.SearchKwaiLinkParam;

import app.platform.event.common.screen.MajorKeywordEvent;
import app.helper.CommonHelper;
import app.home.permission.ViewInflater;
import j.a.a.listeners.BackPressListener;
import j.a.b.m.LogHelper;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.page.tab.BaseFragment;
import app.pagelog.PageInfo;
import j.a.b.a.search.SearchHostPresenter;
import pageinfo.TrendingInflateCallback;
import pageinfo.TrendingState;
import app.singleton.SingletonRegistry;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

public class SearchFragment extends BaseFragment implements BackPressListener, SearchPageInterface, InjectorProvider {

    /**
     * Created in onViewCreated and null before that, which is why onDestroyView checks it.
     */
    public PresenterManager presenter;

    /**
     * These four are filled from the arguments in onCreate and copied into searchState in
     * onViewCreated; they stay null or false when no arguments were passed.
     */
    public String searchEntrySource;
    public boolean backRecommend;
    public String searchKeyword;
    public SearchSource searchSource;
    public boolean hasDeepLink;

    @Provider("SEARCH_FRAGMENT_CONTEXT")
    public SearchContext searchState = new SearchContext();

    public void closeFloatingAd() {
        // Acts only when opened through a deep link and the "deepLinkHideTag" preference is not yet true.
        if (!hasDeepLink || SearchPreferences.preferences.getBoolean("deepLinkHideTag", false)) {
            return;
        }
        // The preference is written after the action, so the close runs at most once while the
        // flag stays true.
        AdvertisementFloatingManager advertisementFloatingManager = SingletonRegistry.get(AdvertisementFloatingManager.class);
        Activity activity = getActivity();
        advertisementFloatingManager.onAction("close", activity);
        CommonHelper.savePrefBoolean(SearchPreferences.preferences, "deepLinkHideTag", true);
    }

    @Override
    public boolean isHomeMode() {
        // False until a controller is attached.
        return null != searchState.searchController && searchState.searchController.getMode() == SearchMode.V6_HOME;
    }

    @Override
    public int getPageId() {
        // Falls back to the base page id while there is no controller or no current fragment.
        if (searchState.searchController == null || searchState.searchController.getCurrentFragment() == null) {
            return super.getPageId();
        }
        return searchState.searchController.getCurrentFragment().getPageId();
    }

    @Override
    public String getUrl() {
        // A fixed value, independent of mode and arguments.
        return "ks://addfriend";
    }

    @Override
    public boolean isHistoryMode() {
        return null != searchState.searchController && searchState.searchController.getMode() == SearchMode.HISTORY;
    }

    /**
     * 获取searchController当前页面来实现统计
     */
    @Override
    public PageInfo getPageLogger() {
        // Returns the controller's current fragment as soon as a controller exists, without the
        // null check that getPageId makes on it.
        return null == searchState.searchController ? this : searchState.searchController.getCurrentFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // searchLinkParam goes straight into searchState, unlike the other values, which wait
            // for onViewCreated.
            SearchKwaiLinkParam kwaiLinkParam = Parcels.unwrap(getArguments().getParcelable("uriParam"));
            searchState.searchLinkParam = kwaiLinkParam;
            searchEntrySource = getArguments().getString("searchEntrySource");
            // Defaults to false, so showRecommend later becomes true unless the caller asks
            // otherwise.
            backRecommend = getArguments().getBoolean("backRecommend", false);
            searchKeyword = getArguments().getString("searchKeyword");
            searchSource = (SearchSource) getArguments().getSerializable("searchSource");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Undone in onDestroyView, so the subscription lasts as long as the view.
        EventBus.getDefault().register(this);
        return ViewInflater.inflate(container, R.layout.kwai_search_http_activity);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.destroy();
        }
        // Relies on onViewCreated having created trendingState; the items are dropped along with
        // the view.
        searchState.trendingState.items.clear();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MajorKeywordEvent event) {
        // The bus is global, so events are ignored while another activity is in front.
        if (ActivityContext.instance.getCurrentActivity() != getActivity()) {
            return;
        }
        LogHelper.logMajorKeyword(searchState.keywordContext.mMajorKeyword);
    }

    @Override
    public boolean onBackPressed() {
        if (null != searchState.searchController) {
            // The press is consumed only when the controller handles it; returning false leaves it
            // to the host.
            if (searchState.searchController.onBackPressed()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPageSelect() {
        super.onPageSelect();
        if (searchState.searchController == null) {
            return;
        }
        Fragment fragment = searchState.searchController.getCurrentFragment();
        // Selection is forwarded only to a child fragment that is visible.
        if (fragment != null && fragment.isVisible()) {
            searchState.searchController.getCurrentFragment().onPageSelect();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Copies the current mode into lastMode at each pause.
        searchState.lastMode = searchState.mode;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View searchContentView = view.findViewById(R.id.search_content);
        // Each view gets a new TrendingState. The trending layout is inflated off the main thread
        // into the search_content container and handed to the callback together with that state.
        searchState.trendingState = new TrendingState();
        new AsyncLayoutInflater(getContext()).inflate(R.layout.layout_default_trend, (ViewGroup) searchContentView, new TrendingInflateCallback(searchState.trendingState, R.layout.layout_default_trend));
        // The values are copied into searchState before the presenter is created and bound.
        searchState.showRecommend = !backRecommend;
        searchState.entrySource = searchEntrySource;
        searchState.keyword = searchKeyword;
        searchState.searchSource = searchSource;
        searchState.searchPage = this;

        // A fresh manager for each view, destroyed again in onDestroyView.
        presenter = new PresenterManager();
        presenter.add(new SearchHostPresenter());
        presenter.create(getView());
        presenter.bind(new Object[]{this});
    }

    @Override
    public Object getObjectByTag(String tag) {
        // tag must not be null, since equals is called on it; any tag other than provider gives
        // null.
        return tag.equals("provider") ? new SearchFragmentProvider() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // A new map on each call. For tags other than provider it still holds this class as a key,
        // mapped to null.
        Map<Class, Object> objectMap = new HashMap<>();
        if (tag.equals("provider")) {
            objectMap.put(SearchFragment.class, new SearchFragmentProvider());
            return objectMap;
        }
        objectMap.put(SearchFragment.class, null);
        return objectMap;
    }

}
