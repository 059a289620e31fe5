/*
 * A tab variant of the search page that takes its setup from a SearchKwaiLinkParam in the
 * arguments, and finishes the host activity when that parameter is missing. Fields marked
 * @Provider are offered for injection, including the controller, the gesture detector, the preset
 * trending listeners and this fragment as its SearchPageInterface. The lifecycle order matters:
 * onCreate reads the link values and onViewCreated builds the swipe gesture detector.
 * onActivityCreated comes after that, building a new SearchContext from the onCreate values and
 * binding VerticalSceneSearchPresenter and SearchHintPresenter.
 */
package app.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kwai.framework.activitycontext.ActivityContext;
import com.smile.gifshow.annotation.provider.annotation.Provider;
import com.yxcorp.gifshow.util.swipe.GenericGestureDetector;
import com.yxcorp.gifshow.widget.SwipeLayout;
import com.yxcorp.plugin.search.entity.SearchKwaiLinkParam;

import app.platform.event.common.screen.MajorKeywordEvent;
import app.home.permission.ViewInflater;
import j.a.a.listeners.BackPressListener;
import j.a.b.m.LogHelper;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.page.tab.BaseFragment;
import app.pagelog.PageInfo;
import app.post.EventBusHelper;
import app.post.GestureDetectorFactory;
import app.post.PostUtils;
import app.post.gesture.GestureListener;
import app.scene.SearchSceneSource;
import j.a.b.a.p1.SearchController;
import j.a.b.a.v0.SearchContextType;
import j.a.b.a.search.SearchHintPresenter;
import j.a.b.a.search.VerticalSceneSearchPresenter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

public class SearchTabFragment extends BaseFragment implements BackPressListener, SearchPageInterface, InjectorProvider {

    public PresenterManager presenter;

    @Provider("SEARCH_ENTRY_SOURCE")
    public String entrySource;
    @Provider
    public SearchKwaiLinkParam kwaiLinkParam;
    @Provider("SEARCH_CONTROLLER")
    public SearchController controller;
    @Provider
    public GenericGestureDetector gestureDetector;
    /**
     * Starts as EMPTY_SEARCH_CONTEXT rather than null, so keyword logging can read it before
     * anything replaces it.
     */
    @Provider
    public SearchContextType searchContext = SearchContextType.EMPTY_SEARCH_CONTEXT;
    /**
     * Offers this fragment to injection under the interface type.
     */
    @Provider
    public SearchPageInterface self = this;
    @Provider
    public SearchSceneSource sceneSource;
    @Provider("SEARCH_PRESET_TRENDING_CHANGE_LISTENERS")
    public Set<PresetTrendingListener> presetTrendingListeners = new HashSet<>();
    @Provider("SEARCH_FRAGMENT_CONTEXT")
    public SearchContext searchState;
    public SearchMode mode;
    public SearchMode lastMode;
    public String searchPlaceholder;
    public boolean needRequestPreset;
    public String defaultKeyword;
    public String placeholderKeyword;
    public SearchSource searchSourceType;

    public View[] getPresetViews() {
        if (controller == null) {
        }
        return null;
    }

    @Override
    public boolean isHomeMode() {
        // Delegates the check to SearchPageHelper, passing this fragment.
        return SearchPageHelper.isHomeMode(this);
    }

    @Override
    public int getPageId() {
        // Falls back to the base page id while there is no controller or no current fragment.
        if (controller == null || controller.getCurrentFragment() == null) {
            return super.getPageId();
        }
        return controller.getCurrentFragment().getPageId();
    }

    @Override
    public boolean isHistoryMode() {
        return null != controller && controller.getMode() == SearchMode.HISTORY;
    }

    /**
     * 获取searchController当前页面来实现统计
     */
    @Override
    public PageInfo getPageLogger() {
        return null == controller ? this : controller.getCurrentFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onViewCreated, so gestureDetector already exists when the presenters are
        // bound. keyword and placeholderKeyword both end up holding the link's placeholder
        // keyword, because onCreate read placeholderKeyword and defaultKeyword from the same
        // getter.
        searchState = new SearchContext();
        searchState.showRecommend = true;
        searchState.keyword = placeholderKeyword;
        searchState.searchSource = searchSourceType;
        searchState.searchPlaceholder = searchPlaceholder;
        searchState.placeholderKeyword = defaultKeyword;
        searchState.presetEnabled = needRequestPreset;
        presenter = new PresenterManager();
        presenter.add(new VerticalSceneSearchPresenter());
        presenter.add(new SearchHintPresenter());
        presenter.create(getView());
        presenter.bind(new Object[]{this});
    }

    @Override
    public boolean onBackPressed() {
        // False while no controller is set, which leaves back handling to the host.
        return null != controller && controller.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            kwaiLinkParam = Parcels.unwrap(getArguments().getParcelable("uriParam"));
            // Without a link parameter the activity is finished and the rest of setup is skipped,
            // so these fields stay null or false.
            if (null == kwaiLinkParam) {
                getActivity().finish();
                return;
            }
            placeholderKeyword = kwaiLinkParam.getPlaceholderKeyword();
            sceneSource = kwaiLinkParam.getSearchSceneSource();
            searchPlaceholder = kwaiLinkParam.getSearchPlaceholder();
            defaultKeyword = kwaiLinkParam.getPlaceholderKeyword();
            needRequestPreset = kwaiLinkParam.isNeedRequestPreset();
            // An empty string when the key is absent, though it stays null when there are no
            // arguments at all.
            entrySource = getArguments().getString("searchEntrySource", "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView.
        EventBusHelper.register(this);
        return ViewInflater.inflate(container, 2131496750);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.destroy();
        }
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MajorKeywordEvent event) {
        if (ActivityContext.instance.getCurrentActivity() != getActivity()) {
            return;
        }
        // Logs from searchContext, not from searchState.
        LogHelper.logMajorKeyword(searchContext.mMajorKeyword);
    }

    @Override
    public void onPageSelect() {
        super.onPageSelect();
        if (controller == null) {
            return;
        }
        Fragment fragment = controller.getCurrentFragment();
        // Selection is forwarded only to a child fragment that is visible.
        if (fragment != null && fragment.isVisible()) {
            controller.getCurrentFragment().onPageSelect();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Copies the current mode into lastMode at each pause.
        lastMode = mode;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Inflates a swipe layout for the host activity, then attaches a detector to it that
        // reports to the search-tab callback through a GestureListener.
        SwipeLayout swipeLayout = PostUtils.inflateSwipeLayout(getActivity());
        gestureDetector = GestureDetectorFactory.create(getActivity(), swipeLayout);
        gestureDetector.setThreshold(3.0F);
        gestureDetector.addListener(new GestureListener(new SearchTabGestureCallback(this)));
    }

    @Override
    public Object getObjectByTag(String tag) {
        // tag must not be null; any tag other than provider gives null.
        return tag.equals("provider") ? new SearchTabFragmentProvider() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // A new map on each call. For tags other than provider it still holds this class as a key,
        // mapped to null.
        Map<Class, Object> objectMap = new HashMap<>();
        if (tag.equals("provider")) {
            objectMap.put(SearchTabFragment.class, new SearchTabFragmentProvider());
            return objectMap;
        }
        objectMap.put(SearchTabFragment.class, null);
        return objectMap;
    }

}
